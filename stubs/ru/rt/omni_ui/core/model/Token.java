// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): the chat session's token.
// Not the real SDK.
package ru.rt.omni_ui.core.model;

public class Token {
    private final String value;

    public Token(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
