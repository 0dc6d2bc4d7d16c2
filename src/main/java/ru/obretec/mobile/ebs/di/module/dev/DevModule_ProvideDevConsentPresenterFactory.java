/*
 * Builds a DevConsentPresenter for Dagger by passing a repository from repositoryProvider to
 * DevModule.provideDevConsentPresenter. get() resolves the repository and delegates to the static
 * proxy, which makes the module call.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.repository.dev.IDevConsentRepository;
import ru.obretec.mobile.ebs.presentation.dev.DevConsentPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevConsentPresenterFactory implements Factory<DevConsentPresenter> {
  private DevModule module;

  private Provider<IDevConsentRepository> repositoryProvider;

  public DevModule_ProvideDevConsentPresenterFactory(DevModule module,
      Provider<IDevConsentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static DevModule_ProvideDevConsentPresenterFactory create(DevModule module,
      Provider<IDevConsentRepository> repositoryProvider) {
    return new DevModule_ProvideDevConsentPresenterFactory(module, repositoryProvider);
  }

  @Override
  public DevConsentPresenter get() {
    // The repository is resolved before the module is called, so any failure inside
    // repositoryProvider surfaces here before a presenter exists. Nothing is cached between calls.
    return proxyProvideDevConsentPresenter(module, repositoryProvider.get());
  }

  public static DevConsentPresenter proxyProvideDevConsentPresenter(DevModule instance,
      IDevConsentRepository repository) {
    // A null from the module is turned into a NullPointerException rather than handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideDevConsentPresenter(repository));
  }
}
