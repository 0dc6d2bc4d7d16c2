package com.norsavia.updater.impl;

/** The SDK folder's parts; each has its own subfolder. */
public enum ComponentType {
    Global(""), Bases("bases"), Data("data"), Local("local");

    public final String folderName;

    ComponentType(String folderName) {
        this.folderName = folderName;
    }
}
