/*
 * Callback contract for switching a screen between a failure message and its content.
 */
package com.melbedor.ui.callback;

public interface LoadingView {
    void showFailure(String message);

    void showContent();
}
