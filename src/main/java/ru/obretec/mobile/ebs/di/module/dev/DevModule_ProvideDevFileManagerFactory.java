/*
 * Supplies an IDevFileManager by handing a Context from contextProvider to
 * DevModule.provideDevFileManager. get() resolves the Context each time and goes through the
 * static proxy, which throws NullPointerException when the module returns null.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.dev.IDevFileManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevFileManagerFactory implements Factory<IDevFileManager> {
    private final DevModule module;
    private final Provider<Context> contextProvider;

    public DevModule_ProvideDevFileManagerFactory(DevModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public IDevFileManager get() {
        // No instance is cached here, so each call yields whatever the module builds for the
        // Context the provider currently returns.
        return proxyProvideDevFileManager(module, contextProvider.get());
    }

    public static DevModule_ProvideDevFileManagerFactory create(DevModule module, Provider<Context> contextProvider) {
        return new DevModule_ProvideDevFileManagerFactory(module, contextProvider);
    }

    /**
     * Static, so callers that already hold a module and a Context can skip the factory and its
     * Provider.
     */
    public static IDevFileManager proxyProvideDevFileManager(DevModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideDevFileManager(context));
    }
}
