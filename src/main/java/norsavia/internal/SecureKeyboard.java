/*
 * Keeps a secure field's keyboard state in public fields that other code sets: the target field,
 * the dialog, vibration settings and the content view a pan moved. Each key code vibrates when
 * enabled and then goes to the target; hide and dismiss both close the dialog, put the panned
 * content back and clear shown.
 */
package norsavia.internal;

import android.app.Activity;
import android.os.Vibrator;
import android.view.View;

import com.norsavia.secureinput.widget.SafeEditText;
import com.norsavia.secureinput.widget.WindowSecureInputMode;

import java.util.ArrayList;
import java.util.List;

/** The on-screen keyboard of a secure field: its keys go straight to the field, never to an IME. */
public final class SecureKeyboard implements OnSecureKeyListener {
    public Activity activity;
    public boolean shown;
    public boolean vibrationEnabled;
    public long vibrationDuration;
    public Vibrator vibrator;
    public KeyboardDialog keyboardDialog;
    public WindowSecureInputMode windowInputMode;
    public final List<String> keyboards = new ArrayList<>();
    public int keyboardType;
    public SafeEditText target;
    public View contentView;
    public float contentViewY;

    /** Digits first, then letters. */
    public void setupKeyboards() {
        // Cleared first so a second call does not append the two layouts again.
        keyboards.clear();
        keyboards.add("1234567890");
        keyboards.add("qwertyuiopasdfghjklzxcvbnm");
        keyboardType = 0;
    }

    @Override
    public void onKey(int primaryCode) {
        if (vibrationEnabled && vibrator != null) {
            vibrator.vibrate(vibrationDuration);
        }
        // Read once into a local so the null check and the call see the same field even if target
        // is reassigned meanwhile.
        SafeEditText field = target;
        if (field != null) {
            field.onKey(primaryCode);
        }
    }

    /** Puts back the content a pan moved. */
    private void restoreContent() {
        if (contentView != null) {
            contentView.setY(contentViewY);
            // Cleared after the move back so a later hide or dismiss does not reset the position a
            // second time.
            contentView = null;
        }
    }

    public void hide() {
        if (keyboardDialog != null) {
            keyboardDialog.hide();
        }
        restoreContent();
        shown = false;
    }

    public void dismiss() {
        if (keyboardDialog != null) {
            keyboardDialog.dismiss();
        }
        restoreContent();
        shown = false;
    }
}
