/*
 * Receives a failure as an integer code plus a message.
 */
package com.velvivia.consumervpn.presentation.common.callback;

public interface ErrorCallback {

    void onError(int code, String message);
}
