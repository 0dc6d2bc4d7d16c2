package com.norsavia.antivirus.impl;

/** A scan ended with a result code the scanner does not hand back to its caller. */
public class ScannerRuntimeException extends RuntimeException {
    public final int resultCode;

    public ScannerRuntimeException(int resultCode) {
        super("Scanner error: " + resultCode);
        this.resultCode = resultCode;
    }
}
