package stubs.host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

/**
 * The phone's media framework behind MediaMetadataRetriever: what a video file on the device
 * really holds (duration, size, frames), read from the file with the host's ffprobe and
 * ffmpeg. Robolectric's own shadow knows only what a test registered for a path; that still wins.
 */
@Implements(MediaMetadataRetriever.class)
public class HostMediaMetadataRetriever extends ShadowMediaMetadataRetriever {

    private String path;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        super.setDataSource(path);
        this.path = path;
        if (super.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) != null || !new File(path).isFile()) {
            return;
        }
        // duration (s), width and height, one a line
        String[] values = new String(run("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "format=duration:stream=width,height",
                "-of", "default=noprint_wrappers=1", path)).split("\n");
        for (String line : values) {
            String[] kv = line.trim().split("=", 2);
            if (kv.length < 2 || "N/A".equals(kv[1])) {
                continue;
            }
            switch (kv[0]) {
                case "duration":
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                            String.valueOf(Math.round(Double.parseDouble(kv[1]) * 1000)));
                    break;
                case "width":
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, kv[1]);
                    break;
                case "height":
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, kv[1]);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The frame shown at timeUs (microseconds; negative means any frame, as on the phone).
     */
    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        Bitmap registered = super.getFrameAtTime(timeUs, option);
        if (registered != null || path == null || !new File(path).isFile()) {
            return registered;
        }
        byte[] png = run("/usr/bin/ffmpeg", "-v", "error", "-ss", String.format(Locale.ROOT, "%.3f", Math.max(0, timeUs) / 1e6),
                "-i", path, "-frames:v", "1", "-f", "image2pipe", "-vcodec", "png", "-");
        return png.length == 0 ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    private static byte[] run(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            byte[] out;
            try (InputStream in = process.getInputStream()) {
                out = in.readAllBytes();
            }
            return process.waitFor() == 0 ? out : new byte[0];
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
