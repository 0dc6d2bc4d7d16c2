/*
 * Drives the secure input field inside a Robolectric activity. A tap opens a keyboard dialog whose
 * buttons edit the field, and direct key calls insert or delete at the cursor within a length
 * limit. Saved state restores the text only once. A helper builds and attaches a fresh field, and
 * a recursive search finds a keyboard button by its label.
 */
package com.norsavia.secureinput.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The secure input field takes text only from its own keyboard and keeps it out of the TextView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SafeEditTextTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private SafeEditText field() {
        SafeEditText field = new SafeEditText(activity);
        activity.setContentView(field);
        // Called by hand because the field is created in code, not inflated from a layout, where
        // this call would happen on its own.
        field.onFinishInflate();
        return field;
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals the label. It
     * returns null when nothing matches, so a missing key fails at the following click.
     */
    private static Button key(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTapOpensTheSecureKeyboardWhoseKeysEditTheField() {
        SafeEditText field = field();
        List<Integer> keys = new ArrayList<>();
        // Records every key code the field reports; the lambda returns the result of add, which is
        // true.
        field.setOnKeyListener((v, keyCode, event) -> keys.add(keyCode));

        field.performClick();
        // The keyboard is a dialog, so its keys live under the dialog's decor view, not under the
        // activity's.
        Dialog keyboard = ShadowDialog.getLatestDialog();
        View keys0 = keyboard.getWindow().getDecorView();
        key(keys0, "1").performClick();
        key(keys0, "2").performClick();
        key(keys0, "3").performClick();
        // The erase key: after 1, 2 and 3 it removes the 3, so pressing 7 next gives 127.
        key(keys0, "\u232B").performClick();
        key(keys0, "7").performClick();
        key(keys0, "OK").performClick();

        assertEquals("127", field.getText().toString());
        assertEquals(3, field.length());
        assertFalse(keyboard.isShowing());
        // Digit keys are not reported to the listener. Only erase and OK are, as DEL and then
        // ENTER.
        assertEquals(List.of(KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_ENTER), keys);
    }

    @Test
    public void editsFollowTheCursorAndTheLimit() {
        SafeEditText field = field();
        field.setText("abc");
        field.setSelection(1);
        // With the cursor after the a, x goes in at index 1 and the cursor moves past it to 2.
        field.onKey('x');
        assertEquals("axbc", field.getText().toString());
        assertEquals(2, field.getSelectionStart());

        // -5 deletes before the cursor. From axbc with the cursor at 2 it removes x, then a, then
        // does nothing at index 0, leaving bc with the cursor at 0.
        field.onKey(-5);
        field.onKey(-5);
        field.onKey(-5);
        assertEquals("bc", field.getText().toString());
        assertEquals(0, field.getSelectionStart());

        field.setCharactersLimit(4);
        // With a limit of 4, setText cuts abcdef to abcd, and the next key is dropped because the
        // field is full.
        field.setText("abcdef");
        assertEquals("abcd", field.getText().toString());
        field.onKey('z');
        assertEquals("abcd", field.getText().toString());
    }

    @Test
    public void theTextIsHiddenUnlessShownAndSurvivesOneStateRestore() {
        SafeEditText field = field();
        field.setText("4321");
        // getEditableText is null while the text is hidden, and showing the text exposes the
        // value.
        assertNull(field.getEditableText());
        field.setShowText(true);
        assertEquals("4321", field.getEditableText().toString());

        Parcelable state = field.onSaveInstanceState();
        SafeEditText restored = field();
        // The same saved state is handed to two new fields; only the first restore gets the text.
        restored.onRestoreInstanceState(state);
        SafeEditText again = field();
        again.onRestoreInstanceState(state);

        assertEquals("4321", restored.getText().toString());
        // The restored field exposes its text, so the show-text flag came back along with the
        // value.
        assertTrue(restored.getEditableText() != null);
        // The state is used up after one restore, so restoring it a second time gives empty text.
        assertEquals("", again.getText().toString());
    }
}
