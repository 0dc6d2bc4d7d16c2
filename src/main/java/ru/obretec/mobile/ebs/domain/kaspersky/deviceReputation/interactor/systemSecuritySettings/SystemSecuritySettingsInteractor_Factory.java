/*
 * Supplies SystemSecuritySettingsInteractor instances to Dagger. The factory stores three
 * providers when it is built: the security-settings source, the schedulers provider and the
 * antivirus repository. get() resolves them and hands the results to newInstance, which constructs
 * the interactor. The factory holds no other state and caches nothing, so each get() yields a
 * distinct interactor.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.systemSecuritySettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.DeviceReputationSystemSecuritySettings;
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SystemSecuritySettingsInteractor_Factory implements Factory<SystemSecuritySettingsInteractor> {
  private final Provider<DeviceReputationSystemSecuritySettings> settingsProvider;

  private final Provider<ISchedulersProvider> schedulersProvider;

  private final Provider<IAntivirusRepository> repositoryProvider;

  public SystemSecuritySettingsInteractor_Factory(
      Provider<DeviceReputationSystemSecuritySettings> settingsProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusRepository> repositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SystemSecuritySettingsInteractor get() {
    // Resolves settings, then schedulers, then repository, matching newInstance's parameter list,
    // and an exception thrown by any provider propagates out of get().
    return newInstance(settingsProvider.get(), schedulersProvider.get(), repositoryProvider.get());
  }

  /**
   * Does the same as the public constructor and lets wiring code obtain the factory through a
   * static method.
   */
  public static SystemSecuritySettingsInteractor_Factory create(
      Provider<DeviceReputationSystemSecuritySettings> settingsProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusRepository> repositoryProvider) {
    return new SystemSecuritySettingsInteractor_Factory(settingsProvider, schedulersProvider, repositoryProvider);
  }

  public static SystemSecuritySettingsInteractor newInstance(
      DeviceReputationSystemSecuritySettings settings, ISchedulersProvider schedulersProvider,
      IAntivirusRepository repository) {
    return new SystemSecuritySettingsInteractor(settings, schedulersProvider, repository);
  }
}
