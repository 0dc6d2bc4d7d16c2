/*
 * Hands out the ISchedulersProvider that ServiceModule builds, the type the metrics repository and
 * interactor factories request through their own providers.
 */
package ru.obretec.mobile.ebs.di.module.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceModule_ProvideSchedulersProviderFactory implements Factory<ISchedulersProvider> {
  private final ServiceModule module;

  public ServiceModule_ProvideSchedulersProviderFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public ISchedulersProvider get() {
    return provideSchedulersProvider(module);
  }

  public static ServiceModule_ProvideSchedulersProviderFactory create(ServiceModule module) {
    return new ServiceModule_ProvideSchedulersProviderFactory(module);
  }

  public static ISchedulersProvider provideSchedulersProvider(ServiceModule instance) {
    // Each call goes back to the module, and a null result is rejected with NullPointerException,
    // so consumers never receive a missing scheduler source.
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulersProvider());
  }
}
