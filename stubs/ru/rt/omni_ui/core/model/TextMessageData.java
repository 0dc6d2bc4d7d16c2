// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): a message's text.
// Not the real SDK.
package ru.rt.omni_ui.core.model;

public class TextMessageData extends MessageData {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
