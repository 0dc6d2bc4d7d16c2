package com.norsavia.updater.impl;

/** The updater's stage, by ordinal on the wire. */
public enum UpdateState {
    Idle, Downloading, Installing, Finished
}
