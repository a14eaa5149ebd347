/*
 * Checks that after a first start of the main screen, a later start through the welcome screen
 * binds the device on the server. The binding must be made for the logged-in user under the
 * device's push registration id.
 */
package com.melbedor.monitor.message.presenter;

import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;
import com.melbedor.monitor.startup.view.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PagePresenterImplTest {

    @Rule
    public final TestSession session = new TestSession("zhangwei", "zw123456");

    @Test
    public void theNextStartBindsTheDeviceWithItsPushRegistrationId() {
        // The first start turns push on after its binding went out.
        Robolectric.buildActivity(DisplayerActivity.class).setup();
        // The id is read once, after the first start, and the wait below compares the server's
        // binding with this value; an empty id never passes.
        String id = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Robolectric.buildActivity(DisplayerActivity.class).setup();
        // The server keeps its bindings keyed by user name.
        TestSession.until(() -> !id.isEmpty() && id.equals(session.server.boundDevices().get("zhangwei")));
    }
}
