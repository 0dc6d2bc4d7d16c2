/*
 * Callback interface with one method that receives SDK initialization events.
 */
package norsavia.core;

import com.norsavia.SdkInitEvent;

public interface SdkInitListener {
    void onSdkInitEvent(SdkInitEvent event);
}
