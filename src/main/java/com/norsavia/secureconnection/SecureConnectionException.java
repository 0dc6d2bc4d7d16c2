package com.norsavia.secureconnection;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.io.IOException;

@PublicAPI
public class SecureConnectionException extends IOException {

	/**
	 * Constructs a new {@code SecureConnectionException} without a detail message.
	 */
	public SecureConnectionException() {
	}

	/**
	 * Constructs a new {@code SecureConnectionException} with the given detail message.
	 *
	 * @param detailMessage the detail message for this exception.
	 */
	public SecureConnectionException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * Constructs a new {@code SecureConnectionException} with the given detail message and
	 * cause.
	 *
	 * @param detailMessage the detail message for this exception.
	 * @param cause         the cause of this exception.
	 */
	public SecureConnectionException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

}
