/*
 * Supplies an IDevRuntimeCommandInteractor to Dagger, built by
 * DevModule.provideDevRuntimeCommandInteractor from an IDevRuntimeCommandRepository and an
 * ISchedulersProvider. get() resolves both from their Providers, repository first, and passes them
 * through the static proxy. The proxy makes the module call and throws NullPointerException on a
 * null result.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.mobile.ebs.domain.dev.IDevRuntimeCommandRepository;
import ru.obretec.mobile.ebs.model.interactor.dev.IDevRuntimeCommandInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevRuntimeCommandInteractorFactory implements Factory<IDevRuntimeCommandInteractor> {
    private final DevModule module;
    private final Provider<IDevRuntimeCommandRepository> repositoryProvider;
    /**
     * Yields the ISchedulersProvider itself; the field name refers to the Provider that wraps it.
     */
    private final Provider<ISchedulersProvider> schedulersProvider;

    public DevModule_ProvideDevRuntimeCommandInteractorFactory(DevModule module, Provider<IDevRuntimeCommandRepository> repositoryProvider, Provider<ISchedulersProvider> schedulersProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public IDevRuntimeCommandInteractor get() {
        // Both dependencies are fetched afresh on each call. If the repository Provider throws,
        // the schedulers are never requested.
        return proxyProvideDevRuntimeCommandInteractor(module, repositoryProvider.get(), schedulersProvider.get());
    }

    public static DevModule_ProvideDevRuntimeCommandInteractorFactory create(DevModule module, Provider<IDevRuntimeCommandRepository> repositoryProvider, Provider<ISchedulersProvider> schedulersProvider) {
        return new DevModule_ProvideDevRuntimeCommandInteractorFactory(module, repositoryProvider, schedulersProvider);
    }

    public static IDevRuntimeCommandInteractor proxyProvideDevRuntimeCommandInteractor(DevModule instance, IDevRuntimeCommandRepository repository, ISchedulersProvider schedulersProvider) {
        // Static, so the module can be called with values already in hand, skipping the Providers.
        return Preconditions.checkNotNullFromProvides(instance.provideDevRuntimeCommandInteractor(repository, schedulersProvider));
    }
}
