/*
 * Receives an async outcome; ServiceAsychTask calls only onSuccess, with the response string.
 */
package com.brirorix.tbon.util;

public interface AsyncCallback<T> {
	public void onSuccess(T result);
	public void onFailure(Throwable exception);
}
