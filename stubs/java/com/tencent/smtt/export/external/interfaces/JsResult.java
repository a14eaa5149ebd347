package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's JsResult: the answer to a page's alert or confirm dialog.
 * The program only passes it on, so it has no members here.
 */
public interface JsResult {
}
