/*
 * Checks image loading on the app's screens: after the welcome screen runs, the message list's
 * first icon must decode to a bitmap, the server must have seen the Referer set in AppConfig, and
 * the loader's cache must not be empty. A second load then goes straight through ImageLoadManager,
 * skipping the memory cache at a 96 by 96 size, and must decode as well.
 */
package com.dravenix.base.imageload.glideloader;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravenix.base.imageload.ImageLoadManager;
import com.dravenix.base.imageload.ImageLoadOptions;
import com.melbedor.common.AppConfig;
import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.startup.view.activity.WelcomeActivity;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.message.view.activity.MessageListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode lets Robolectric really decode bitmaps, which the BitmapDrawable checks
 * rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideImageLoaderTest {

    /**
     * Starts the server and logs this account in before each test, and stops the server after it.
     */
    @Rule
    public final TestSession session = new TestSession("zhangwei", "zw123456");

    @Before
    public void start() throws Exception {
        AppConfig.referer = "https://cinema.example/";
    }

    @After
    public void stop() {
        // Resets the Referer and tears Glide down, so the next test builds a fresh Glide instance.
        AppConfig.referer = null;
        Glide.tearDown();
    }

    @Test
    public void picturesComeThroughTheAppsGlideModuleWithItsReferer() {
        // The start sets up image loading with the Referer it finds.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Polls for at most 15 seconds until the list has more than one row and row 0's icon has
        // decoded into a BitmapDrawable.
        TestSession.until(() -> list.getAdapter().getItemCount() > 1
                && ((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_message_list_icon))
                .getDrawable() instanceof BitmapDrawable);
        // Only the first image request the server received is checked.
        assertEquals("https://cinema.example/", session.server.imageReferers().get(0));
        // The module's disk cache is what the settings count.
        assertTrue(ImageLoadManager.getInstance().getCacheSize() > 0);

        // A still picture that skips the memory cache is still decoded as a picture.
        ImageView view = new ImageView(screen);
        ImageLoadOptions options = new ImageLoadOptions();
        options.context = screen;
        options.url = session.server.baseUrl() + "img/still.png";
        options.target = view;
        options.skipMemoryCache = true;
        options.size = new ImageLoadOptions.Size();
        options.size.width = options.size.height = 96;
        ImageLoadManager.getInstance().load(options);
        TestSession.until(() -> view.getDrawable() instanceof BitmapDrawable);
    }
}
