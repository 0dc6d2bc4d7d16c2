/*
 * Supplies a new DevNetworkLogDetailsPresenter on every get(). Each one is given the
 * NetworkRequests object that its provider returns at that time.
 */
package ru.obretec.mobile.ebs.presentation.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.network.model.NetworkRequests;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevNetworkLogDetailsPresenter_Factory implements Factory<DevNetworkLogDetailsPresenter> {
  private Provider<NetworkRequests> networkRequestsProvider;

  /**
   * Stores the provider only; NetworkRequests is not fetched until get().
   */
  public DevNetworkLogDetailsPresenter_Factory(Provider<NetworkRequests> networkRequestsProvider) {
    this.networkRequestsProvider = networkRequestsProvider;
  }

  @Override
  public DevNetworkLogDetailsPresenter get() {
    return newInstance(networkRequestsProvider.get());
  }

  /**
   * Builds the presenter from an existing NetworkRequests without going through a provider; get()
   * delegates here.
   */
  public static DevNetworkLogDetailsPresenter newInstance(NetworkRequests networkRequests) {
    return new DevNetworkLogDetailsPresenter(networkRequests);
  }
}
