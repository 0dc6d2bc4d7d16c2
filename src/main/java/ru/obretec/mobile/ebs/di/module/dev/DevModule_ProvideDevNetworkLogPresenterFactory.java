/*
 * Builds a DevNetworkLogPresenter for Dagger from the app router and a NetworkRequests object.
 * Each is fetched from its own Provider inside get() and handed to
 * DevModule.provideDevNetworkLogPresenter via the static proxy. The proxy holds the module call
 * and turns a null result into a NullPointerException.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.network.model.NetworkRequests;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevNetworkLogPresenterFactory implements Factory<DevNetworkLogPresenter> {
  private DevModule module;

  private Provider<AppRouter> routerProvider;

  private Provider<NetworkRequests> requestsProvider;

  public DevModule_ProvideDevNetworkLogPresenterFactory(DevModule module,
      Provider<AppRouter> routerProvider, Provider<NetworkRequests> requestsProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.requestsProvider = requestsProvider;
  }

  public static DevModule_ProvideDevNetworkLogPresenterFactory create(DevModule module,
      Provider<AppRouter> routerProvider, Provider<NetworkRequests> requestsProvider) {
    return new DevModule_ProvideDevNetworkLogPresenterFactory(module, routerProvider, requestsProvider);
  }

  @Override
  public DevNetworkLogPresenter get() {
    // Router comes first, then requests, matching the module method's parameters. Both are
    // resolved again on every call, and neither is kept.
    return proxyProvideDevNetworkLogPresenter(module, routerProvider.get(), requestsProvider.get());
  }

  public static DevNetworkLogPresenter proxyProvideDevNetworkLogPresenter(DevModule instance,
      AppRouter router, NetworkRequests requests) {
    // Static, so code already holding a module, a router and requests can build the presenter
    // without a factory.
    return Preconditions.checkNotNullFromProvides(instance.provideDevNetworkLogPresenter(router, requests));
  }
}
