// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): the chat list's layout manager.
// Not the real SDK.
package ru.rt.omni_ui.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A plain vertical list here; the listener is kept for the screens that pass it, and the list's
 * scroll listener asks for older messages.
 */
public class ChatLinearLayoutManager extends LinearLayoutManager {

    public interface ChatLinearLayoutListener {
        void onScroll(int position);
    }

    private final ChatLinearLayoutListener listener;

    public ChatLinearLayoutManager(Context context, ChatLinearLayoutListener listener) {
        super(context);
        this.listener = listener;
    }

    public ChatLinearLayoutListener getListener() {
        return listener;
    }
}
