/*
 * Receives an upload outcome: the reply text, or the error text.
 */
package com.evnerel.filepackage.net;

public interface UploadCallback {
	void onSuccess(String result);
	void onFailure(String errorInfo);
}
