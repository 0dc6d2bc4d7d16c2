/*
 * Builds the IVolumeDownPressedListener through AppModule.provideVolumeDownPressedListener, which
 * receives both the app router and the build-configuration provider. The scope metadata is empty,
 * so every get() resolves both dependencies again and calls the module again. The static method
 * takes both values already resolved, for a caller that bypasses the providers.
 */
package ru.obretec.mobile.ebs.di.module.app;

import ru.obretec.ebs.core.api.dev.IBuildConfigProvider;
import ru.obretec.ebs.core.ui.base.IVolumeDownPressedListener;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideVolumeDownPressedListenerFactory implements Factory<IVolumeDownPressedListener> {
  private final AppModule module;

  private final Provider<AppRouter> routerProvider;

  private final Provider<IBuildConfigProvider> buildConfigProviderProvider;

  public AppModule_ProvideVolumeDownPressedListenerFactory(AppModule module, Provider<AppRouter> routerProvider, Provider<IBuildConfigProvider> buildConfigProviderProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.buildConfigProviderProvider = buildConfigProviderProvider;
  }

  @Override
  public IVolumeDownPressedListener get() {
    // Arguments are resolved in order, router first and then the build-config provider, each from
    // its own Provider at the moment of the call.
    return provideVolumeDownPressedListener(module, routerProvider.get(), buildConfigProviderProvider.get());
  }

  public static AppModule_ProvideVolumeDownPressedListenerFactory create(AppModule module, Provider<AppRouter> routerProvider, Provider<IBuildConfigProvider> buildConfigProviderProvider) {
    return new AppModule_ProvideVolumeDownPressedListenerFactory(module, routerProvider, buildConfigProviderProvider);
  }

  public static IVolumeDownPressedListener provideVolumeDownPressedListener(AppModule instance, AppRouter router, IBuildConfigProvider buildConfigProvider) {
    // The module's result is checked for null here; a null listener raises a NullPointerException
    // before any screen can receive it.
    return Preconditions.checkNotNullFromProvides(instance.provideVolumeDownPressedListener(router, buildConfigProvider));
  }
}
