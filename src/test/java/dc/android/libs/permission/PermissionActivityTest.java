/*
 * A Robolectric test of PermissionRequest and PermissionActivity. A request for three permissions
 * starts the activity, which asks the system for them. A hand-made result then sorts each
 * permission into the callback's granted, denied or rationale list.
 */
package dc.android.libs.permission;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import dc.android.libs.PermissionRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void eachPermissionComesBackGrantedRefusedOrToBeExplained() {
        Application app = RuntimeEnvironment.getApplication();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION};
        // Slots 0 to 2 take the callback's all, denied and rationale flags, and slot 3 records
        // that the callback ran.
        boolean[] result = new boolean[4];
        PermissionCallback callback = new PermissionCallback() {
            @Override
            protected void onPermissionResult(boolean all, boolean denied, boolean rationale) {
                result[0] = all;
                result[1] = denied;
                result[2] = rationale;
                result[3] = true;
            }
        };
        PermissionRequest.of(app).setPermissions(asked).setCallback(callback).request();
        Intent start = shadowOf(app).getNextStartedActivity();
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, start).setup().get();
        // The activity asks the system for exactly the three permissions, in the order given.
        assertArrayEquals(asked, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Only location is marked as needing an explanation.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(asked[2], true);
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so camera is granted while audio
        // and location are denied.
        activity.onRequestPermissionsResult(101, asked, new int[]{0, -1, -1});
        // The flags read: not all granted, some denied, some to explain, callback ran. Location
        // was denied yet lands in the rationale list rather than the denied list, as the next
        // lines check.
        assertArrayEquals(new boolean[]{false, true, true, true}, result);
        assertEquals(Collections.singletonList(asked[0]), callback.grantedPermissions);
        assertEquals(Collections.singletonList(asked[1]), callback.deniedPermissions);
        assertEquals(Collections.singletonList(asked[2]), callback.rationalePermissions);
        // The activity finishes once it has reported.
        assertTrue(activity.isFinishing());
    }
}
