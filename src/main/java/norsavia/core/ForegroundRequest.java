package norsavia.core;

/** Whether SdkService may fall back to a foreground start when a background start is refused. */
public final class ForegroundRequest {
    private final boolean enabled;

    public ForegroundRequest(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
