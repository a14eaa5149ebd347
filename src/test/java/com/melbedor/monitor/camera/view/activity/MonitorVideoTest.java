/*
 * Follows a monitor video through the camera, clip and upload screens, using real files written
 * and read back by the system ffmpeg. setUp grants each requested permission, sets a back camera
 * and a location, and writes a 40 s video into the monitor directory. Each test then drives the
 * screens with click, pick and shows, and confirms screen changes through TestSession.started. It
 * moves the main looper's clock with idleFor in place of recording time. Results are checked
 * through snackbar texts, intent extras, frames decoded by redPixels, and the records and stored
 * objects the session's server keeps.
 */
package com.melbedor.monitor.camera.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.melbedor.common.views.VideoPlayActivity;
import com.melbedor.libs.camera.media.MediaFileUtil;
import com.melbedor.libs.camera.view.ShootingBtnView;
import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.cinema.view.activity.MonitorCinemaListActivity;

import dc.android.libs.permission.PermissionActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import stubs.host.AppHost;
import stubs.host.HostMediaMetadataRetriever;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A monitor video from the camera screen to the server: recorded or picked, cut and watermarked
 * by ffmpeg, uploaded to OSS and reported with its cinema and ads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostMediaMetadataRetriever.class)
public class MonitorVideoTest {

    @Rule
    public final TestSession session = new TestSession("zhangwei", "zw123456");

    private File video;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so only the app's own permission screen
        // is left, and allowPermissions answers it.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        AppHost.backCamera();
        // These coordinates come back in each monitor record's curBaiduLat and curBaiduLon in the
        // upload test.
        AppHost.setLocation(39.915, 116.466);
        // 40 s of grey with a tone, a key frame a second, as a phone's camera keeps it.
        video = new File(MediaFileUtil.getMonitorDir(), "VID_1.mp4");
        // Both lavfi sources last 40 s, 160x240 grey and a sine tone; -shortest ends the file with
        // the shorter stream, and ffmpeg must exit with 0.
        ffmpeg("/usr/bin/ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=gray:s=160x240:d=40", "-f", "lavfi", "-i", "sine=d=40",
                "-g", "25", "-shortest", video.getPath());
    }

    @Test
    public void aRecordingGoesOnToCuttingAfterThirtySeconds() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        allowPermissions();
        click(camera, R.id.sbv_shooting_btn_view);
        // Ten seconds is under the minimum, so the next tap is refused with the minimum-duration
        // message and recording goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(camera, R.id.sbv_shooting_btn_view);
        shows(camera, R.string.video_shooting_min_duration);
        // 10 + 25 = 35 s passes the 30 s minimum, so the third tap stops recording and hands the
        // file to the clip screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        click(camera, R.id.sbv_shooting_btn_view);
        String path = TestSession.started(VideoClipActivity.class.getName()).getStringExtra("videoPath");
        // A recording is written into the source directory as an .mp4.
        assertTrue(path, path.startsWith(MediaFileUtil.getSourceDir()) && path.endsWith(".mp4"));
    }

    @Test
    public void aRecordingThatReachesTheButtonsLimitGoesOnToCuttingWithTheButtonReset() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        allowPermissions();
        click(camera, R.id.sbv_shooting_btn_view);
        // The button's limit is ten minutes; there the take is handed on without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        // started asserts the clip screen was launched with no third tap, and a progress of 0
        // shows the button was reset.
        TestSession.started(VideoClipActivity.class.getName());
        assertEquals(0, camera.<ShootingBtnView>findViewById(R.id.sbv_shooting_btn_view).getProgress());
    }

    @Test
    @Config(shadows = RecorderThatCannotStart.class)
    public void aRecordingThatCannotStartIsDroppedAndNotHandedOn() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        allowPermissions();
        click(camera, R.id.sbv_shooting_btn_view);
        // When start throws, the take is dropped and the no-file message shows at once.
        shows(camera, R.string.obtain_no_video_file);
        // 35 s is past the minimum; the progress stays 0 and a further tap does not close the
        // camera screen, so nothing was handed on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        assertEquals(0, camera.<ShootingBtnView>findViewById(R.id.sbv_shooting_btn_view).getProgress());
        click(camera, R.id.sbv_shooting_btn_view);
        assertFalse(camera.isFinishing());
    }

    /** A recorder that cannot start, as on a phone that cannot record at the size asked for. */
    @Implements(MediaRecorder.class)
    public static class RecorderThatCannotStart extends ShadowMediaRecorder {
        @Implementation
        protected void start() {
            // MediaRecorder.start throws IllegalStateException when it cannot start, so this
            // exception is what the screen must handle.
            throw new IllegalStateException();
        }
    }

    @Test
    public void aPickedFileMustBeAnMp4OfAtMostAGigabyte() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        allowPermissions();
        click(camera, R.id.iv_camera_shooting_select_file);
        TestSession.started("video/*");
        File big = new File(video.getParent(), "big.mp4");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 1025L << 20 is 1025 × 1,048,576 = 1,074,790,400 bytes, one MiB over a gigabyte, so
            // the size check must reject it.
            file.setLength(1025L << 20);
        }
        pick(camera, Uri.fromFile(big));
        shows(camera, R.string.select_video_lager);
        // clip.avi is never created, yet the message is about the format, so the extension is
        // checked before the file is read.
        pick(camera, Uri.fromFile(new File(video.getParent(), "clip.avi")));
        shows(camera, R.string.please_select_mp4_video_file);
        // A content URI that leads to no file gets the no-file message.
        pick(camera, Uri.parse("content://media/external/video/media/7"));
        shows(camera, R.string.obtain_no_video_file);
        // Only the valid file goes on, and the clip screen gets its path unchanged.
        pick(camera, Uri.fromFile(video));
        assertEquals(video.getPath(), TestSession.started(VideoClipActivity.class.getName()).getStringExtra("videoPath"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCutIsWatermarkedAndOpensTheUploadScreen() throws Exception {
        // The file is moved into the source directory, as a recording would be, so the test can
        // check afterwards that the directory was emptied.
        File recorded = new File(MediaFileUtil.getSourceDir(), video.getName());
        assertTrue(video.renameTo(recorded));
        VideoClipActivity clip = open(VideoClipActivity.class, recorded);
        RecyclerView thumbnails = clip.findViewById(R.id.rv_video_clip_image_list);
        // Waits until the thumbnail strip has all 20 items before reading the selected length.
        TestSession.until(() -> thumbnails.getAdapter().getItemCount() == 20);
        assertEquals("已选取40s", text(clip, R.id.tv_video_clip_select_duration));
        click(clip, R.id.tv_video_clip_next_step);
        String cut = TestSession.started(VideoUploadActivity.class.getName()).getStringExtra("videoPath");
        // The duration is rounded to whole seconds, so the cut must keep all 40 s.
        assertEquals(40, Math.round(MediaFileUtil.getVideoDuration(cut) / 1000f));
        // The red time, place and logo over the first ten seconds only; no work files left.
        assertTrue(redPixels(cut, 1) > 100);
        // At second 20 no pixel passes the red test, so the watermark ends before then.
        assertEquals(0, redPixels(cut, 20));
        assertEquals(0, new File(MediaFileUtil.getSourceDir()).list().length);
    }

    @Test
    public void aCutLastsThirtySecondsToTenMinutes() throws Exception {
        File shortOne = new File(video.getParent(), "short.mp4");
        File longOne = new File(video.getParent(), "long.mp4");
        assertTrue(shortOne.createNewFile() && longOne.createNewFile());
        int key = MediaMetadataRetriever.METADATA_KEY_DURATION;
        // The HostMediaMetadataRetriever shadow set in @Config gives the empty files these
        // durations: 28000 ms is 2 s under the 30 s minimum, and 601000 ms is 1 s over 600 s.
        ShadowMediaMetadataRetriever.addMetadata(shortOne.getPath(), key, "28000");
        ShadowMediaMetadataRetriever.addMetadata(longOne.getPath(), key, "601000");
        VideoClipActivity tooShort = open(VideoClipActivity.class, shortOne);
        shows(tooShort, R.string.video_shooting_min_duration);
        // A file that is too short sends the user back to the camera and closes the clip screen.
        TestSession.started(CameraActivity.class.getName());
        assertTrue(tooShort.isFinishing());
        VideoClipActivity tooLong = open(VideoClipActivity.class, longOne);
        // A file that is too long is accepted on opening but refused at the next step with the 600
        // s message.
        click(tooLong, R.id.tv_video_clip_next_step);
        shows(tooLong, R.string.video_clip_time_600_s);
    }

    @Test
    public void theCutScreenLoopsItsSelectionOnlyWhileItIsShown() {
        ActivityController<VideoClipActivity> controller = Robolectric.buildActivity(VideoClipActivity.class,
                new Intent().putExtra("videoPath", video.getPath())).setup();
        VideoView player = controller.get().findViewById(R.id.vv_video_clip_video_view);
        // The screen is paused before the seek, so a position past the 40 s video's end stays put
        // for 3 s: the loop is not running.
        controller.pause();
        player.seekTo(45000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(45000, player.getCurrentPosition());
        // Back on the page, playback past the selection's end goes back to its start.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, player.getCurrentPosition());
    }

    @Test
    public void theUploadIsReportedWithTheChosenCinemaAndAds() throws Exception {
        VideoUploadActivity upload = open(VideoUploadActivity.class, video);
        // The play area opens the player with the same path the upload screen was given.
        click(upload, R.id.layout_video_upload_video_play);
        assertEquals(video.getPath(), TestSession.started(VideoPlayActivity.class.getName()).getStringExtra("videoPath"));
        // Submitting before a cinema is chosen is refused with the cinema message.
        click(upload, R.id.tv_video_upload_btn);
        shows(upload, R.string.monitor_submit_err_cinema);
        // Tapping the location icon looks up cinemas near the location set in setUp and opens the
        // picker.
        click(upload, R.id.iv_video_upload_location_animation);
        // Several cinemas near: the nearest one's ads show, and the user picks another.
        Intent picker = TestSession.started(MonitorCinemaListActivity.class.getName());
        ViewGroup ads = upload.findViewById(R.id.layout_video_upload_ad);
        TestSession.until(() -> ads.getChildCount() > 0);
        // Answers the picker with the chosen cinema id in var1; the ad list then reloads for that
        // cinema.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("var1", "40003"));
        TestSession.until(() -> ads.getChildCount() > 0);
        click(upload, R.id.tv_video_upload_btn);
        // With no ad ticked, the submit is refused; cb_ad_all then ticks all of them.
        shows(upload, R.string.monitor_submit_err_ad);
        click(upload, R.id.cb_ad_all);
        click(upload, R.id.tv_video_upload_btn);
        TestSession.until(upload::isFinishing);
        // Each ad shown yields one record, and each record carries the picked cinema and setUp's
        // coordinates.
        assertEquals(ads.getChildCount(), session.server.monitorRecords().size());
        for (Map<String, String> record : session.server.monitorRecords()) {
            assertEquals("40003 39.915 116.466", record.get("cinemaId") + " " + record.get("curBaiduLat") + " " + record.get("curBaiduLon"));
        }
        String url = session.server.monitorRecords().get(0).get("videoUrl");
        // The stored object's key is the videoUrl from "jy-monitor/" on, and its bytes must equal
        // the file that was opened for upload.
        assertArrayEquals(Files.readAllBytes(video.toPath()), session.server.objects().get(url.substring(url.indexOf("jy-monitor/"))));
    }

    private static void ffmpeg(String... args) throws Exception {
        // inheritIO sends ffmpeg's errors to the test output; any non-zero exit code fails the
        // test.
        assertEquals(0, new ProcessBuilder(args).inheritIO().start().waitFor());
    }

    /**
     * Decodes the single frame at the given second to raw rgb24 (three bytes per pixel, R then G
     * then B), overwriting any earlier dump because of -y. It counts pixels with red above 150 and
     * green and blue below 90; & 255 reads the signed bytes as 0–255. A 160x240 frame would be
     * 115200 bytes, or 38400 pixels.
     */
    private static int redPixels(String video, int second) throws Exception {
        ffmpeg("/usr/bin/ffmpeg", "-v", "error", "-y", "-ss", "" + second, "-i", video, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", video + ".rgb");
        byte[] rgb = Files.readAllBytes(new File(video + ".rgb").toPath());
        int red = 0;
        for (int i = 0; i < rgb.length; i += 3) {
            red += (rgb[i] & 255) > 150 && (rgb[i + 1] & 255) < 90 && (rgb[i + 2] & 255) < 90 ? 1 : 0;
        }
        return red;
    }

    private static <T extends Activity> T open(Class<T> screen, File file) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("videoPath", file.getPath())).setup().get();
    }

    /** The user allows what the app's permission screen asks for. */
    private static void allowPermissions() {
        // The permission screen's launch intent lists the asked permissions in var1.
        Intent ask = TestSession.started(PermissionActivity.class.getName());
        String[] asked = ask.getStringArrayExtra("var1");
        // new int[n] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every asked
        // permission reads as allowed.
        Robolectric.buildActivity(PermissionActivity.class, ask).setup().get()
                .onRequestPermissionsResult(101, asked, new int[asked.length]);
    }

    private static void pick(Activity camera, Uri file) {
        shadowOf(camera).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), Activity.RESULT_OK,
                new Intent().setData(file));
    }

    private static void click(Activity screen, int id) {
        // Runs pending main-looper tasks first, so that earlier work has finished before the view
        // is found and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void shows(Activity screen, int message) {
        // Waits until a snackbar exists and its text equals the string resource; the null check
        // comes first because no snackbar may be shown yet.
        TestSession.until(() -> screen.findViewById(R.id.snackbar_text) != null
                && text(screen, R.id.snackbar_text).equals(screen.getString(message)));
    }
}
