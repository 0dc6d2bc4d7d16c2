package com.norsavia.updater.impl;

/** The state of one file download. */
public enum DownloadStatus {
    Started, Finished, Failed
}
