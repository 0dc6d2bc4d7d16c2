/*
 * Extends UpdateEventListener with hooks for each step of an update: choosing a source, building
 * the download list, downloading, checking signatures, installing, rolling back, rejecting
 * components, and progress. Every hook does nothing by default, so an implementer overrides only
 * the ones it needs.
 */
package com.norsavia.internal;

import com.norsavia.updater.UpdateEventListener;

/** An update listener that also hears the updater's messages and progress. */
public interface ExtendedUpdateEventListenerV2 extends UpdateEventListener {
    default void onPublishResult(int result) {
    }

    default void onSourceSelected(String source) {
    }

    default void onTaskStarted() {
    }

    default void onStartInstallFilesForUpdate() {
    }

    default void onFileUpdated(String file) {
    }

    default void onGeneratingFileListToDownload() {
    }

    default void onConnectionToHost(String host) {
    }

    default void onInvalidSignatire(String file) {
    }

    default void onFileRolledBack(String file) {
    }

    default void onFileDownloaded(String file) {
    }

    default void onComponentIsNotUpdated(String component) {
    }

    default void onComponentRejectedByProduct(String component) {
    }

    default void onProgress(int progress, int current, int total) {
    }
}
