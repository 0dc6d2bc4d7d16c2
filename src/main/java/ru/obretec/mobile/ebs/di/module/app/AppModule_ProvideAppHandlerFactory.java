/*
 * Supplies an IAppHandler by asking AppModule to build one from a Context. get() pulls a Context
 * from the stored provider and hands it to the static provideAppHandler, which calls the module
 * and rejects a null result. create() and the constructor only store the module and the provider.
 */
package ru.obretec.mobile.ebs.di.module.app;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.api.app.system.IAppHandler;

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
public final class AppModule_ProvideAppHandlerFactory implements Factory<IAppHandler> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppHandlerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IAppHandler get() {
    // The Context is fetched on every call, and this class keeps no handler between calls.
    return provideAppHandler(module, contextProvider.get());
  }

  public static AppModule_ProvideAppHandlerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppHandlerFactory(module, contextProvider);
  }

  public static IAppHandler provideAppHandler(AppModule instance, Context context) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // handler.
    return Preconditions.checkNotNullFromProvides(instance.provideAppHandler(context));
  }
}
