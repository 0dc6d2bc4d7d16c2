/*
 * Creates a new DevLifetimePresenter on each get(). Each one is wired to the IDevInteractor
 * obtained from the stored provider during that call.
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
public final class DevLifetimePresenter_Factory implements Factory<DevLifetimePresenter> {
  private Provider<IDevInteractor> devInteractorProvider;

  public DevLifetimePresenter_Factory(Provider<IDevInteractor> devInteractorProvider) {
    this.devInteractorProvider = devInteractorProvider;
  }

  /**
   * Equivalent to calling the constructor. The provider is only saved, so no interactor exists yet
   * after this call.
   */
  public static DevLifetimePresenter_Factory create(
      Provider<IDevInteractor> devInteractorProvider) {
    return new DevLifetimePresenter_Factory(devInteractorProvider);
  }

  @Override
  public DevLifetimePresenter get() {
    return newInstance(devInteractorProvider.get());
  }

  /**
   * Builds the presenter straight from a resolved interactor, with no provider involved.
   */
  public static DevLifetimePresenter newInstance(IDevInteractor devInteractor) {
    return new DevLifetimePresenter(devInteractor);
  }
}
