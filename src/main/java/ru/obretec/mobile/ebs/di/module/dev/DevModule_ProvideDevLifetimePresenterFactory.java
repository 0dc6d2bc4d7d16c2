/*
 * Gives Dagger a DevLifetimePresenter made by DevModule.provideDevLifetimePresenter from an
 * IDevInteractor supplied by interactorProvider. The call is routed through a static proxy that
 * guards against a null result.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;
import ru.obretec.mobile.ebs.presentation.dev.DevLifetimePresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevLifetimePresenterFactory implements Factory<DevLifetimePresenter> {
  private DevModule module;

  private Provider<IDevInteractor> interactorProvider;

  public DevModule_ProvideDevLifetimePresenterFactory(DevModule module,
      Provider<IDevInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  public static DevModule_ProvideDevLifetimePresenterFactory create(DevModule module,
      Provider<IDevInteractor> interactorProvider) {
    return new DevModule_ProvideDevLifetimePresenterFactory(module, interactorProvider);
  }

  @Override
  public DevLifetimePresenter get() {
    // The interactor is fetched on each call and passed straight on. This factory keeps no
    // presenter of its own, so repeated calls each reach the module.
    return proxyProvideDevLifetimePresenter(module, interactorProvider.get());
  }

  public static DevLifetimePresenter proxyProvideDevLifetimePresenter(DevModule instance,
      IDevInteractor interactor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDevLifetimePresenter(interactor));
  }
}
