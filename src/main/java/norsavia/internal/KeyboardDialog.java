/*
 * Builds a dialog anchored at the bottom of the screen whose content is a vertical stack of key
 * rows. setKeyboard rebuilds the rows from a string, one key per character, and every key click
 * reaches the view's listener as an int code. getKeyboardHeight derives the height from the number
 * of rows.
 */
package norsavia.internal;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

/** The secure keyboard's window: rows of keys at the bottom of the screen, not focusable. */
public final class KeyboardDialog extends Dialog {
    private static final int KEYS_PER_ROW = 10;

    public final KeyboardView keyboardView;
    private final KeyEvent.DispatcherState dispatcherState;

    public KeyboardDialog(Context context, KeyEvent.DispatcherState dispatcherState) {
        super(context);
        this.dispatcherState = dispatcherState;
        keyboardView = new KeyboardView(context);
        // requestWindowFeature has to come before setContentView; Android throws an exception
        // otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(keyboardView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The field keeps the focus; the keyboard never takes it.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public void setKeyboard(String keys) {
        keyboardView.setKeys(keys);
    }

    /** The height the keys take: 48 dp a row. */
    public int getKeyboardHeight() {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The count includes the control row: 25 keys start rows at 0, 10 and 20, plus the control
        // row, so the height is 4 × 48 = 192 dp, or 384 px at density 2.
        return (int) (keyboardView.getChildCount() * 48 * density);
    }

    /** The key rows; each key sends its code to the listener. */
    public static final class KeyboardView extends LinearLayout {
        public OnSecureKeyListener listener;

        KeyboardView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void setKeys(String keys) {
            // Clearing first makes a second call replace the keyboard instead of adding to it; an
            // empty string leaves only the control row.
            removeAllViews();
            LinearLayout row = null;
            for (int i = 0; i < keys.length(); i++) {
                if (i % KEYS_PER_ROW == 0) {
                    row = addRow();
                }
                addKey(row, String.valueOf(keys.charAt(i)), keys.charAt(i));
            }
            LinearLayout controls = addRow();
            // The control keys send negative codes, which no char value can equal, so they never
            // clash with character keys.
            addKey(controls, "\u232B", -5);
            addKey(controls, "OK", -4);
        }

        private LinearLayout addRow() {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            addView(row);
            return row;
        }

        private void addKey(LinearLayout row, String label, int code) {
            Button key = new Button(getContext());
            key.setText(label);
            key.setOnClickListener(v -> {
                // The listener is read at click time, so it can be set after the keys are built;
                // while it is null, taps are ignored.
                if (listener != null) {
                    listener.onKey(code);
                }
            });
            // Zero width with weight 1 splits each row evenly, so the keys in a shorter last row
            // come out wider.
            row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
    }
}
