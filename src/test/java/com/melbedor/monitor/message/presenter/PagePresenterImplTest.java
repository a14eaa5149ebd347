package com.melbedor.monitor.message.presenter;

import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;
import com.melbedor.monitor.startup.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PagePresenterImplTest {

    @Test
    public void theNextStartBindsTheDeviceWithItsPushRegistrationId() throws Exception {
        StubServer server = TestSession.start();
        TestSession.login("zhangwei", "zw123456");
        // The first start turns push on after its binding went out.
        Robolectric.buildActivity(DisplayerActivity.class).setup();
        String id = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Robolectric.buildActivity(DisplayerActivity.class).setup();
        TestSession.until(() -> !id.isEmpty() && id.equals(server.boundDevices().get("zhangwei")));
        server.stop();
    }
}
