package com.norsavia.updater.impl;

/** What unpacking the bases archive writes: the default set, or the antivirus bases anew. */
public enum UnpackEntriesType {
    AllDefault, AntivirusForced
}
