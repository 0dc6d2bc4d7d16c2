package com.norsavia;

/** Steps of the SDK's start that components wait for. */
public enum SdkInitEvent {
    NativeInited
}
