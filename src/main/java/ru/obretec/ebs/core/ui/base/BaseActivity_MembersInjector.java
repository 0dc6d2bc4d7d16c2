/*
 * Static setters, one for each of BaseActivity's four dependencies. The class keeps no providers,
 * so whoever injects the activity passes each method a ready value.
 */
package ru.obretec.ebs.core.ui.base;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import ru.obretec.ebs.core.api.app.interactor.IAppInteractor;
import ru.obretec.ebs.security.permission.IPermissionManager;

@DaggerGenerated
@QualifierMetadata
public final class BaseActivity_MembersInjector {
  /**
   * Lateinit properties expose public fields, so each method assigns one directly.
   */
  public static void injectAppInteractor(BaseActivity instance, IAppInteractor appInteractor) {
    // A plain field write with no check, so a later call replaces the value and the last one wins.
    instance.appInteractor = appInteractor;
  }

  public static void injectNavigatorHolder(BaseActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectPermissionManager(BaseActivity instance,
      IPermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectVolumeDownPressedListener(BaseActivity instance,
      IVolumeDownPressedListener onVolumeDownPressedListener) {
    instance.onVolumeDownPressedListener = onVolumeDownPressedListener;
  }
}
