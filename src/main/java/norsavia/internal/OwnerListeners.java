package norsavia.internal;

import com.norsavia.secureinput.widget.SafeEditText;

import java.lang.reflect.Field;

/** Reads the listeners a secure field keeps to itself (its setters store them, never pass them on). */
final class OwnerListeners {
    private OwnerListeners() {
    }

    @SuppressWarnings("unchecked")
    static <T> T get(SafeEditText owner, String name) {
        try {
            Field field = SafeEditText.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
