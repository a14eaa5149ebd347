package com.cynetor.config.net.options;

/**
 * Builds the options of a connectivity probe; a new builder gives the defaults.
 */
public class CheckOptionsBuilder {

    private int timeout = 10000;

    public CheckOptions build() {
        return new CheckOptions(timeout);
    }
}
