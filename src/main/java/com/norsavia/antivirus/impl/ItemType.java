package com.norsavia.antivirus.impl;

/** Kinds of bases items, by the ordinal the engine sends. */
public enum ItemType {
    Signature, Rule
}
