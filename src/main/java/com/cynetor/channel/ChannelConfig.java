package com.cynetor.channel;

/**
 * Distribution channel of this build, set at start-up and reported to analytics.
 */
public class ChannelConfig {

    public static String channel;
}
