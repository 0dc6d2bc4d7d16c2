/*
 * Parcels a secure field's view state after the superclass's own state and reads it back through
 * CREATOR; its fields are reached only through static getters and setters that take the state as
 * an argument.
 */
package norsavia.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** A secure field's saved state: its key, text length, cursor and display flags, never its text. */
public final class SavedState extends View.BaseSavedState {
    private String key;
    private int textLength;
    private int cursorPosition;
    private boolean showText;
    private boolean cursorVisible;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: key, length, cursor, then
     * the two flags; changing one order without the other corrupts the restored state.
     */
    private SavedState(Parcel in) {
        super(in);
        key = in.readString();
        textLength = in.readInt();
        cursorPosition = in.readInt();
        // Booleans travel as ints, 1 or 0, as writeToParcel stores them; any non-zero value reads
        // as true.
        showText = in.readInt() != 0;
        cursorVisible = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The superclass's state goes first because the Parcel constructor's super(in) reads it
        // first.
        super.writeToParcel(out, flags);
        out.writeString(key);
        out.writeInt(textLength);
        out.writeInt(cursorPosition);
        out.writeInt(showText ? 1 : 0);
        out.writeInt(cursorVisible ? 1 : 0);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };

    public static CharSequence getKey(SavedState state) {
        return state.key;
    }

    public static void setKey(SavedState state, CharSequence key) {
        // Kept as a String so writeString can parcel it; a null key stays null.
        state.key = key == null ? null : key.toString();
    }

    public static int getTextLength(SavedState state) {
        return state.textLength;
    }

    public static void setTextLength(SavedState state, int length) {
        state.textLength = length;
    }

    public static int getCursorPosition(SavedState state) {
        return state.cursorPosition;
    }

    public static void setCursorPosition(SavedState state, int position) {
        state.cursorPosition = position;
    }

    public static boolean getShowText(SavedState state) {
        return state.showText;
    }

    public static void setShowText(SavedState state, boolean showText) {
        state.showText = showText;
    }

    public static boolean getCursorVisible(SavedState state) {
        return state.cursorVisible;
    }

    public static void setCursorVisible(SavedState state, boolean visible) {
        state.cursorVisible = visible;
    }
}
