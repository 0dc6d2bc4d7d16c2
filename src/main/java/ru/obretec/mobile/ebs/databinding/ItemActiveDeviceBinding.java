/*
 * Creates or wraps the view for one active-device row. inflate builds item_active_device and
 * passes its root to bind. bind looks up a guideline, a circle view, the current-device label and
 * its group, the device and platform names and the unbind button, then returns them in an
 * immutable holder. Any absent child aborts binding with a NullPointerException naming its id.
 */
package ru.obretec.mobile.ebs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rt.omni_ui.R;

/**
 * The imported R is the ru.rt.omni_ui class, so unqualified R.id and R.layout references resolve
 * there, while the app's own resources are written fully qualified.
 */
public final class ItemActiveDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout guideline draws nothing itself, but bind still requires it to be present.
   */
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final View circle;

  @NonNull
  public final AppCompatTextView currentDevice;

  @NonNull
  public final AppCompatTextView deviceName;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling it
   * changes all of those views at once rather than one widget.
   */
  @NonNull
  public final Group groupCurrentDevice;

  @NonNull
  public final AppCompatTextView platformName;

  @NonNull
  public final AppCompatTextView unbindButton;

  private ItemActiveDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottom,
      @NonNull View circle, @NonNull AppCompatTextView currentDevice,
      @NonNull AppCompatTextView deviceName, @NonNull Group groupCurrentDevice,
      @NonNull AppCompatTextView platformName, @NonNull AppCompatTextView unbindButton) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.circle = circle;
    this.currentDevice = currentDevice;
    this.deviceName = deviceName;
    this.groupCurrentDevice = groupCurrentDevice;
    this.platformName = platformName;
    this.unbindButton = unbindButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the unqualified R in this file is the ru.rt.omni_ui one. The
    // inflater uses parent for layout params only, and adding is done by hand so bind gets the row
    // root.
    View root = inflater.inflate(ru.obretec.mobile.ebs.gosuslugi.android.R.layout.item_active_device,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // bottom is the only id taken from the imported ru.rt.omni_ui R; every other id below is the
      // app's own.
      id = R.id.bottom;
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = ru.obretec.mobile.ebs.gosuslugi.android.R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = ru.obretec.mobile.ebs.gosuslugi.android.R.id.current_device;
      AppCompatTextView currentDevice = ViewBindings.findChildViewById(rootView, id);
      if (currentDevice == null) {
        break missingId;
      }

      id = ru.obretec.mobile.ebs.gosuslugi.android.R.id.device_name;
      AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = ru.obretec.mobile.ebs.gosuslugi.android.R.id.group_current_device;
      // The assignment casts findChildViewById's generic result to Group, so a view of another
      // class under this id gives ClassCastException instead of the missing-view message.
      Group groupCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (groupCurrentDevice == null) {
        break missingId;
      }

      id = ru.obretec.mobile.ebs.gosuslugi.android.R.id.platform_name;
      AppCompatTextView platformName = ViewBindings.findChildViewById(rootView, id);
      if (platformName == null) {
        break missingId;
      }

      id = ru.obretec.mobile.ebs.gosuslugi.android.R.id.unbind_button;
      AppCompatTextView unbindButton = ViewBindings.findChildViewById(rootView, id);
      if (unbindButton == null) {
        break missingId;
      }

      return new ItemActiveDeviceBinding((ConstraintLayout) rootView, bottom, circle,
          currentDevice, deviceName, groupCurrentDevice, platformName, unbindButton);
    }
    // Example: if unbind_button is absent after all the others were found, id still equals
    // R.id.unbind_button, and getResourceName turns it into the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
