package com.norsavia.antispam.impl;

import java.io.Serializable;

/** The call filter's settings: which lists are in use (black, white, both), as flags. */
public final class SdkAntispamSettings implements Serializable {
    private static final long serialVersionUID = 1L;

    private int blackWhiteFlags;

    public int getBlackWhiteFlags() {
        return blackWhiteFlags;
    }

    public void setBlackWhiteFlags(int flags) {
        blackWhiteFlags = flags;
    }
}
