/*
 * Gives Dagger an IDevRuntimeCommandRepository by calling
 * DevModule.provideDevRuntimeCommandRepository. That method takes no arguments, so the factory
 * holds only the module. get() goes through the static proxy, which throws NullPointerException if
 * the module returns null. Nothing is cached, so each get() asks the module again.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.mobile.ebs.domain.dev.IDevRuntimeCommandRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevRuntimeCommandRepositoryFactory implements Factory<IDevRuntimeCommandRepository> {
    private final DevModule module;

    public DevModule_ProvideDevRuntimeCommandRepositoryFactory(DevModule module) {
        this.module = module;
    }

    @Override
    public IDevRuntimeCommandRepository get() {
        // There are no Providers to resolve here, unlike the other factories in this package.
        return proxyProvideDevRuntimeCommandRepository(module);
    }

    public static DevModule_ProvideDevRuntimeCommandRepositoryFactory create(DevModule module) {
        return new DevModule_ProvideDevRuntimeCommandRepositoryFactory(module);
    }

    public static IDevRuntimeCommandRepository proxyProvideDevRuntimeCommandRepository(DevModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideDevRuntimeCommandRepository());
    }
}
