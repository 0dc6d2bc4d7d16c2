/*
 * Supplies IEbsRepository from DemoVerificationModule.provideDemoEbsRepository, which takes seven
 * dependencies: key storage, file manager, dev processor, remote API provider, build-config
 * provider, request-events recorder and verification category provider. The fields keep one
 * Provider per dependency plus the module. get() resolves all seven in parameter order and passes
 * them to the static provide method, which forwards them unchanged to the module and throws if the
 * module returns null. Nothing is cached here, so each get() goes through the module again.
 */
package ru.obretec.mobile.ebs.di.module.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.storage.api.IFileManager;
import ru.obretec.ebs.common.storage.api.IKeyStorage;
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider;
import ru.obretec.ebs.core.api.dev.IDevProcessor;
import ru.obretec.ebs.core.logging.api.domain.categoryProvider.IVerificationCategoryProvider;
import ru.obretec.ebs.core.logging.api.interactor.events.request.IRequestEventsRecorder;
import ru.obretec.ebs.verification.ebs.api.repository.IEbsRepository;
import ru.obretec.ebs.verification.ebs.base.data.provider.IRemoteEbsApiProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DemoVerificationModule_ProvideEbsRepositoryFactory implements Factory<IEbsRepository> {
  private final DemoVerificationModule module;

  private final Provider<IKeyStorage> storageProvider;

  private final Provider<IFileManager> fileManagerProvider;

  private final Provider<IDevProcessor> devProcessorProvider;

  private final Provider<IRemoteEbsApiProvider> remoteEbsApiProvider;

  private final Provider<IBuildConfigProvider> buildConfigProvider;

  private final Provider<IRequestEventsRecorder> requestEventsRecorderProvider;

  private final Provider<IVerificationCategoryProvider> categoryProvider;

  /**
   * Only stores references and calls no provider, so building the factory cannot fail on a
   * dependency. A null provider is accepted here and fails with a NullPointerException only when
   * get() calls it.
   */
  public DemoVerificationModule_ProvideEbsRepositoryFactory(DemoVerificationModule module,
      Provider<IKeyStorage> storageProvider, Provider<IFileManager> fileManagerProvider,
      Provider<IDevProcessor> devProcessorProvider,
      Provider<IRemoteEbsApiProvider> remoteEbsApiProvider,
      Provider<IBuildConfigProvider> buildConfigProvider,
      Provider<IRequestEventsRecorder> requestEventsRecorderProvider,
      Provider<IVerificationCategoryProvider> categoryProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.devProcessorProvider = devProcessorProvider;
    this.remoteEbsApiProvider = remoteEbsApiProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.requestEventsRecorderProvider = requestEventsRecorderProvider;
    this.categoryProvider = categoryProvider;
  }

  @Override
  public IEbsRepository get() {
    // Each provider's get() runs on every call, in the listed order, before
    // provideDemoEbsRepository sees any argument. An exception from one of them, for example the
    // remote API provider, leaves the later ones uncalled.
    return provideEbsRepository(module, storageProvider.get(), fileManagerProvider.get(), devProcessorProvider.get(), remoteEbsApiProvider.get(), buildConfigProvider.get(), requestEventsRecorderProvider.get(), categoryProvider.get());
  }

  public static DemoVerificationModule_ProvideEbsRepositoryFactory create(
      DemoVerificationModule module, Provider<IKeyStorage> storageProvider,
      Provider<IFileManager> fileManagerProvider, Provider<IDevProcessor> devProcessorProvider,
      Provider<IRemoteEbsApiProvider> remoteEbsApiProvider,
      Provider<IBuildConfigProvider> buildConfigProvider,
      Provider<IRequestEventsRecorder> requestEventsRecorderProvider,
      Provider<IVerificationCategoryProvider> categoryProvider) {
    return new DemoVerificationModule_ProvideEbsRepositoryFactory(module, storageProvider, fileManagerProvider, devProcessorProvider, remoteEbsApiProvider, buildConfigProvider, requestEventsRecorderProvider, categoryProvider);
  }

  /**
   * Static so a repository can be built from instances already at hand. The
   * checkNotNullFromProvides wrapper makes a null from the module fail here with a
   * NullPointerException rather than later at the point of use.
   */
  public static IEbsRepository provideEbsRepository(DemoVerificationModule module,
      IKeyStorage storage, IFileManager fileManager, IDevProcessor devProcessor,
      IRemoteEbsApiProvider remoteEbsApiProvider, IBuildConfigProvider buildConfigProvider,
      IRequestEventsRecorder requestEventsRecorder,
      IVerificationCategoryProvider categoryProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideDemoEbsRepository(storage, fileManager, devProcessor, remoteEbsApiProvider, buildConfigProvider, requestEventsRecorder, categoryProvider));
  }
}
