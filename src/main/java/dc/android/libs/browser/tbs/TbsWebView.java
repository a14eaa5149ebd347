/*
 * TBS WebView subclass. The constructor makes the inner view clickable, and appendUserAgent
 * extends the current agent. In debug builds, drawChild paints an overlay with the package, pid,
 * kernel version, manufacturer and model.
 */
package dc.android.libs.browser.tbs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import dc.android.libs.browser.BrowserConfig;

public class TbsWebView extends WebView {

    public TbsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getView returns the kernel's inner view, which is the one made clickable.
        getView().setClickable(true);
    }

    /**
     * 添加UserAgent
     *
     * @param agent
     */
    public void appendUserAgent(String agent) {
        WebSettings settings = getSettings();
        // Appends to whatever is current, so repeated calls stack suffixes.
        settings.setUserAgentString(settings.getUserAgentString() + agent);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Outside debug, children draw normally with no overlay.
        if (!BrowserConfig.isDebug){
            return super.drawChild(canvas, child, drawingTime);
        }

        // The child is drawn first so the overlay text sits on top; save and restore keep canvas
        // state from leaking.
        boolean ret = super.drawChild(canvas, child, drawingTime);
        canvas.save();
        Paint paint = new Paint();
        // Semi-transparent red in ARGB.
        paint.setColor(0x7fff0000);
        paint.setTextSize(24.f);
        paint.setAntiAlias(true);

        // Lines go at x 10, y 50 to 200. Line two shows QbSdk.getTbsVersion only when the X5
        // extension is present, otherwise it is empty.
        if (getX5WebViewExtension() != null) {
            String pkgName = getContext().getPackageName();
            int pid = android.os.Process.myPid();
            canvas.drawText(pkgName + " " + pid, 10,  50, paint);
            canvas.drawText("" + QbSdk.getTbsVersion(getContext()), 10, 100, paint);
            canvas.drawText(Build.MANUFACTURER, 10, 150, paint);
            canvas.drawText(Build.MODEL, 10, 200, paint);
        } else {
            String pkgName = getContext().getPackageName();
            int pid = android.os.Process.myPid();
            canvas.drawText(pkgName + " " + pid, 10, 50, paint);
            canvas.drawText("", 10, 100, paint);
            canvas.drawText(Build.MANUFACTURER, 10, 150, paint);
            canvas.drawText(Build.MODEL, 10, 200, paint);
        }
        canvas.restore();
        return ret;
    }

    public WebSettings getWebSettings() {
        return getSettings();
    }

    public void setAgent(String agent) {
        getSettings().setUserAgentString(agent);
    }
}
