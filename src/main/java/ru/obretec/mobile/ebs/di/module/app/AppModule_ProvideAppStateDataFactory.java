/*
 * Produces an IAppStateRepository from an IAppRepository and an ISkziLibStateHolder by delegating
 * to AppModule.provideAppStateData. get() resolves both providers on each call and passes them,
 * with the module, to the static provideAppStateData. That method throws if the module returns
 * null.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.api.app.IAppStateRepository;
import ru.obretec.ebs.core.api.app.repository.IAppRepository;
import ru.obretec.ebs.core.api.security.interactor.ISkziLibStateHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideAppStateDataFactory implements Factory<IAppStateRepository> {
  private final AppModule module;

  private final Provider<IAppRepository> repositoryProvider;

  // The holder is the second argument to the module. It is resolved on every get(), so this
  // factory never caches a holder.
  private final Provider<ISkziLibStateHolder> holderProvider;

  public AppModule_ProvideAppStateDataFactory(AppModule module,
      Provider<IAppRepository> repositoryProvider,
      Provider<ISkziLibStateHolder> holderProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.holderProvider = holderProvider;
  }

  @Override
  public IAppStateRepository get() {
    // The repository is resolved before the holder, and if either provider throws, the module
    // method is never reached.
    return provideAppStateData(module, repositoryProvider.get(), holderProvider.get());
  }

  public static AppModule_ProvideAppStateDataFactory create(AppModule module,
      Provider<IAppRepository> repositoryProvider,
      Provider<ISkziLibStateHolder> holderProvider) {
    return new AppModule_ProvideAppStateDataFactory(module, repositoryProvider, holderProvider);
  }

  public static IAppStateRepository provideAppStateData(AppModule instance,
      IAppRepository repository, ISkziLibStateHolder holder) {
    // A null state repository from the module throws here instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAppStateData(repository, holder));
  }
}
