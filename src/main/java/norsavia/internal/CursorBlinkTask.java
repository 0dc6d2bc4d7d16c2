package norsavia.internal;

import com.norsavia.secureinput.widget.SafeEditText;

import java.lang.reflect.Field;

/** One blink of a secure field's cursor: flips whether it is drawn and redraws the field. */
public final class CursorBlinkTask implements Runnable {
    // The blink state is the field's own and private to it; looked up once, not on every blink.
    private static final Field CURSOR_ON = cursorOnField();

    private final SafeEditText owner;

    public CursorBlinkTask(SafeEditText owner) {
        this.owner = owner;
    }

    private static Field cursorOnField() {
        try {
            Field cursorOn = SafeEditText.class.getDeclaredField("cursorOn");
            cursorOn.setAccessible(true);
            return cursorOn;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void run() {
        try {
            CURSOR_ON.setBoolean(owner, !CURSOR_ON.getBoolean(owner));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        owner.postInvalidate();
    }
}
