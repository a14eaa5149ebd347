package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's WebResourceError: the error of a failed load. The program
 * only passes it on, so it has no members here.
 */
public interface WebResourceError {
}
