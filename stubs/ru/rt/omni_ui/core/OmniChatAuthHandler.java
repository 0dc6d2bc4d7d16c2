// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): what a chat screen hears of its
// sign-in. Not the real SDK.
package ru.rt.omni_ui.core;

public interface OmniChatAuthHandler {
    void onAuthSuccess();

    void onAuthError(Throwable error);

    /** The chat server could not be reached to sign in. */
    void onAuthChatAvailableError(Throwable error);
}
