/*
 * Creates DevNetworkLogPresenter objects from the app router and NetworkRequests. Both are fetched
 * from providers when get() runs, not when the factory is made, so every call produces a separate
 * presenter.
 */
package ru.obretec.mobile.ebs.presentation.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.network.model.NetworkRequests;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevNetworkLogPresenter_Factory implements Factory<DevNetworkLogPresenter> {
  private Provider<AppRouter> routerProvider;

  private Provider<NetworkRequests> networkRequestsProvider;

  public DevNetworkLogPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<NetworkRequests> networkRequestsProvider) {
    this.routerProvider = routerProvider;
    this.networkRequestsProvider = networkRequestsProvider;
  }

  /**
   * Static path to the same factory the constructor makes. No provider is read.
   */
  public static DevNetworkLogPresenter_Factory create(Provider<AppRouter> routerProvider,
      Provider<NetworkRequests> networkRequestsProvider) {
    return new DevNetworkLogPresenter_Factory(routerProvider, networkRequestsProvider);
  }

  @Override
  public DevNetworkLogPresenter get() {
    // The router is resolved before NetworkRequests. If the router provider throws,
    // NetworkRequests is never requested.
    return newInstance(routerProvider.get(), networkRequestsProvider.get());
  }

  public static DevNetworkLogPresenter newInstance(AppRouter router,
      NetworkRequests networkRequests) {
    return new DevNetworkLogPresenter(router, networkRequests);
  }
}
