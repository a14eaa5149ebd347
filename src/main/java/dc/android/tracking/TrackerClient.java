package dc.android.tracking;

import android.content.Context;

import com.cynetor.livebus.StringUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a report: one GET of the report address in the background, its outcome handed to the log
 * callback. Without an address (no server base set) nothing is sent, and that is logged.
 */
public class TrackerClient {

    /**
     * Receives the client's log lines.
     */
    public interface LogCallback {

        void log(String info);
    }

    private final LogCallback logger;
    private final OkHttpClient client = new OkHttpClient();

    public TrackerClient(Context context, LogCallback logger) {
        this.logger = logger;
    }

    public void send(String uri) {
        if (StringUtils.isEmpty(uri)) {
            logger.log("report not sent: no server address");
            return;
        }
        client.newCall(new Request.Builder().url(uri).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.log("report failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                logger.log("report sent: " + response.code());
                response.close();
            }
        });
    }
}
