/*
 * Makes the Gson that CoreModule builds available as a Factory<Gson>, with get and the static
 * provideGson helper sharing one delegation path.
 */
package ru.obretec.mobile.ebs.di.module.core;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CoreModule_ProvideGsonFactory implements Factory<Gson> {
  private final CoreModule module;

  public CoreModule_ProvideGsonFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static CoreModule_ProvideGsonFactory create(CoreModule module) {
    return new CoreModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(CoreModule instance) {
    // A null Gson is rejected with NullPointerException; because Factory extends Provider, this
    // class can fill the Provider<Gson> that the metrics repository factory takes.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
