/*
 * Hands Dagger a DevSelfRegPresenter made by DevModule.provideDevSelfRegPresenter from the
 * IDevInteractor that interactorProvider yields. The module is called through a static proxy that
 * guards against null.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;
import ru.obretec.mobile.ebs.presentation.dev.DevSelfRegPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevSelfRegPresenterFactory implements Factory<DevSelfRegPresenter> {
  private DevModule module;

  /**
   * Sole dependency, read once per get() call.
   */
  private Provider<IDevInteractor> interactorProvider;

  public DevModule_ProvideDevSelfRegPresenterFactory(DevModule module,
      Provider<IDevInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  public static DevModule_ProvideDevSelfRegPresenterFactory create(DevModule module,
      Provider<IDevInteractor> interactorProvider) {
    return new DevModule_ProvideDevSelfRegPresenterFactory(module, interactorProvider);
  }

  @Override
  public DevSelfRegPresenter get() {
    // Resolves the interactor each time and keeps no presenter, so every call asks the module
    // afresh.
    return proxyProvideDevSelfRegPresenter(module, interactorProvider.get());
  }

  public static DevSelfRegPresenter proxyProvideDevSelfRegPresenter(DevModule instance,
      IDevInteractor interactor) {
    // A null from the module raises NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDevSelfRegPresenter(interactor));
  }
}
