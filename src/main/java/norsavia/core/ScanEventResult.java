package norsavia.core;

/** The listener's answer to one scan event, handed back to the engine. */
public final class ScanEventResult {
    public final int resultCode;

    public ScanEventResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
