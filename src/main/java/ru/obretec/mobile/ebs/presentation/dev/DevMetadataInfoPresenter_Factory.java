/*
 * Builds DevMetadataInfoPresenter instances that combine the dev interactor, the params interactor
 * and the resource manager. The three providers are saved by the constructor or by create() and
 * are read only when get() runs. get() then forwards the resolved objects to newInstance, and
 * every call returns a presenter of its own.
 */
package ru.obretec.mobile.ebs.presentation.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.storage.api.IResourceManager;
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor;
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevMetadataInfoPresenter_Factory implements Factory<DevMetadataInfoPresenter> {
  private Provider<IDevInteractor> devInteractorProvider;

  private Provider<IParamsInteractor> paramsInteractorProvider;

  private Provider<IResourceManager> resourceManagerProvider;

  public DevMetadataInfoPresenter_Factory(Provider<IDevInteractor> devInteractorProvider,
      Provider<IParamsInteractor> paramsInteractorProvider,
      Provider<IResourceManager> resourceManagerProvider) {
    this.devInteractorProvider = devInteractorProvider;
    this.paramsInteractorProvider = paramsInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Static counterpart of the constructor. It returns a new factory over the same three providers
   * without reading them.
   */
  public static DevMetadataInfoPresenter_Factory create(
      Provider<IDevInteractor> devInteractorProvider,
      Provider<IParamsInteractor> paramsInteractorProvider,
      Provider<IResourceManager> resourceManagerProvider) {
    return new DevMetadataInfoPresenter_Factory(devInteractorProvider, paramsInteractorProvider, resourceManagerProvider);
  }

  @Override
  public DevMetadataInfoPresenter get() {
    // Resolves the dev interactor, the params interactor and the resource manager in that
    // left-to-right order. An exception from any provider propagates out of get() unchanged.
    return newInstance(devInteractorProvider.get(), paramsInteractorProvider.get(), resourceManagerProvider.get());
  }

  public static DevMetadataInfoPresenter newInstance(IDevInteractor devInteractor,
      IParamsInteractor paramsInteractor, IResourceManager resourceManager) {
    return new DevMetadataInfoPresenter(devInteractor, paramsInteractor, resourceManager);
  }
}
