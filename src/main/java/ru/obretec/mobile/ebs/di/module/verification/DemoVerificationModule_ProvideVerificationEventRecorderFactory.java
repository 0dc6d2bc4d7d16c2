/*
 * Supplies IVerificationEventRecorder from
 * DemoVerificationModule.provideDemoVerificationEventRecorder, which takes no dependencies, so
 * only the module instance is held. get() and the static provide method both end in that module
 * call, and a null result raises a NullPointerException.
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
public final class DemoVerificationModule_ProvideVerificationEventRecorderFactory implements Factory<IVerificationEventRecorder> {
  private final DemoVerificationModule module;

  public DemoVerificationModule_ProvideVerificationEventRecorderFactory(
      DemoVerificationModule module) {
    this.module = module;
  }

  @Override
  public IVerificationEventRecorder get() {
    return provideVerificationEventRecorder(module);
  }

  public static DemoVerificationModule_ProvideVerificationEventRecorderFactory create(
      DemoVerificationModule module) {
    return new DemoVerificationModule_ProvideVerificationEventRecorderFactory(module);
  }

  /**
   * Calls the module on each use, so whether recorders are shared depends on the module method,
   * not on this factory.
   */
  public static IVerificationEventRecorder provideVerificationEventRecorder(
      DemoVerificationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDemoVerificationEventRecorder());
  }
}
