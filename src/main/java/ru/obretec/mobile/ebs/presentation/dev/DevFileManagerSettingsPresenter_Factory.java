/*
 * Hands out a new DevFileManagerSettingsPresenter on each get(). Each one is built around whatever
 * IDevInteractor its provider yields at that moment.
 */
package ru.obretec.mobile.ebs.presentation.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevFileManagerSettingsPresenter_Factory implements Factory<DevFileManagerSettingsPresenter> {
  private Provider<IDevInteractor> devInteractorProvider;

  public DevFileManagerSettingsPresenter_Factory(Provider<IDevInteractor> devInteractorProvider) {
    this.devInteractorProvider = devInteractorProvider;
  }

  @Override
  public DevFileManagerSettingsPresenter get() {
    return newInstance(devInteractorProvider.get());
  }

  /**
   * Static alternative to the constructor with the same effect: the provider is stored, not
   * called.
   */
  public static DevFileManagerSettingsPresenter_Factory create(
      Provider<IDevInteractor> devInteractorProvider) {
    return new DevFileManagerSettingsPresenter_Factory(devInteractorProvider);
  }

  /**
   * Bypasses the provider for callers that already hold an interactor; get() also delegates here.
   */
  public static DevFileManagerSettingsPresenter newInstance(IDevInteractor devInteractor) {
    return new DevFileManagerSettingsPresenter(devInteractor);
  }
}
