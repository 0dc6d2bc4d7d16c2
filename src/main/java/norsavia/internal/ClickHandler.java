package norsavia.internal;

import android.view.View;

import com.norsavia.secureinput.widget.SafeEditText;

/** A tap on a secure field brings up its keyboard, then tells the field's own click listener. */
public final class ClickHandler implements View.OnClickListener {
    private final SafeEditText owner;

    public ClickHandler(SafeEditText owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.requestFocus();
        owner.showKeyboard();
        View.OnClickListener listener = OwnerListeners.get(owner, "clickListener");
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
