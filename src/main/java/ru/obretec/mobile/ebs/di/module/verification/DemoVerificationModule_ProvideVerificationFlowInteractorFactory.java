/*
 * Supplies IVerificationFlowInteractor from
 * DemoVerificationModule.provideDemoVerificationFlowInteractor, built from an EBS interactor, a
 * registration interactor and a schedulers provider. get() resolves the three providers and
 * delegates to the static provide method, which rejects a null from the module with a
 * NullPointerException. The IEbsInteractor it consumes is a type this same module also provides
 * through provideDemoEbsInteractor, which in turn needs an IEbsRepository. Resolving one flow
 * interactor can therefore pull a whole chain of demo objects.
 */
package ru.obretec.mobile.ebs.di.module.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor;
import ru.obretec.ebs.verification.ebs.api.interactor.IEbsInteractor;
import ru.obretec.ebs.verification.flow.api.interactor.IVerificationFlowInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DemoVerificationModule_ProvideVerificationFlowInteractorFactory implements Factory<IVerificationFlowInteractor> {
  private final DemoVerificationModule module;

  private final Provider<IEbsInteractor> ebsInteractorProvider;

  private final Provider<IRegistrationInteractor> registrationInteractorProvider;

  private final Provider<ISchedulersProvider> schedulersProvider;

  /**
   * Takes providers rather than instances, so creating this factory builds no EBS interactor; that
   * chain is only resolved when get() runs.
   */
  public DemoVerificationModule_ProvideVerificationFlowInteractorFactory(
      DemoVerificationModule module, Provider<IEbsInteractor> ebsInteractorProvider,
      Provider<IRegistrationInteractor> registrationInteractorProvider,
      Provider<ISchedulersProvider> schedulersProvider) {
    this.module = module;
    this.ebsInteractorProvider = ebsInteractorProvider;
    this.registrationInteractorProvider = registrationInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public IVerificationFlowInteractor get() {
    // Resolution order is EBS interactor, then registration interactor, then schedulers, and each
    // is fetched again on every call.
    return provideVerificationFlowInteractor(module, ebsInteractorProvider.get(), registrationInteractorProvider.get(), schedulersProvider.get());
  }

  public static DemoVerificationModule_ProvideVerificationFlowInteractorFactory create(
      DemoVerificationModule module, Provider<IEbsInteractor> ebsInteractorProvider,
      Provider<IRegistrationInteractor> registrationInteractorProvider,
      Provider<ISchedulersProvider> schedulersProvider) {
    return new DemoVerificationModule_ProvideVerificationFlowInteractorFactory(module, ebsInteractorProvider, registrationInteractorProvider, schedulersProvider);
  }

  public static IVerificationFlowInteractor provideVerificationFlowInteractor(
      DemoVerificationModule module, IEbsInteractor ebsInteractor,
      IRegistrationInteractor registrationInteractor, ISchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideDemoVerificationFlowInteractor(ebsInteractor, registrationInteractor, schedulersProvider));
  }
}
