package ru.obretec.mobile.ebs.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is an AppCompatButton. It exposes no child views.
 */
public final class ItemDevErrorBinding implements ViewBinding {
  @Nullable
  private AppCompatButton rootView;

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }
}
