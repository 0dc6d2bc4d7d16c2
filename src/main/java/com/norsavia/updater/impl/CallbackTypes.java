package com.norsavia.updater.impl;

/** The updater's event kinds, by ordinal on the wire. */
public enum CallbackTypes {
    EventCategoryApplyResult, EventPublishResult, EventPublishMessage, EventApplyOrRestoreUpdateByProduct,
    EventFileDownload, EventCategoryUpdateError, EventKashellResult, EventUpdateError, EventDownloadError,
    EventProgress, EventSourceSelected
}
