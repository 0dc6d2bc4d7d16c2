package com.norsavia.internal.antivirus;

/** Receives the engine's start-up errors: each message, then a final call with a null message. */
public interface AntivirusErrorListener {
    void onError(int error, String message);
}
