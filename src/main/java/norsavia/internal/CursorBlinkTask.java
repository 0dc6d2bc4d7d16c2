package norsavia.internal;

import com.norsavia.secureinput.widget.SafeEditText;

import java.lang.reflect.Field;

/** One blink of a secure field's cursor: flips whether it is drawn and redraws the field. */
public final class CursorBlinkTask implements Runnable {
    private final SafeEditText owner;

    public CursorBlinkTask(SafeEditText owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The blink state is the field's own and private to it.
            Field cursorOn = SafeEditText.class.getDeclaredField("cursorOn");
            cursorOn.setAccessible(true);
            cursorOn.setBoolean(owner, !cursorOn.getBoolean(owner));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        owner.postInvalidate();
    }
}
