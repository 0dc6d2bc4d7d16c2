package norsavia.internal;

import android.view.View;

import com.norsavia.secureinput.widget.SafeEditText;

/** A long press on a secure field offers no copy or paste; the field's own listener still hears it. */
public final class LongClickHandler implements View.OnLongClickListener {
    private final SafeEditText owner;

    public LongClickHandler(SafeEditText owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        View.OnLongClickListener listener = OwnerListeners.get(owner, "longClickListener");
        if (listener != null) {
            listener.onLongClick(view);
        }
        return true;
    }
}
