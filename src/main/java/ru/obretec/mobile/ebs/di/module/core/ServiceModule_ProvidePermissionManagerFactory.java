/*
 * Produces IPermissionManager objects for the injector. get() takes the current Context from
 * contextProvider and passes it, together with the module, to the static providePermissionManager,
 * which calls ServiceModule.providePermissionManager. No scope is recorded, in line with the
 * unscoped module method, so repeated get() calls build separate managers.
 */
package ru.obretec.mobile.ebs.di.module.core;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.security.permission.IPermissionManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceModule_ProvidePermissionManagerFactory implements Factory<IPermissionManager> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public ServiceModule_ProvidePermissionManagerFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IPermissionManager get() {
    // The Context is requested only now, once for each get().
    return providePermissionManager(module, contextProvider.get());
  }

  public static ServiceModule_ProvidePermissionManagerFactory create(ServiceModule module,
      Provider<Context> contextProvider) {
    return new ServiceModule_ProvidePermissionManagerFactory(module, contextProvider);
  }

  public static IPermissionManager providePermissionManager(ServiceModule instance, Context context) {
    // checkNotNullFromProvides turns a null manager into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providePermissionManager(context));
  }
}
