/*
 * Creates or wraps the view for one bank-service card. inflate builds item_bank_service and hands
 * the root to bind, which resolves twenty views by id. bind stops with a NullPointerException at
 * the first absent view and otherwise fills an immutable holder. The card has three condition
 * rows, each with a title and a message; each of these and the conditions layout has a twin under
 * an id ending in _invisible, which bind requires just as strictly. The image and title ids come
 * from the ru.rt.omni_ui resources, and the root is stored twice, as rootView and as itemLayout.
 */
package ru.obretec.mobile.ebs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obretec.mobile.ebs.gosuslugi.android.R;

public final class ItemBankServiceBinding implements ViewBinding {
  /**
   * Root of the card, returned by getRoot and also exposed as itemLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bank;

  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final AppCompatTextView buttonHint;

  /**
   * Paired with conditionsLayoutInvisible; this class only stores both, and nothing here keeps
   * their contents in step.
   */
  @NonNull
  public final LinearLayout conditionsLayout;

  @NonNull
  public final LinearLayout conditionsLayoutInvisible;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView firstConditionMessage;

  @NonNull
  public final AppCompatTextView firstConditionMessageInvisible;

  @NonNull
  public final AppCompatTextView firstConditionTitle;

  @NonNull
  public final AppCompatTextView firstConditionTitleInvisible;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by looking up an id.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatTextView secondConditionMessage;

  @NonNull
  public final AppCompatTextView secondConditionMessageInvisible;

  @NonNull
  public final AppCompatTextView secondConditionTitle;

  @NonNull
  public final AppCompatTextView secondConditionTitleInvisible;

  @NonNull
  public final AppCompatTextView thirdConditionMessage;

  @NonNull
  public final AppCompatTextView thirdConditionMessageInvisible;

  @NonNull
  public final AppCompatTextView thirdConditionTitle;

  @NonNull
  public final AppCompatTextView thirdConditionTitleInvisible;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters follow field order, which is alphabetical by name rather than layout order. With
   * twenty-two arguments, mostly of the same type, swapping two of them still compiles, so the
   * call in bind must stay aligned with this list.
   */
  private ItemBankServiceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView bank,
      @NonNull AppCompatTextView button, @NonNull AppCompatTextView buttonHint,
      @NonNull LinearLayout conditionsLayout, @NonNull LinearLayout conditionsLayoutInvisible,
      @NonNull View divider, @NonNull AppCompatTextView firstConditionMessage,
      @NonNull AppCompatTextView firstConditionMessageInvisible,
      @NonNull AppCompatTextView firstConditionTitle,
      @NonNull AppCompatTextView firstConditionTitleInvisible, @NonNull ImageView image,
      @NonNull ConstraintLayout itemLayout, @NonNull AppCompatTextView secondConditionMessage,
      @NonNull AppCompatTextView secondConditionMessageInvisible,
      @NonNull AppCompatTextView secondConditionTitle,
      @NonNull AppCompatTextView secondConditionTitleInvisible,
      @NonNull AppCompatTextView thirdConditionMessage,
      @NonNull AppCompatTextView thirdConditionMessageInvisible,
      @NonNull AppCompatTextView thirdConditionTitle,
      @NonNull AppCompatTextView thirdConditionTitleInvisible, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.bank = bank;
    this.button = button;
    this.buttonHint = buttonHint;
    this.conditionsLayout = conditionsLayout;
    this.conditionsLayoutInvisible = conditionsLayoutInvisible;
    this.divider = divider;
    this.firstConditionMessage = firstConditionMessage;
    this.firstConditionMessageInvisible = firstConditionMessageInvisible;
    this.firstConditionTitle = firstConditionTitle;
    this.firstConditionTitleInvisible = firstConditionTitleInvisible;
    this.image = image;
    this.itemLayout = itemLayout;
    this.secondConditionMessage = secondConditionMessage;
    this.secondConditionMessageInvisible = secondConditionMessageInvisible;
    this.secondConditionTitle = secondConditionTitle;
    this.secondConditionTitleInvisible = secondConditionTitleInvisible;
    this.thirdConditionMessage = thirdConditionMessage;
    this.thirdConditionMessageInvisible = thirdConditionMessageInvisible;
    this.thirdConditionTitle = thirdConditionTitle;
    this.thirdConditionTitleInvisible = thirdConditionTitleInvisible;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the row is added by hand when attachToParent is true, so
    // bind always receives the card root and not parent.
    View root = inflater.inflate(R.layout.item_bank_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every id below. Lookups run alphabetically by
   * field, so with several views absent the exception names the alphabetically first one, for
   * example bank before button.
   */
  @NonNull
  public static ItemBankServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bank;
      AppCompatTextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_hint;
      AppCompatTextView buttonHint = ViewBindings.findChildViewById(rootView, id);
      if (buttonHint == null) {
        break missingId;
      }

      id = R.id.conditions_layout;
      LinearLayout conditionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionsLayout == null) {
        break missingId;
      }

      id = R.id.conditions_layout_invisible;
      LinearLayout conditionsLayoutInvisible = ViewBindings.findChildViewById(rootView, id);
      if (conditionsLayoutInvisible == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_condition_message;
      AppCompatTextView firstConditionMessage = ViewBindings.findChildViewById(rootView, id);
      if (firstConditionMessage == null) {
        break missingId;
      }

      id = R.id.first_condition_message_invisible;
      AppCompatTextView firstConditionMessageInvisible = ViewBindings.findChildViewById(rootView, id);
      if (firstConditionMessageInvisible == null) {
        break missingId;
      }

      id = R.id.first_condition_title;
      AppCompatTextView firstConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstConditionTitle == null) {
        break missingId;
      }

      id = R.id.first_condition_title_invisible;
      AppCompatTextView firstConditionTitleInvisible = ViewBindings.findChildViewById(rootView, id);
      if (firstConditionTitleInvisible == null) {
        break missingId;
      }

      // image is resolved against ru.rt.omni_ui.R, so the layout must declare this view with that
      // library's id.
      id = ru.rt.omni_ui.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Placed in field order, this cast cannot fail on absence. If the root is another class it
      // throws ClassCastException, after the first eleven lookups have already run.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.second_condition_message;
      AppCompatTextView secondConditionMessage = ViewBindings.findChildViewById(rootView, id);
      if (secondConditionMessage == null) {
        break missingId;
      }

      id = R.id.second_condition_message_invisible;
      AppCompatTextView secondConditionMessageInvisible = ViewBindings.findChildViewById(rootView, id);
      if (secondConditionMessageInvisible == null) {
        break missingId;
      }

      id = R.id.second_condition_title;
      AppCompatTextView secondConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondConditionTitle == null) {
        break missingId;
      }

      id = R.id.second_condition_title_invisible;
      AppCompatTextView secondConditionTitleInvisible = ViewBindings.findChildViewById(rootView, id);
      if (secondConditionTitleInvisible == null) {
        break missingId;
      }

      id = R.id.third_condition_message;
      AppCompatTextView thirdConditionMessage = ViewBindings.findChildViewById(rootView, id);
      if (thirdConditionMessage == null) {
        break missingId;
      }

      id = R.id.third_condition_message_invisible;
      AppCompatTextView thirdConditionMessageInvisible = ViewBindings.findChildViewById(rootView, id);
      if (thirdConditionMessageInvisible == null) {
        break missingId;
      }

      id = R.id.third_condition_title;
      AppCompatTextView thirdConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdConditionTitle == null) {
        break missingId;
      }

      id = R.id.third_condition_title_invisible;
      AppCompatTextView thirdConditionTitleInvisible = ViewBindings.findChildViewById(rootView, id);
      if (thirdConditionTitleInvisible == null) {
        break missingId;
      }

      // Like image, title uses the ru.rt.omni_ui id and is the last lookup, so reaching the
      // constructor means all twenty views were found.
      id = ru.rt.omni_ui.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemBankServiceBinding((ConstraintLayout) rootView, bank, button, buttonHint,
          conditionsLayout, conditionsLayoutInvisible, divider, firstConditionMessage,
          firstConditionMessageInvisible, firstConditionTitle, firstConditionTitleInvisible, image,
          itemLayout, secondConditionMessage, secondConditionMessageInvisible, secondConditionTitle,
          secondConditionTitleInvisible, thirdConditionMessage, thirdConditionMessageInvisible,
          thirdConditionTitle, thirdConditionTitleInvisible, title);
    }
    // Example: if third_condition_title_invisible is absent, every earlier lookup succeeded and id
    // holds that id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
