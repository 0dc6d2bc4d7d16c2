package com.norsavia.updater.impl;

/** Who started an update. */
public enum UpdateType {
    Manual, Scheduled
}
