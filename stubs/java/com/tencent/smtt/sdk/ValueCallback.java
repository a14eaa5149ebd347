package com.tencent.smtt.sdk;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's ValueCallback: receives a value computed by the web view,
 * as android.webkit.ValueCallback does.
 */
public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
