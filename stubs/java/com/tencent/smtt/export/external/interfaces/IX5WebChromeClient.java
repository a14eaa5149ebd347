package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's IX5WebChromeClient: only the callback a fullscreen custom
 * view is handed, over android.webkit.WebChromeClient.CustomViewCallback.
 */
public interface IX5WebChromeClient {

    interface CustomViewCallback {

        void onCustomViewHidden();
    }
}
