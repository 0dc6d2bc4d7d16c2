/*
 * Fills the presenter field of an already created AntivirusFragment: injectMembers takes a
 * presenter from the stored provider and writes it through injectPresenter.
 */
package ru.obretec.mobile.ebs.ui.antivirus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.presentation.antivirus.AntivirusPresenter;

@QualifierMetadata
@DaggerGenerated
public final class AntivirusFragment_MembersInjector implements MembersInjector<AntivirusFragment> {
  private Provider<AntivirusPresenter> presenterProvider;

  public AntivirusFragment_MembersInjector(Provider<AntivirusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AntivirusFragment> create(
      Provider<AntivirusPresenter> presenterProvider) {
    return new AntivirusFragment_MembersInjector(presenterProvider);
  }

  /**
   * Runs after the fragment exists and replaces any presenter it already holds.
   */
  @Override
  public void injectMembers(AntivirusFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's presenter field must stay visible to this
   * package.
   */
  public static void injectPresenter(AntivirusFragment instance,
      AntivirusPresenter presenter) {
    instance.presenter = presenter;
  }
}
