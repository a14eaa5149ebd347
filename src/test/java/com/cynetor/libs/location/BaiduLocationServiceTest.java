/*
 * Drives the location service through LocationManager twice: first without location permission,
 * which must give one error, then with fine location granted and a GPS fix simulated on the
 * device, which must give that fix's coordinates. The callback records each outcome in arrival
 * order, so the final assertion checks both what arrived and in which order.
 */
package com.cynetor.libs.location;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.os.Looper;

import com.cynetor.libs.lbs.LocationBean;
import com.cynetor.libs.lbs.LocationCallback;
import com.cynetor.libs.lbs.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The position set on the device reaches the location callback the way MonitorFilterFragment asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduLocationServiceTest {

    @Test
    public void theDevicesPositionReachesTheCallbackAndWithoutPermissionAnError() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> got = new ArrayList<>();
        BaiduLocationService service = new BaiduLocationService(app, new LocationCallback() {
            @Override
            public void onLocation(LocationBean bean, String address) {
                got.add(bean.getLatitude() + "," + bean.getLongitude());
            }

            @Override
            public void onError(String msg) {
                got.add("error");
            }
        });
        // The simulated fix below is put on the GPS provider, to match this GPS-only setting.
        service.setGpsOnly(true);
        LocationManager.getInstance().setProvider(service);
        LocationManager.getInstance().startLocating();
        // Runs the queued main-looper work, so the missing permission is reported before it is
        // granted.
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);
        shadowOf((android.location.LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(fix);
        // Stopping first lets the second startLocating begin a new request that sees the granted
        // permission and the simulated fix.
        LocationManager.getInstance().stop();
        LocationManager.getInstance().startLocating();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one error, then one fix; a second error or a repeated fix would fail here.
        assertEquals(Arrays.asList("error", "39.98,116.31"), got);
    }
}
