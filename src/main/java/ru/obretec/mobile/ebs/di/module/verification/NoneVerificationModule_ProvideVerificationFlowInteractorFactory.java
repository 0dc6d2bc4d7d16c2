/*
 * Supplies IVerificationFlowInteractor from
 * NoneVerificationModule.provideNoneVerificationFlowInteractor without any dependencies. The demo
 * factory for the same type instead needs an EBS interactor, a registration interactor and
 * schedulers. get() calls the static provide method, which calls the module and rejects a null
 * result.
 */
package ru.obretec.mobile.ebs.di.module.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.ebs.verification.flow.api.interactor.IVerificationFlowInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoneVerificationModule_ProvideVerificationFlowInteractorFactory implements Factory<IVerificationFlowInteractor> {
  private final NoneVerificationModule module;

  public NoneVerificationModule_ProvideVerificationFlowInteractorFactory(
      NoneVerificationModule module) {
    this.module = module;
  }

  @Override
  public IVerificationFlowInteractor get() {
    // No provider is resolved here, so each call costs only the module call.
    return provideVerificationFlowInteractor(module);
  }

  public static NoneVerificationModule_ProvideVerificationFlowInteractorFactory create(
      NoneVerificationModule module) {
    return new NoneVerificationModule_ProvideVerificationFlowInteractorFactory(module);
  }

  public static IVerificationFlowInteractor provideVerificationFlowInteractor(
      NoneVerificationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideNoneVerificationFlowInteractor());
  }
}
