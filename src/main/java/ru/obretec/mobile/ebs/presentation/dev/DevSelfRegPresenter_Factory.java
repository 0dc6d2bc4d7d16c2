/*
 * Makes a fresh DevSelfRegPresenter on each get(). It is built around the IDevInteractor that the
 * stored provider returns at that moment.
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
public final class DevSelfRegPresenter_Factory implements Factory<DevSelfRegPresenter> {
  private Provider<IDevInteractor> devInteractorProvider;

  public DevSelfRegPresenter_Factory(Provider<IDevInteractor> devInteractorProvider) {
    this.devInteractorProvider = devInteractorProvider;
  }

  /**
   * Static equivalent of the constructor. It neither calls nor checks the provider.
   */
  public static DevSelfRegPresenter_Factory create(
      Provider<IDevInteractor> devInteractorProvider) {
    return new DevSelfRegPresenter_Factory(devInteractorProvider);
  }

  @Override
  public DevSelfRegPresenter get() {
    return newInstance(devInteractorProvider.get());
  }

  /**
   * Skips the provider entirely when an interactor is already at hand.
   */
  public static DevSelfRegPresenter newInstance(IDevInteractor devInteractor) {
    return new DevSelfRegPresenter(devInteractor);
  }
}
