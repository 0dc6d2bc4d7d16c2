/*
 * Sets the presenter field of MainActivity directly to the supplied MainActivityPresenter.
 */
package ru.obretec.mobile.ebs.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import ru.obretec.mobile.ebs.presentation.main.MainActivityPresenter;

@DaggerGenerated
@QualifierMetadata
public final class MainActivity_MembersInjector {
  public static void injectPresenter(MainActivity instance, MainActivityPresenter presenter) {
    // Plain assignment with no null check; the field must be visible to this package.
    instance.presenter = presenter;
  }
}
