package norsavia.core;

/** The answer to one updater event: stop asked (result), or a component's apply result. */
public final class UpdateEventResponse {
    public volatile boolean result;
    public volatile int applyResult = -1;

    public void setResult(boolean value) {
        result = value;
    }

    public void setApplyResult(int value) {
        applyResult = value;
    }
}
