/*
 * Routes requests for IResourceManager to ServiceModule.provideResourceManager, feeding it the
 * Context the graph supplies at call time. The static provideResourceManager does the same for a
 * caller that already holds a Context. With empty scope metadata nothing is cached, so every get()
 * hands back a manager that the module builds anew.
 */
package ru.obretec.mobile.ebs.di.module.core;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.storage.api.IResourceManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceModule_ProvideResourceManagerFactory implements Factory<IResourceManager> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideResourceManagerFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IResourceManager get() {
    // Exactly one Context lookup is made per call.
    return provideResourceManager(module, contextProvider.get());
  }

  public static ServiceModule_ProvideResourceManagerFactory create(ServiceModule module,
      Provider<Context> contextProvider) {
    return new ServiceModule_ProvideResourceManagerFactory(module, contextProvider);
  }

  public static IResourceManager provideResourceManager(ServiceModule instance, Context context) {
    // A null from the module is rejected with a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceManager(context));
  }
}
