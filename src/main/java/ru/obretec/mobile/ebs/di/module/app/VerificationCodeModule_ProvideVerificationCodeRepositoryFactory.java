/*
 * Supplies an IVerificationCodeRepository by resolving the core API provider, the user response
 * cacher and a Gson instance, then passing them to the VerificationCodeModule's provideRepository
 * method. create builds the factory, and get() resolves the three providers and delegates to the
 * static provideVerificationCodeRepository, which rejects a null result. Nothing is cached here,
 * so each get() builds the repository again.
 */
package ru.obretec.mobile.ebs.di.module.app;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.ebs.core.api.data.cache.IUserResponseCacher;
import ru.obretec.ebs.core.api.data.provider.ICoreApiProvider;
import ru.obretec.mobile.ebs.domain.security.repository.IVerificationCodeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerificationCodeModule_ProvideVerificationCodeRepositoryFactory implements Factory<IVerificationCodeRepository> {
  private final VerificationCodeModule module;

  private final Provider<ICoreApiProvider> coreApiProvider;

  private final Provider<IUserResponseCacher> userResponseCacherProvider;

  private final Provider<Gson> gsonProvider;

  // Keeps the providers unresolved until get() is called; instances are made through create.
  private VerificationCodeModule_ProvideVerificationCodeRepositoryFactory(
      VerificationCodeModule module, Provider<ICoreApiProvider> coreApiProvider,
      Provider<IUserResponseCacher> userResponseCacherProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.coreApiProvider = coreApiProvider;
    this.userResponseCacherProvider = userResponseCacherProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IVerificationCodeRepository get() {
    // All three providers are queried on each call, in argument order, before provideRepository
    // runs.
    return provideVerificationCodeRepository(module, coreApiProvider.get(), userResponseCacherProvider.get(), gsonProvider.get());
  }

  public static VerificationCodeModule_ProvideVerificationCodeRepositoryFactory create(
      VerificationCodeModule module, Provider<ICoreApiProvider> coreApiProvider,
      Provider<IUserResponseCacher> userResponseCacherProvider, Provider<Gson> gsonProvider) {
    return new VerificationCodeModule_ProvideVerificationCodeRepositoryFactory(module, coreApiProvider, userResponseCacherProvider, gsonProvider);
  }

  // Static so already-resolved dependencies can be passed in directly.
  public static IVerificationCodeRepository provideVerificationCodeRepository(
      VerificationCodeModule instance, ICoreApiProvider coreApiProvider,
      IUserResponseCacher userResponseCacher, Gson gson) {
    // A null from provideRepository raises a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(coreApiProvider, userResponseCacher, gson));
  }
}
