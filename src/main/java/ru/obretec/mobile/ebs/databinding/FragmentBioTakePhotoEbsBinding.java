/*
 * Gives typed, final references to the views of a layout whose root is a FrameLayout, among them a
 * CameraX PreviewView, a PhotoFrame, an ErrorView, a ProgressBar, text views, image views and
 * ConstraintLayout helpers. The static bind method is the only way in: it looks up twenty children
 * by resource id, in a fixed order, and either passes them all with the cast root to the private
 * constructor or throws naming the first id it could not find. Once built, the binding just holds
 * these references; it keeps no other state and does no view work itself.
 */
package ru.obretec.mobile.ebs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obretec.mobile.ebs.gosuslugi.android.R;
import ru.obretec.mobile.ebs.ui.widget.ErrorView;
import ru.obretec.mobile.ebs.ui.widget.PhotoFrame;

public final class FragmentBioTakePhotoEbsBinding implements ViewBinding {
  /**
   * The view bind was called with, kept as a FrameLayout; getRoot exposes it, while the children
   * are public fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout appbar;

  @NonNull
  public final Barrier barrierAppbar;

  @NonNull
  public final View blackPlaceholder;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final PhotoFrame frameCenter;

  @NonNull
  public final Guideline guidelineActionbar;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final CardView hintPlaceholder;

  @NonNull
  public final FrameLayout hintTakenPhoto;

  @NonNull
  public final ProgressBar loadProgressBar;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final AppCompatTextView retake;

  @NonNull
  public final AppCompatTextView sendPhoto;

  @NonNull
  public final AppCompatTextView skip;

  @NonNull
  public final AppCompatImageView switchCameraButton;

  @NonNull
  public final ImageView takePhoto;

  @NonNull
  public final ImageView takenPhoto;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which passes in non-null views found under the
   * root; the constructor stores them without checks.
   */
  private FragmentBioTakePhotoEbsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout appbar, @NonNull Barrier barrierAppbar,
      @NonNull View blackPlaceholder, @NonNull ConstraintLayout container,
      @NonNull ErrorView errorView, @NonNull ConstraintLayout footer,
      @NonNull PhotoFrame frameCenter, @NonNull Guideline guidelineActionbar,
      @NonNull AppCompatTextView hint, @NonNull CardView hintPlaceholder,
      @NonNull FrameLayout hintTakenPhoto, @NonNull ProgressBar loadProgressBar,
      @NonNull PreviewView preview, @NonNull AppCompatTextView retake,
      @NonNull AppCompatTextView sendPhoto, @NonNull AppCompatTextView skip,
      @NonNull AppCompatImageView switchCameraButton, @NonNull ImageView takePhoto,
      @NonNull ImageView takenPhoto, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.barrierAppbar = barrierAppbar;
    this.blackPlaceholder = blackPlaceholder;
    this.container = container;
    this.errorView = errorView;
    this.footer = footer;
    this.frameCenter = frameCenter;
    this.guidelineActionbar = guidelineActionbar;
    this.hint = hint;
    this.hintPlaceholder = hintPlaceholder;
    this.hintTakenPhoto = hintTakenPhoto;
    this.loadProgressBar = loadProgressBar;
    this.preview = preview;
    this.retake = retake;
    this.sendPhoto = sendPhoto;
    this.skip = skip;
    this.switchCameraButton = switchCameraButton;
    this.takePhoto = takePhoto;
    this.takenPhoto = takenPhoto;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same view object that bind received, typed as FrameLayout, which meets
   * ViewBinding's contract of a root view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the inflated root of the matching layout; each child is found with
   * ViewBindings.findChildViewById, which returns null when no view under the root carries the id.
   */
  @NonNull
  public static FragmentBioTakePhotoEbsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends in an exception.
    int id;
    // The labeled block lets any failed lookup jump past the return with id still holding the id
    // that failed; the code after the block is reached only this way, since a full pass ends in
    // the return.
    missingId: {
      // Lookup order fixes which id gets reported: if both appbar and hint are absent, the break
      // happens here and the message names appbar, never hint.
      id = R.id.appbar;
      ConstraintLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.barrier_appbar;
      Barrier barrierAppbar = ViewBindings.findChildViewById(rootView, id);
      if (barrierAppbar == null) {
        break missingId;
      }

      id = R.id.black_placeholder;
      View blackPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (blackPlaceholder == null) {
        break missingId;
      }

      // This id comes from the ru.rt.omni_ui R class, not the app's own R, so the container view
      // in the layout must use that library's container id.
      id = ru.rt.omni_ui.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.frame_center;
      PhotoFrame frameCenter = ViewBindings.findChildViewById(rootView, id);
      if (frameCenter == null) {
        break missingId;
      }

      id = R.id.guideline_actionbar;
      Guideline guidelineActionbar = ViewBindings.findChildViewById(rootView, id);
      if (guidelineActionbar == null) {
        break missingId;
      }

      id = R.id.hint;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hint_placeholder;
      CardView hintPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (hintPlaceholder == null) {
        break missingId;
      }

      id = R.id.hint_taken_photo;
      FrameLayout hintTakenPhoto = ViewBindings.findChildViewById(rootView, id);
      if (hintTakenPhoto == null) {
        break missingId;
      }

      id = R.id.load_progress_bar;
      ProgressBar loadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressBar == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.retake;
      AppCompatTextView retake = ViewBindings.findChildViewById(rootView, id);
      if (retake == null) {
        break missingId;
      }

      id = R.id.send_photo;
      AppCompatTextView sendPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sendPhoto == null) {
        break missingId;
      }

      id = R.id.skip;
      AppCompatTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.switch_camera_button;
      AppCompatImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.take_photo;
      ImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.taken_photo;
      ImageView takenPhoto = ViewBindings.findChildViewById(rootView, id);
      if (takenPhoto == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast runs only after all twenty lookups succeed; a root that is not a FrameLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new FragmentBioTakePhotoEbsBinding((FrameLayout) rootView, appbar, barrierAppbar,
          blackPlaceholder, container, errorView, footer, frameCenter, guidelineActionbar, hint,
          hintPlaceholder, hintTakenPhoto, loadProgressBar, preview, retake, sendPhoto, skip,
          switchCameraButton, takePhoto, takenPhoto, toolbarTitle);
    }
    // Turns the numeric id into its full resource name, such as package:id/entry, so the message
    // says which view is missing instead of showing an int.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so a layout that lacks a view crashes at
    // bind time rather than leaving a null field for later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
