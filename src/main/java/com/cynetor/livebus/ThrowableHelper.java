/*
 * report has an empty body, so calling it has no effect.
 */
package com.cynetor.livebus;

public class ThrowableHelper {

    public static void report(Throwable e) {
    }
}
