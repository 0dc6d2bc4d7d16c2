/*
 * Dagger factory that supplies IAntivirusDevProcessor by calling the module's provide method with
 * a lazily resolved dependency.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.domain.antivirus.dev.IAntivirusDevProcessor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DevModule_ProvideAntivirusDevProcessorFactory implements Factory<IAntivirusDevProcessor> {
    private final DevModule module;
    /**
     * Raw provider of the dependency, resolved only when the Lazy built from it is first read.
     */
    private final Provider provider;

    public DevModule_ProvideAntivirusDevProcessorFactory(DevModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DevModule_ProvideAntivirusDevProcessorFactory create(DevModule module, Provider provider) {
        return new DevModule_ProvideAntivirusDevProcessorFactory(module, provider);
    }

    public static IAntivirusDevProcessor provideProcessor(DevModule module, Lazy lazy) {
        // checkNotNullFromProvides throws if the module method returns null, so get() never
        // returns null.
        return (IAntivirusDevProcessor) Preconditions.checkNotNullFromProvides(module.provideAntivirusDevProcessor(lazy));
    }

    @Override
    public IAntivirusDevProcessor get() {
        // A new DoubleCheck Lazy is built on each get(), so each returned processor gets its own
        // Lazy, and that Lazy computes its value at most once.
        return provideProcessor(this.module, DoubleCheck.lazy(this.provider));
    }
}
