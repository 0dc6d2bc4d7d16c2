/*
 * Creates or wraps a heading row whose layout is a single TextView. inflate builds
 * item_faq_answer_another_questions_title, optionally adds it to parent, and calls bind, which
 * exposes the root both through getRoot and as titleView.
 */
package ru.obretec.mobile.ebs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.obretec.mobile.ebs.gosuslugi.android.R;

public final class ItemFaqAnswerAnotherQuestionsTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; bind obtains it by casting, not by looking up an id.
   */
  @NonNull
  public final TextView titleView;

  private ItemFaqAnswerAnotherQuestionsTitleBinding(@NonNull TextView rootView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqAnswerAnotherQuestionsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the row is added by hand so that bind receives the
    // TextView and not parent.
    View root = inflater.inflate(R.layout.item_faq_answer_another_questions_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqAnswerAnotherQuestionsTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView titleView = (TextView) rootView;

    return new ItemFaqAnswerAnotherQuestionsTitleBinding((TextView) rootView, titleView);
  }
}
