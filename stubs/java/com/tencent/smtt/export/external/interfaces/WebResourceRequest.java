package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's WebResourceRequest: the request a load error belongs to.
 * The program only passes it on, so it has no members here.
 */
public interface WebResourceRequest {
}
