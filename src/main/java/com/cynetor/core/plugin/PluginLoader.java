package com.cynetor.core.plugin;

import com.cynetor.core.startup.StartupLoader;

import dc.android.callback.LoadCallback;

/**
 * Loads the plugins (image tools, web core) the way StartupLoader runs the start-up initializers;
 * load() returns when every plugin has run.
 */
public class PluginLoader extends StartupLoader {

    public PluginLoader(LoadCallback[] callbacks) {
        super(callbacks);
    }

    public void load() {
        start();
    }
}
