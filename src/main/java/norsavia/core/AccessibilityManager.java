/*
 * Implements Accessibility around a context that it only stores and exposes as a field.
 */
package norsavia.core;

import android.content.Context;

import com.norsavia.accessibility.Accessibility;

public final class AccessibilityManager implements Accessibility {
    public final Context context;

    public AccessibilityManager(Context context) {
        this.context = context;
    }
}
