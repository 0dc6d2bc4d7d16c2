/*
 * Injects an AuthPresenter into an existing AuthFragment. injectMembers asks the stored provider
 * for a presenter on every call and passes it to injectPresenter, which assigns the fragment's
 * presenter field and replaces any earlier value.
 */
package ru.obretec.mobile.ebs.ui.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.presentation.auth.AuthPresenter;

@QualifierMetadata
@DaggerGenerated
public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private Provider<AuthPresenter> presenterProvider;

  public AuthFragment_MembersInjector(Provider<AuthPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthFragment> create(Provider<AuthPresenter> presenterProvider) {
    return new AuthFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static and needs no provider, so a presenter can be set on a fragment directly, as in a test.
   */
  public static void injectPresenter(AuthFragment instance, AuthPresenter presenter) {
    instance.presenter = presenter;
  }
}
