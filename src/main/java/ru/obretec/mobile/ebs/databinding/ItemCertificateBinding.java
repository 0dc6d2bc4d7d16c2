/*
 * Creates or wraps a certificate row whose whole layout is a single ImageTextImageView. inflate
 * builds item_certificate, optionally adds it to parent, and calls bind, which wraps the root and
 * exposes it both through getRoot and as imageView.
 */
package ru.obretec.mobile.ebs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.obretec.mobile.ebs.gosuslugi.android.R;
import ru.obretec.mobile.ebs.ui.widget.ImageTextImageView;

public final class ItemCertificateBinding implements ViewBinding {
  @NonNull
  private final ImageTextImageView rootView;

  @NonNull
  public final ImageTextImageView imageView;

  private ItemCertificateBinding(@NonNull ImageTextImageView rootView,
      @NonNull ImageTextImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageTextImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertificateBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure bind reports by message; the
    // exception text is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the widget, so this cast throws ClassCastException if the layout's top
    // view is another class; rootView and imageView end up as the same object.
    ImageTextImageView imageView = (ImageTextImageView) rootView;

    return new ItemCertificateBinding((ImageTextImageView) rootView, imageView);
  }
}
