/*
 * Lets the injector obtain an INetworkManager: get() resolves a Context from contextProvider and
 * hands it to ServiceModule.provideNetworkManager. The empty scope metadata matches the unscoped
 * module method, so each get() returns whatever new manager that method builds.
 */
package ru.obretec.mobile.ebs.di.module.core;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.network.INetworkManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceModule_ProvideNetworkManagerFactory implements Factory<INetworkManager> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideNetworkManagerFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public INetworkManager get() {
    // The Context is looked up only when get() runs; building the factory does not touch it.
    return provideNetworkManager(module, contextProvider.get());
  }

  public static ServiceModule_ProvideNetworkManagerFactory create(ServiceModule module,
      Provider<Context> contextProvider) {
    return new ServiceModule_ProvideNetworkManagerFactory(module, contextProvider);
  }

  public static INetworkManager provideNetworkManager(ServiceModule instance, Context context) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManager(context));
  }
}
