/*
 * Checks that settings given to the LocationManager singleton before any provider is attached
 * still show up on that provider once locating starts.
 */
package com.cynetor.libs.lbs;

import com.cynetor.libs.location.BaiduLocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * The settings given to the location manager reach its provider.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {

    @Test
    public void configuredAddressAndMockReachTheProviderAfterStart() {
        // No callback is given, since the test reads only the service's flags and never waits for
        // a fix.
        BaiduLocationService service = new BaiduLocationService(RuntimeEnvironment.getApplication(), null);
        LocationManager.getInstance().configure(30000, true, true);
        LocationManager.getInstance().setProvider(service);
        LocationManager.getInstance().start();
        LocationManager.getInstance().startLocating();
        // Both flags must be set on the service, although setProvider came after configure.
        assertTrue(service.needAddress && service.cacheEnabled);
    }
}
