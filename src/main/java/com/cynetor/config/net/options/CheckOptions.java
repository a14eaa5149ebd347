package com.cynetor.config.net.options;

/**
 * Settings of one connectivity probe; made by CheckOptionsBuilder.
 */
public class CheckOptions {

    /**
     * Connect and read timeout, in milliseconds.
     */
    public final int timeout;

    CheckOptions(int timeout) {
        this.timeout = timeout;
    }
}
