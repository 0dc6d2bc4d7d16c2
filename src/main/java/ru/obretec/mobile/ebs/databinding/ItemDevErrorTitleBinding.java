package ru.obretec.mobile.ebs.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a TextView. It exposes no child views.
 */
public final class ItemDevErrorTitleBinding implements ViewBinding {
  @Nullable
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
