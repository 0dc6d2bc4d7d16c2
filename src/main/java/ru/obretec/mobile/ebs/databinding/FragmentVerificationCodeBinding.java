/*
 * Binds the views of an already inflated verification-code screen. bind looks up each required
 * child of the given root by id and stops at the first one that is absent, throwing. Otherwise it
 * passes every found view to the private constructor, and the resulting object only holds final
 * references. Callers reach the widgets through the public fields and the root through getRoot.
 * The app bar is kept as its own nested binding, and the four shimmer lines and the shimmer switch
 * are bound as plain View instances.
 */
package ru.obretec.mobile.ebs.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obretec.ebs.core.ui.view.ProgressBarWithText;
import ru.obretec.mobile.ebs.gosuslugi.android.R;
import ru.obretec.mobile.ebs.ui.security.VerificationCodeView;
import ru.obretec.mobile.ebs.ui.widget.ErrorView;

public final class FragmentVerificationCodeBinding implements ViewBinding {
  /**
   * Root handed to bind, cast to FrameLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding built from the view found under R.id.appbar, so the app bar's children are
   * reached through this object rather than through fields of this class.
   */
  @NonNull
  public final WidgetAppbarV2Binding appbar;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressBarWithText progressBar;

  @NonNull
  public final FrameLayout shimmer;

  /**
   * Declared as plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View shimmerLine1;

  @NonNull
  public final View shimmerLine2;

  @NonNull
  public final View shimmerLine3;

  @NonNull
  public final View shimmerLine4;

  @NonNull
  public final View shimmerSwitch;

  @NonNull
  public final VerificationCodeView verificationCodeBlock;

  private FragmentVerificationCodeBinding(@NonNull FrameLayout rootView,
      @NonNull WidgetAppbarV2Binding appbar, @NonNull ErrorView errorView,
      @NonNull ProgressBarWithText progressBar, @NonNull FrameLayout shimmer,
      @NonNull View shimmerLine1, @NonNull View shimmerLine2, @NonNull View shimmerLine3,
      @NonNull View shimmerLine4, @NonNull View shimmerSwitch,
      @NonNull VerificationCodeView verificationCodeBlock) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.shimmer = shimmer;
    this.shimmerLine1 = shimmerLine1;
    this.shimmerLine2 = shimmerLine2;
    this.shimmerLine3 = shimmerLine3;
    this.shimmerLine4 = shimmerLine4;
    this.shimmerSwitch = shimmerSwitch;
    this.verificationCodeBlock = verificationCodeBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a FrameLayout that contains all ten ids below. Lookups run in field
   * order, so when several ids are absent the exception names the earliest one.
   */
  @NonNull
  public static FragmentVerificationCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar's own bind runs only after the lookup succeeded, so a missing app bar is
      // reported here under R.id.appbar.
      WidgetAppbarV2Binding binding_appbar = WidgetAppbarV2Binding.bind(appbar);

      id = R.id.error_view;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with the right id but another class fails with ClassCastException, not with the
      // missing-view message.
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBarWithText progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shimmer;
      FrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.shimmer_line1;
      View shimmerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLine1 == null) {
        break missingId;
      }

      id = R.id.shimmer_line2;
      View shimmerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLine2 == null) {
        break missingId;
      }

      id = R.id.shimmer_line3;
      View shimmerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLine3 == null) {
        break missingId;
      }

      id = R.id.shimmer_line4;
      View shimmerLine4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLine4 == null) {
        break missingId;
      }

      id = R.id.shimmer_switch;
      View shimmerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSwitch == null) {
        break missingId;
      }

      id = R.id.verification_code_block;
      VerificationCodeView verificationCodeBlock = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeBlock == null) {
        break missingId;
      }

      // This cast runs only after all lookups succeed, so a root of the wrong class surfaces here
      // as ClassCastException.
      return new FragmentVerificationCodeBinding((FrameLayout) rootView, binding_appbar, errorView,
          progressBar, shimmer, shimmerLine1, shimmerLine2, shimmerLine3, shimmerLine4,
          shimmerSwitch, verificationCodeBlock);
    }
    // Example: if shimmer_line3 is absent, id still holds R.id.shimmer_line3 from its last
    // assignment, and that id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
