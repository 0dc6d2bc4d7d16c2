/*
 * Hands out the Cicerone NavigatorHolder that AppModule.provideNavigatorHolder returns; that
 * method needs no other dependency. The scope metadata names AppScope, yet get() calls the module
 * on every call. Any one-per-app reuse therefore has to come from whatever wraps this factory, not
 * from this class.
 */
package ru.obretec.mobile.ebs.di.module.app;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("ru.obretec.mobile.ebs.di.scope.app.AppScope")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final AppModule module;

  public AppModule_ProvideNavigatorHolderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideNavigatorHolder(module);
  }

  public static AppModule_ProvideNavigatorHolderFactory create(AppModule module) {
    return new AppModule_ProvideNavigatorHolderFactory(module);
  }

  public static NavigatorHolder provideNavigatorHolder(AppModule instance) {
    // A null holder from the module becomes a NullPointerException here, at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigatorHolder());
  }
}
