/*
 * Binds an already inflated welcome screen whose root is a ConstraintLayout. bind finds the error
 * view, the two logo views and the title by id, in that order, and throws naming the first absent
 * one; otherwise it stores all four in an immutable holder.
 */
package ru.obretec.mobile.ebs.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obretec.mobile.ebs.gosuslugi.android.R;
import ru.obretec.mobile.ebs.ui.widget.ErrorView;

public final class FragmentWelcomePinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final AppCompatTextView initialLogo;

  /**
   * bind requires both this view and initialLogo to exist; this class does not choose which of
   * them is shown.
   */
  @NonNull
  public final ImageView initialLogoDefault;

  @NonNull
  public final AppCompatTextView welcomeTitle;

  private FragmentWelcomePinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView errorView, @NonNull AppCompatTextView initialLogo,
      @NonNull ImageView initialLogoDefault, @NonNull AppCompatTextView welcomeTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.initialLogo = initialLogo;
    this.initialLogoDefault = initialLogoDefault;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout holding error_view, initial_logo, initial_logo_default and
   * welcomeTitle. Any absent id ends in NullPointerException, and a root of the wrong class ends
   * in ClassCastException at the constructor call.
   */
  @NonNull
  public static FragmentWelcomePinCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.initial_logo;
      AppCompatTextView initialLogo = ViewBindings.findChildViewById(rootView, id);
      if (initialLogo == null) {
        break missingId;
      }

      id = R.id.initial_logo_default;
      ImageView initialLogoDefault = ViewBindings.findChildViewById(rootView, id);
      if (initialLogoDefault == null) {
        break missingId;
      }

      id = R.id.welcomeTitle;
      AppCompatTextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      return new FragmentWelcomePinCodeBinding((ConstraintLayout) rootView, errorView, initialLogo,
          initialLogoDefault, welcomeTitle);
    }
    // id still holds the last id tried. For example, when initial_logo_default is missing, the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
