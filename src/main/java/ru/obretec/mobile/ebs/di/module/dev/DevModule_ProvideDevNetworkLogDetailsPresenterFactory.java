/*
 * Produces a DevNetworkLogDetailsPresenter for Dagger, feeding
 * DevModule.provideDevNetworkLogDetailsPresenter the NetworkRequests object that requestsProvider
 * yields. get() resolves that object and calls the static proxy, which invokes the module and
 * rejects null.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.network.model.NetworkRequests;
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogDetailsPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevNetworkLogDetailsPresenterFactory implements Factory<DevNetworkLogDetailsPresenter> {
  private DevModule module;

  /**
   * Source of the NetworkRequests passed to the presenter; it is read once per get() call.
   */
  private Provider<NetworkRequests> requestsProvider;

  public DevModule_ProvideDevNetworkLogDetailsPresenterFactory(DevModule module,
      Provider<NetworkRequests> requestsProvider) {
    this.module = module;
    this.requestsProvider = requestsProvider;
  }

  public static DevModule_ProvideDevNetworkLogDetailsPresenterFactory create(DevModule module,
      Provider<NetworkRequests> requestsProvider) {
    return new DevModule_ProvideDevNetworkLogDetailsPresenterFactory(module, requestsProvider);
  }

  @Override
  public DevNetworkLogDetailsPresenter get() {
    // Nothing is cached, so each call runs the module method again with the provider's current
    // value.
    return proxyProvideDevNetworkLogDetailsPresenter(module, requestsProvider.get());
  }

  public static DevNetworkLogDetailsPresenter proxyProvideDevNetworkLogDetailsPresenter(
      DevModule instance, NetworkRequests requests) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDevNetworkLogDetailsPresenter(requests));
  }
}
