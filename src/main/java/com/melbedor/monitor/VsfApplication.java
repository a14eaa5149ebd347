/*
 * Main-process entry that hands a StartupLoader three callbacks, in the order device, app, report,
 * then registers the inherited lifecycle callbacks. Subclasses change the set by overriding
 * createInitializers.
 */
package com.melbedor.monitor;

import com.cynetor.core.startup.StartupLoader;

import dc.android.callback.LoadCallback;

public class VsfApplication extends MainProcessApplication {

    @Override
    protected void onMainProcess() {
        new StartupLoader(createInitializers()).start();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    protected LoadCallback[] createInitializers() {
        return new LoadCallback[]{
                new DeviceInitializer("com.melbedor.monitor.cinema", "2.2.0", 24, "df", false, true),
                new AppInitializer(),
                new ReportInitializer()
        };
    }
}
