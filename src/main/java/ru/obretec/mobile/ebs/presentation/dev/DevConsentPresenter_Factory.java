/*
 * Wraps the one consent repository provider so the repository is obtained at each get() and handed
 * to newInstance. Code that already holds a repository can call newInstance directly.
 */
package ru.obretec.mobile.ebs.presentation.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.repository.dev.IDevConsentRepository;

/**
 * Builds a DevConsentPresenter around the consent repository. Each
 * get() returns a new presenter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevConsentPresenter_Factory implements Factory<DevConsentPresenter> {
  private Provider<IDevConsentRepository> repositoryProvider;

  public DevConsentPresenter_Factory(Provider<IDevConsentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DevConsentPresenter get() {
    // The repository provider is asked again on every call, so whether presenters share a
    // repository depends on how that provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static DevConsentPresenter newInstance(IDevConsentRepository repository) {
    return new DevConsentPresenter(repository);
  }
}
