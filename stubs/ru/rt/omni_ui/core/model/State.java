// Stand-in for the OmniChat UI SDK (ru.rt.omni_ui, not served): whether an operator is online.
// Not the real SDK.
package ru.rt.omni_ui.core.model;

public class State {
    private final boolean online;

    public State(boolean online) {
        this.online = online;
    }

    public boolean isOnline() {
        return online;
    }
}
