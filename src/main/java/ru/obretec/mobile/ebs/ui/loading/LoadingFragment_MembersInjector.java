/*
 * Sets a LoadingFragment's presenter field from a stored provider, for Dagger members injection.
 */
package ru.obretec.mobile.ebs.ui.loading;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.presentation.loading.LoadingPresenter;

@QualifierMetadata
@DaggerGenerated
public final class LoadingFragment_MembersInjector implements MembersInjector<LoadingFragment> {
  private Provider<LoadingPresenter> presenterProvider;

  public LoadingFragment_MembersInjector(Provider<LoadingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * The result is typed as the MembersInjector interface, so callers depend only on injectMembers
   * and not on this class.
   */
  public static MembersInjector<LoadingFragment> create(
      Provider<LoadingPresenter> presenterProvider) {
    return new LoadingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoadingFragment instance) {
    // The provider is queried again on each call. Injecting the same fragment twice therefore
    // overwrites the field with whatever the provider returns the second time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoadingFragment instance, LoadingPresenter presenter) {
    instance.presenter = presenter;
  }
}
