package com.norsavia.antivirus.easyscanner;

/** Receives the result of an asynchronous easy scan. */
public interface EasyListener {
    void onScanFinished(EasyResult result);
}
