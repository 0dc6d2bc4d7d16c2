/*
 * Supplies IVerificationEventRecorder from
 * NoneVerificationModule.provideNoneVerificationEventRecorder, a no-argument module method, so the
 * factory holds only the module. get() defers to the static provide method, which calls the module
 * afresh each time.
 */
package ru.obretec.mobile.ebs.di.module.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.ebs.core.logging.api.domain.recorder.IVerificationEventRecorder;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoneVerificationModule_ProvideVerificationEventRecorderFactory implements Factory<IVerificationEventRecorder> {
  private final NoneVerificationModule module;

  public NoneVerificationModule_ProvideVerificationEventRecorderFactory(
      NoneVerificationModule module) {
    this.module = module;
  }

  @Override
  public IVerificationEventRecorder get() {
    return provideVerificationEventRecorder(module);
  }

  public static NoneVerificationModule_ProvideVerificationEventRecorderFactory create(
      NoneVerificationModule module) {
    return new NoneVerificationModule_ProvideVerificationEventRecorderFactory(module);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into an immediate NullPointerException,
   * so callers of get() never receive null.
   */
  public static IVerificationEventRecorder provideVerificationEventRecorder(
      NoneVerificationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideNoneVerificationEventRecorder());
  }
}
