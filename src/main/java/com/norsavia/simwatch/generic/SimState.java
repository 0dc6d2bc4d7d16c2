package com.norsavia.simwatch.generic;

/**
 * A SIM's state as the SIM_STATE_CHANGED broadcast names it (its "ss" extra).
 */
public enum SimState {
    Unknown(null), Absent("ABSENT"), NotReady("NOT_READY"), Locked("LOCKED"), Ready("READY"), Imsi("IMSI"), Loaded("LOADED");

    private final String key;

    SimState(String key) {
        this.key = key;
    }

    /** Unknown for null and for any key it does not name. */
    public static SimState fromKey(String key) {
        for (SimState state : values()) {
            if (state.key != null && state.key.equals(key)) {
                return state;
            }
        }
        return Unknown;
    }
}
