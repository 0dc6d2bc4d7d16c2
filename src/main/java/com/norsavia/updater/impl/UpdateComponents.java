package com.norsavia.updater.impl;

/** Which components an update takes. */
public enum UpdateComponents {
    All, Bases
}
