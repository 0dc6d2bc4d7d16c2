/*
 * Completes a SelfRegBioTakePhotoFragment after construction by giving it a
 * SelfRegBioTakePhotoPresenter. The provider stored at creation is queried in injectMembers, and
 * the result is written into the fragment's presenter field through injectPresenter.
 */
package ru.obretec.mobile.ebs.ui.self_reg;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.presentation.self_reg.SelfRegBioTakePhotoPresenter;

@QualifierMetadata
@DaggerGenerated
public final class SelfRegBioTakePhotoFragment_MembersInjector implements MembersInjector<SelfRegBioTakePhotoFragment> {
  private Provider<SelfRegBioTakePhotoPresenter> presenterProvider;

  public SelfRegBioTakePhotoFragment_MembersInjector(
      Provider<SelfRegBioTakePhotoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelfRegBioTakePhotoFragment> create(
      Provider<SelfRegBioTakePhotoPresenter> presenterProvider) {
    return new SelfRegBioTakePhotoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelfRegBioTakePhotoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The field is written with no check: passing a null presenter leaves the fragment without one,
   * and a null fragment throws NullPointerException.
   */
  public static void injectPresenter(SelfRegBioTakePhotoFragment instance,
      SelfRegBioTakePhotoPresenter presenter) {
    instance.presenter = presenter;
  }
}
