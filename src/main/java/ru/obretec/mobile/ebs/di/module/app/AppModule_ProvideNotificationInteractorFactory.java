/*
 * Supplies an INotificationInteractor built by AppModule from a Context. get() pulls the Context
 * from its provider and passes it, with the module, to the static provideNotificationInteractor,
 * which returns the module's result after a null check. create() is a static alternative to the
 * constructor and stores the same two references.
 */
package ru.obretec.mobile.ebs.di.module.app;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.domain.notification.INotificationInteractor;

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
public final class AppModule_ProvideNotificationInteractorFactory implements Factory<INotificationInteractor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNotificationInteractorFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public INotificationInteractor get() {
    // Each get() looks up the Context again and calls the module again. Any reuse of the
    // interactor depends on the module or on scoping outside this class.
    return provideNotificationInteractor(module, contextProvider.get());
  }

  public static AppModule_ProvideNotificationInteractorFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNotificationInteractorFactory(module, contextProvider);
  }

  public static INotificationInteractor provideNotificationInteractor(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationInteractor(context));
  }
}
