/*
 * Builds a DevFileManagerSettingsPresenter for Dagger from one IDevInteractor, taken from
 * interactorProvider, by calling DevModule.provideDevFileManagerSettingsPresenter through the
 * static proxy.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;
import ru.obretec.mobile.ebs.presentation.dev.DevFileManagerSettingsPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevFileManagerSettingsPresenterFactory implements Factory<DevFileManagerSettingsPresenter> {
  private DevModule module;

  /**
   * This is the only dependency. It is resolved once per get() call and not kept.
   */
  private Provider<IDevInteractor> interactorProvider;

  public DevModule_ProvideDevFileManagerSettingsPresenterFactory(DevModule module,
      Provider<IDevInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  public static DevModule_ProvideDevFileManagerSettingsPresenterFactory create(DevModule module,
      Provider<IDevInteractor> interactorProvider) {
    return new DevModule_ProvideDevFileManagerSettingsPresenterFactory(module, interactorProvider);
  }

  @Override
  public DevFileManagerSettingsPresenter get() {
    // Resolves the interactor, then delegates. The module is called again on every get(), because
    // nothing is cached here.
    return proxyProvideDevFileManagerSettingsPresenter(module, interactorProvider.get());
  }

  public static DevFileManagerSettingsPresenter proxyProvideDevFileManagerSettingsPresenter(
      DevModule instance, IDevInteractor interactor) {
    // A null from the module becomes a NullPointerException at this point instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDevFileManagerSettingsPresenter(interactor));
  }
}
