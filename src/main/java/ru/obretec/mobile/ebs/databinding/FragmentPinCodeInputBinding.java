/*
 * Holds typed references to the views of the PIN input layout and creates them from an inflated
 * root. bind looks up each id in a fixed order and, as soon as one is missing, throws with that
 * id's resource name; only when all are found does it call the private constructor. getRoot
 * returns the root cast to ConstraintLayout, which the layout must therefore have as its top view.
 */
package ru.obretec.mobile.ebs.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obretec.ebs.core.ui.view.ProgressBarWithMessage;
import ru.obretec.mobile.ebs.gosuslugi.android.R;
import ru.obretec.mobile.ebs.ui.widget.ErrorView;
import ru.obretec.mobile.ebs.ui.widget.PinCodeRoundView;

/**
 * Typed references to the PIN code input layout. Every view with an id is required.
 */
public final class FragmentPinCodeInputBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backspace;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility sets that of every view
   * it references.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView description;

  /**
   * Each of the ten digit keys has its own field, one per id from digit_0 to digit_9, and there is
   * no array to index them by value.
   */
  @NonNull
  public final Button digit0;

  @NonNull
  public final Button digit1;

  @NonNull
  public final Button digit2;

  @NonNull
  public final Button digit3;

  @NonNull
  public final Button digit4;

  @NonNull
  public final Button digit5;

  @NonNull
  public final Button digit6;

  @NonNull
  public final Button digit7;

  @NonNull
  public final Button digit8;

  @NonNull
  public final Button digit9;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final TextView forgotPin;

  @NonNull
  public final AppCompatTextView initialLogo;

  @NonNull
  public final ImageView initialLogoDefault;

  /**
   * Like every field, this is typed by the class bind casts to, so a layout that gives this id to
   * another view type fails in bind.
   */
  @NonNull
  public final PinCodeRoundView pinCodeView;

  @NonNull
  public final TextView pinErrorText;

  @NonNull
  public final ProgressBarWithMessage progressBar;

  @NonNull
  public final AppCompatTextView welcomeTitle;

  /**
   * Private, so bind is the only way to build an instance; the arguments follow the field order
   * and none is null.
   */
  private FragmentPinCodeInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backspace, @NonNull Group contentGroup, @NonNull TextView description, @NonNull Button digit0, @NonNull Button digit1, @NonNull Button digit2, @NonNull Button digit3, @NonNull Button digit4, @NonNull Button digit5, @NonNull Button digit6, @NonNull Button digit7, @NonNull Button digit8, @NonNull Button digit9, @NonNull ErrorView errorView, @NonNull ImageView exitButton, @NonNull TextView forgotPin, @NonNull AppCompatTextView initialLogo, @NonNull ImageView initialLogoDefault, @NonNull PinCodeRoundView pinCodeView, @NonNull TextView pinErrorText, @NonNull ProgressBarWithMessage progressBar, @NonNull AppCompatTextView welcomeTitle) {
    this.rootView = rootView;
    this.backspace = backspace;
    this.contentGroup = contentGroup;
    this.description = description;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.digit7 = digit7;
    this.digit8 = digit8;
    this.digit9 = digit9;
    this.errorView = errorView;
    this.exitButton = exitButton;
    this.forgotPin = forgotPin;
    this.initialLogo = initialLogo;
    this.initialLogoDefault = initialLogoDefault;
    this.pinCodeView = pinCodeView;
    this.pinErrorText = pinErrorText;
    this.progressBar = progressBar;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView is the layout's top view, and the lookups search its descendants, not the root
   * itself. Each found view is cast to the declared type through the generic return, so a wrong
   * view type throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentPinCodeInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it names the view that failed. For
      // example, with digit_3 absent, the chain stops at that step and the message ends in that
      // id's resource name, of the form package:id/digit_3.
      id = R.id.backspace;
      ImageView backspace = ViewBindings.findChildViewById(rootView, id);
      if (backspace == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.digit_0;
      Button digit0 = ViewBindings.findChildViewById(rootView, id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit_1;
      Button digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit_2;
      Button digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit_3;
      Button digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit_4;
      Button digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit_5;
      Button digit5 = ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.digit_6;
      Button digit6 = ViewBindings.findChildViewById(rootView, id);
      if (digit6 == null) {
        break missingId;
      }

      id = R.id.digit_7;
      Button digit7 = ViewBindings.findChildViewById(rootView, id);
      if (digit7 == null) {
        break missingId;
      }

      id = R.id.digit_8;
      Button digit8 = ViewBindings.findChildViewById(rootView, id);
      if (digit8 == null) {
        break missingId;
      }

      id = R.id.digit_9;
      Button digit9 = ViewBindings.findChildViewById(rootView, id);
      if (digit9 == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.exit_button;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.forgot_pin;
      TextView forgotPin = ViewBindings.findChildViewById(rootView, id);
      if (forgotPin == null) {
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

      id = R.id.pin_code_view;
      PinCodeRoundView pinCodeView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeView == null) {
        break missingId;
      }

      id = R.id.pin_error_text;
      TextView pinErrorText = ViewBindings.findChildViewById(rootView, id);
      if (pinErrorText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBarWithMessage progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id is camelCase in the layout, unlike the snake_case ids above, and the field name
      // comes out the same.
      id = R.id.welcomeTitle;
      AppCompatTextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentPinCodeInputBinding((ConstraintLayout) rootView, backspace, contentGroup, description, digit0, digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9, errorView, exitButton, forgotPin, initialLogo, initialLogoDefault, pinCodeView, pinErrorText, progressBar, welcomeTitle);
    }
    // getResourceName returns the full package, type and entry name, so the message identifies the
    // exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
