package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's point of interest near a fix. The stand-in LocationClient
 * looks up no POIs, so it makes none of these.
 */
public class Poi {

    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
