package com.norsavia.antispam;

/** Who changed a call filter list. */
public enum CallFilterEventOrigin {
    User, Cloud, Sync
}
