/*
 * Fills BaseCoreFragment's permissionManager from a Provider. create wraps the provider, and
 * injectMembers asks it for a value on every call, so the provider decides whether fragments share
 * one manager. The static injectPermissionManager lets a caller that already holds a manager set
 * it without an injector.
 */
package ru.obretec.ebs.core.ui.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;
import ru.obretec.ebs.security.permission.IPermissionManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseCoreFragment_MembersInjector implements MembersInjector<BaseCoreFragment> {
  private final Provider<IPermissionManager> permissionManagerProvider;

  public BaseCoreFragment_MembersInjector(Provider<IPermissionManager> permissionManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<BaseCoreFragment> create(
      Provider<IPermissionManager> permissionManagerProvider) {
    return new BaseCoreFragment_MembersInjector(permissionManagerProvider);
  }

  @Override
  public void injectMembers(BaseCoreFragment instance) {
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  // Names the Kotlin property that this field write targets.
  @InjectedFieldSignature("ru.obretec.ebs.core.ui.base.BaseCoreFragment.permissionManager")
  public static void injectPermissionManager(BaseCoreFragment instance,
      IPermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
