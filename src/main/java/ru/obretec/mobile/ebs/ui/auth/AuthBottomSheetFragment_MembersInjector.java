/*
 * Fills the presenter field of an AuthBottomSheetFragment that already exists. injectMembers takes
 * one presenter from the stored provider and passes it to injectPresenter, which writes the field
 * directly. That write requires the field to be visible from this package.
 */
package ru.obretec.mobile.ebs.ui.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.presentation.auth.AuthBottomSheetPresenter;

@QualifierMetadata
@DaggerGenerated
public final class AuthBottomSheetFragment_MembersInjector implements MembersInjector<AuthBottomSheetFragment> {
  private Provider<AuthBottomSheetPresenter> presenterProvider;

  public AuthBottomSheetFragment_MembersInjector(
      Provider<AuthBottomSheetPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthBottomSheetFragment> create(
      Provider<AuthBottomSheetPresenter> presenterProvider) {
    return new AuthBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthBottomSheetFragment instance) {
    // With a null fragment, the provider is still queried first, and the failure comes as a
    // NullPointerException on the field write.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthBottomSheetFragment instance,
      AuthBottomSheetPresenter presenter) {
    instance.presenter = presenter;
  }
}
