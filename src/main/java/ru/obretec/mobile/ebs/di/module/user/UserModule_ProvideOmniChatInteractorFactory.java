/*
 * Builds an IOmniChatInteractor from five dependencies: an Android Context, an about interactor,
 * key storage, an app interactor and a schedulers provider. get() resolves each from its Provider
 * and passes them with the stored UserModule to the static provideOmniChatInteractor. That method
 * calls the module and rejects a null result through Preconditions.checkNotNullFromProvides.
 * create() and the constructor only store references, and no instance is kept between calls.
 */
package ru.obretec.mobile.ebs.di.module.user;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.common.storage.api.IKeyStorage;
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor;
import ru.obretec.mobile.ebs.model.interactor.about.IAboutInteractor;
import ru.obretec.mobile.ebs.model.interactor.omni_chat.IOmniChatInteractor;

/**
 * Фабрика реализации Omni-чата
 *
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserModule_ProvideOmniChatInteractorFactory implements Factory<IOmniChatInteractor> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IAboutInteractor> aboutInteractorProvider;

  private final Provider<IKeyStorage> keyStorageProvider;

  private final Provider<IAppInteractor> appInteractorProvider;

  private final Provider<ISchedulersProvider> schedulersProviderProvider;

  /**
   * Constructor stores the module and the Providers without calling them, so no dependency is
   * resolved until get().
   */
  public UserModule_ProvideOmniChatInteractorFactory(UserModule module,
      Provider<Context> contextProvider, Provider<IAboutInteractor> aboutInteractorProvider,
      Provider<IKeyStorage> keyStorageProvider, Provider<IAppInteractor> appInteractorProvider,
      Provider<ISchedulersProvider> schedulersProviderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.aboutInteractorProvider = aboutInteractorProvider;
    this.keyStorageProvider = keyStorageProvider;
    this.appInteractorProvider = appInteractorProvider;
    this.schedulersProviderProvider = schedulersProviderProvider;
  }

  @Override
  public IOmniChatInteractor get() {
    // All five Providers are queried on every call before the module runs, so an exception from
    // any of them stops creation before provideOmniChatInteractor is reached; the argument order
    // must match the module method's parameter order.
    return provideOmniChatInteractor(module, contextProvider.get(), aboutInteractorProvider.get(), keyStorageProvider.get(), appInteractorProvider.get(), schedulersProviderProvider.get());
  }

  public static UserModule_ProvideOmniChatInteractorFactory create(UserModule module,
      Provider<Context> contextProvider, Provider<IAboutInteractor> aboutInteractorProvider,
      Provider<IKeyStorage> keyStorageProvider, Provider<IAppInteractor> appInteractorProvider,
      Provider<ISchedulersProvider> schedulersProviderProvider) {
    return new UserModule_ProvideOmniChatInteractorFactory(module, contextProvider, aboutInteractorProvider, keyStorageProvider, appInteractorProvider, schedulersProviderProvider);
  }

  /**
   * Static entry for callers that already hold all five dependencies; it skips the Providers
   * entirely and only adds the null check on the module's result.
   */
  public static IOmniChatInteractor provideOmniChatInteractor(UserModule instance, Context context,
      IAboutInteractor aboutInteractor, IKeyStorage keyStorage,
      IAppInteractor appInteractor, ISchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideOmniChatInteractor(context, aboutInteractor, keyStorage, appInteractor, schedulersProvider));
  }
}
