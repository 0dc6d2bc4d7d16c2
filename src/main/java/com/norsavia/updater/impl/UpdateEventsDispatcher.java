/*
 * Decodes update events from a ScanResponse: the first byte picks a CallbackTypes value, and each
 * case reads its fields in a fixed order. Events go to the UpdateEventListener; the richer ones go
 * only to listeners that also implement ExtendedUpdateEventListenerV2. Answers flow back through
 * the UpdateEventResponse, either as an apply result or as setResult(true) when the listener
 * returns true. The volatile fields record the last result code, the source URL and a low-disk
 * flag for reading on other threads.
 */
package com.norsavia.updater.impl;

import com.norsavia.internal.ExtendedUpdateEventListenerV2;
import com.norsavia.updater.UpdateEventListener;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import norsavia.core.ScanResponse;
import norsavia.core.UpdateEventHandler;
import norsavia.core.UpdateEventResponse;
import norsavia.core.UpdateProduct;

public class UpdateEventsDispatcher implements UpdateEventHandler {
	/**
	 * May be null, in which case apply and restore queries always get result 2.
	 */
	private final List<UpdateProduct> products;
	private final UpdateEventListener listener;
	/**
	 * Null until the first progress event; compared with the new state to detect the change from
	 * Downloading to Installing.
	 */
	private UpdateState currentState;
	public volatile byte resultCode;
	public volatile URL sourceUrl;
	/**
	 * Set by an InsufficientDiskSpace message and never cleared in this class.
	 */
	public volatile boolean insufficientDiskSpace;

	public UpdateEventsDispatcher(List<UpdateProduct> products, UpdateEventListener listener) {
		this.products = products;
		this.listener = listener;
	}

	@Override
	public final void handleEvent(ScanResponse response, UpdateEventResponse cb) {
		// The byte is signed, so values above 127 read as negative; like any byte past the last
		// constant, they throw ArrayIndexOutOfBoundsException.
		final CallbackTypes type = CallbackTypes.values()[response.readByte()];
		UpdateEventListener listener = this.listener;
		ExtendedUpdateEventListenerV2 extendedUpdateListenerV2 = null;
		if (listener instanceof ExtendedUpdateEventListenerV2) {
			extendedUpdateListenerV2 = (ExtendedUpdateEventListenerV2) listener;
		}
		switch (type) {
			case EventCategoryApplyResult:
				break;
			case EventPublishResult:
				int result = response.readInt();
				if (extendedUpdateListenerV2 != null) {
					extendedUpdateListenerV2.onPublishResult(result);
				}
				break;
			case EventPublishMessage:
				// Reads a code and two strings, and the second string is dropped. Low disk space
				// only sets the flag and is not forwarded.
				final PublishMessageCode publishMessageCode = PublishMessageCode.fromValue(response.readInt());
				final String text = response.readString();
				response.readString();
				if (publishMessageCode == PublishMessageCode.InsufficientDiskSpace) {
					insufficientDiskSpace = true;
					break;
				}
				if (extendedUpdateListenerV2 != null) {
					switch (publishMessageCode) {
						case SourceSelected:
							extendedUpdateListenerV2.onSourceSelected(text);
							break;
						case TaskStarted:
							extendedUpdateListenerV2.onTaskStarted();
							break;
						case StartInstallFilesForUpdate:
							extendedUpdateListenerV2.onStartInstallFilesForUpdate();
							break;
						case FileUpdated:
							extendedUpdateListenerV2.onFileUpdated(text);
							break;
						case GeneratingFileListToDownload:
							extendedUpdateListenerV2.onGeneratingFileListToDownload();
							break;
						case ConnectionToHost:
							extendedUpdateListenerV2.onConnectionToHost(text);
							break;
						case InvalidSignatire:
							extendedUpdateListenerV2.onInvalidSignatire(text);
							break;
						case FileRolledBack:
							extendedUpdateListenerV2.onFileRolledBack(text);
							break;
						case FileDownloaded:
							extendedUpdateListenerV2.onFileDownloaded(text);
							break;
						case ComponentIsNotUpdated:
							extendedUpdateListenerV2.onComponentIsNotUpdated(text);
							break;
						case ComponentRejectedByProduct:
							extendedUpdateListenerV2.onComponentRejectedByProduct(text);
							break;
						default:
					}
				}
				break;
			case EventApplyOrRestoreUpdateByProduct:
				final String product_name = response.readString();
				final String s = response.readString();
				final boolean isApply = response.readBoolean();
				if (products == null) {
					cb.setApplyResult(2);
					break;
				}
				// 0 - applied, 1 - not applied, 2 - no product owns the component
				int applyResult = 2;
				// The first product listing the component decides: isApply selects its apply or
				// restore result, where 0 maps to 0 and anything else to 1. Example: components
				// {a, b}, name b and apply result 3 give 1.
				for (final UpdateProduct up: products) {
					if (Arrays.asList(up.getComponents()).contains(product_name)) {
						final File backup_file = new File(s);
						boolean isUpdateApplied;
						if (isApply) {
							isUpdateApplied = up.getApplyResult() == 0;
						}
						else {
							isUpdateApplied = up.getRestoreResult() == 0;
						}
						applyResult = isUpdateApplied ? 0 : 1;
						break;
					}
				}
				cb.setApplyResult(applyResult);
				break;
			case EventFileDownload:
				// The status byte and string are read and dropped.
				DownloadStatus.values();
				response.readByte();
				response.readString();
				break;
			case EventCategoryUpdateError:
				final String text3 = response.readString();
				break;
			case EventKashellResult:
				resultCode = response.readByte();
				break;
			case EventUpdateError:
				final String text4 = response.readString();
				break;
			case EventDownloadError:
				final String text5 = response.readString();
				break;
			case EventProgress:
				final UpdateState state = UpdateState.values()[response.readByte()];
				final int progress = response.readInt();
				final int current = response.readInt();
				final int total = response.readInt();
				// Short-circuit evaluation asks the listener with code 2 only on a step from
				// Downloading to Installing. If either this query or the following code -1 query
				// returns true, the result is set.
				if (this.currentState == UpdateState.Downloading && state == UpdateState.Installing && this.listener
						.onUpdateEvent(2, 0)) {
					cb.setResult(true);
				}
				this.currentState = state;
				if (this.listener.onUpdateEvent(-1, 0)) {
					cb.setResult(true);
				}
				if (extendedUpdateListenerV2 != null) {
					extendedUpdateListenerV2.onProgress(progress, current, total);
				}
				break;
			case EventSourceSelected:
				// A malformed URL escapes as RuntimeException and leaves sourceUrl unchanged. Code
				// 5 is asked first and code 1 only if 5 returns false, so the result is set at
				// most once.
				final String url = response.readString();
				try {
					this.sourceUrl = new URL(url);
					if (this.listener.onUpdateEvent(5, 0)) {
						cb.setResult(true);
						break;
					}
					if (this.listener.onUpdateEvent(1, 0)) {
						cb.setResult(true);
						break;
					}
					break;
				} catch (MalformedURLException ex) {
					throw new RuntimeException(ex);
				}
				// Reached only for a constant that has no case above.
				default:
					throw new IllegalStateException("Unknown event: " + type);
		}
	}


}
