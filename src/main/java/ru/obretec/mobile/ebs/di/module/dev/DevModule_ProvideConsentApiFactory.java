/*
 * Hands Dagger an IConsentApi built by DevModule.provideConsentApi from a Retrofit instance,
 * fetching that Retrofit from its provider and then calling the module through the static proxy.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.obretec.mobile.ebs.model.api.IConsentApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideConsentApiFactory implements Factory<IConsentApi> {
    private final DevModule module;
    private final Provider<Retrofit> retrofitProvider;

    public DevModule_ProvideConsentApiFactory(DevModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public IConsentApi get() {
        // Asks retrofitProvider anew on every call and keeps nothing, so each get() call reaches
        // the module again.
        return proxyProvideConsentApi(module, retrofitProvider.get());
    }

    public static DevModule_ProvideConsentApiFactory create(DevModule module, Provider<Retrofit> retrofitProvider) {
        return new DevModule_ProvideConsentApiFactory(module, retrofitProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static IConsentApi proxyProvideConsentApi(DevModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideConsentApi(retrofit));
    }
}
