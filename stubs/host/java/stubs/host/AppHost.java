package stubs.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.cynetor.config.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone that runs the app: the host's part only. It starts the stand-in server,
 * starts the app's launcher activity as the manifest names it (Robolectric creates the manifest's
 * Application first), brings up each activity the app starts, prints each screen (its class and
 * visible texts) and saves a PNG of it under target/screens, and hands the user's steps to the views.
 *
 * Run it with the README's start command; the steps come in the system property "steps",
 * separated by ';':
 *   type:ID=TEXT   type into the view with that id     tap:ID or tap:ID#N  tap it (the n-th, from 0)
 *   row:ID[#N]@POS tap a list row by position         back                press back
 *   link:URI       open a link as the system would    pick:FILE           answer a file pick with FILE
 *   location:LAT,LON  put the device there (also -Dlocation=LAT,LON before the start)
 *   wait:MS        let the app run for MS ms          restart             close the app and start it again
 *   scroll:ID[#N]  swipe a list up to its end          swipe:ID[#N]@PAGE  swipe a pager to that page
 *   js:NAME.METHOD=JSON  the web page's script calls the object the app added to its web view as NAME
 *   web:HREF       follow a link in the web page (HostWebView is the web engine)
 *   open:CLASS     start one of the app's screens by class name, as adb's "am start -n" does
 *   upgrade:TITLE|MSG|APK[|force]  the server offers the file APK as a new version
 *   expire         the server ends every session, as its restart does
 *   offline        the server stops answering      pull:ID[#N]        drag the view down from its top
 * -Dlink=URI starts the app from a link instead of its icon.
 * A snackbar is printed while it shows ("[snackbar] TEXT"), as it may be gone when the screen is.
 * Every permission the app asks for is allowed, except those the system property "deny" names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {HostMediaMetadataRetriever.class, HostWebView.class})
public class AppHost {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final File screens = new File(System.getProperty("screens", "target/screens"));
    private int shot;
    private String lastToast;
    private View lastSnackbar;
    private StubServer server;
    private Activity shown;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        server = new StubServer();
        String baseUrl = server.start(Integer.getInteger("port", 0));
        System.out.println("stand-in server at " + baseUrl);
        // The setting the app reads its server's address from (-DbaseUrl on a phone's build).
        AppConstants.baseUrl = baseUrl;
        screens.mkdirs();
        allowPermissions();
        backCamera();
        String location = System.getProperty("location", "");
        if (!location.isEmpty()) {
            perform("location:" + location);
        }
        try {
            String link = System.getProperty("link", "");
            if (link.isEmpty()) {
                launch();
            } else {
                // Started by a link from another app while this one is not running.
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
            settle();
            if (stack.isEmpty() || top() != shown) {
                show();
            }
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                if (step.trim().isEmpty()) {
                    continue;
                }
                System.out.println("> " + step.trim());
                perform(step.trim());
                settle();
                show();
            }
        } finally {
            server.stop();
        }
    }

    private void perform(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "type": {
                int eq = arg.indexOf('=');
                View view = find(arg.substring(0, eq), 0);
                ((EditText) view).setText(arg.substring(eq + 1));
                break;
            }
            case "tap": {
                View view = find(arg);
                // A touch goes to the innermost view that takes clicks.
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                break;
            }
            case "scroll":
                // A swipe up far enough to reach the end of the list.
                ((RecyclerView) find(arg)).scrollBy(0, 100000);
                break;
            case "swipe": {
                // The pager settles on the page the swipe reaches.
                String[] idAndPage = arg.split("@");
                ((ViewPager) find(idAndPage[0])).setCurrentItem(Integer.parseInt(idAndPage[1]));
                break;
            }
            case "row": {
                String[] idAndPos = arg.split("@");
                tapRow(find(idAndPos[0]), Integer.parseInt(idAndPos[1]));
                break;
            }
            case "back":
                Dialog dialog = showingDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "restart":
                closeAbove(0);
                launch();
                break;
            case "location": {
                String[] latLon = arg.split(",");
                setLocation(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1]));
                break;
            }
            case "link":
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)));
                break;
            case "pick":
                pick(new File(arg));
                break;
            case "open":
                start(new Intent().setClassName(RuntimeEnvironment.getApplication(), arg));
                break;
            case "upgrade": {
                String[] offer = arg.split("\\|");
                server.setUpgrade(offer[0], offer[1], offer.length > 3 && offer[3].equals("force"),
                        java.nio.file.Files.readAllBytes(new File(offer[2]).toPath()));
                break;
            }
            case "expire":
                server.endSessions();
                break;
            case "offline":
                server.stop();
                break;
            case "pull":
                pull(find(arg));
                break;
            case "wait":
                // The app's own threads (ffmpeg, uploads) run in real time meanwhile.
                for (long left = Long.parseLong(arg); left > 0; left -= 100) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
                    Thread.sleep(Math.min(100, left));
                }
                break;
            case "js":
                HostWebView.callBridge(top().getWindow().getDecorView(), arg);
                break;
            case "web":
                HostWebView.followLink(top().getWindow().getDecorView(), arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /**
     * The user's answer to the system's permission dialogs: allow every permission the manifest
     * asks for, except those named in the system property "deny" (comma-separated).
     */
    private static void allowPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        List<String> denied = java.util.Arrays.asList(System.getProperty("deny", "").split(","));
        for (String permission : asked) {
            if (!denied.contains(permission) && !denied.contains(permission.replace("android.permission.", ""))) {
                shadowOf(app).grantPermissions(permission);
            }
        }
    }

    /**
     * The phone's back camera and the video profile it offers (720p, 30 frames a second).
     */
    public static void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                5000000, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
    }

    /**
     * Puts the device at a place, as its GPS and network location would report it.
     */
    public static void setLocation(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(fix);
        }
    }

    /**
     * Answers a permission request of the top activity as the system dialog would.
     */
    private boolean answerPermissions() {
        if (stack.isEmpty()) {
            return false;
        }
        Activity activity = top();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
            System.out.println("[system] permission " + request.requestedPermissions[i]
                    + (results[i] == PackageManager.PERMISSION_GRANTED ? " allowed" : " refused"));
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /**
     * Starts the launcher activity the manifest names, as a tap on the app's icon does.
     */
    private void launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, launchers.get(0).activityInfo.name);
        start(main);
    }

    /**
     * Closes the activities above the first n of the stack, the top one first.
     */
    private void closeAbove(int n) {
        while (stack.size() > n) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
    }

    private void tapRow(View list, int position) {
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(position);
            layout(recycler.getRootView());
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            holder.itemView.performClick();
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            View row = adapterView.getAdapter().getView(position, null, adapterView);
            adapterView.performItemClick(row, position, adapterView.getAdapter().getItemId(position));
        }
    }

    /**
     * Answers the file pick the top activity asked for, as a file chooser would.
     */
    private void pick(File file) {
        ShadowActivity shadow = shadowOf(top());
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        Intent data = new Intent().setData(Uri.fromFile(file));
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /**
     * The view named ID or ID#N (the n-th, from 0, of those on the screen with that id).
     */
    private View find(String idAndIndex) {
        String[] parts = idAndIndex.split("#");
        return find(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
    }

    private View find(String idName, int index) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no view id " + idName);
        }
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            collect(root, id, found);
        }
        if (found.size() <= index) {
            throw new IllegalStateException("no view " + idName + "#" + index + " on the screen");
        }
        return found.get(index);
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /**
     * The windows a user sees now, the dialog on top last.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (!stack.isEmpty()) {
            roots.add(top().getWindow().getDecorView());
        }
        Dialog dialog = showingDialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Starts an activity the way the system would: an implicit intent the app does not handle
     * goes to another app, which this host only names.
     */
    private void start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            // The system's permission dialog: answerPermissions answers it.
            return;
        }
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("[system] handed to another app: " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        int existing = indexOf(component.getClassName());
        if (existing >= 0 && reusesTask(intent, component)) {
            closeAbove(existing + 1);
            stack.get(existing).newIntent(intent).restart().resume();
            show();
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            closeAbove(0);
        } else if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        show();
    }

    private int indexOf(String className) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass().getName().equals(className)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * singleTask activities, and intents that clear the top without clearing the task, bring the
     * running instance back with the new intent.
     */
    private static boolean reusesTask(Intent intent, ComponentName component) {
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0);
            return info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Lets the app run: the main looper, its delayed tasks and the answers from the server, and
     * brings up each activity started or finished meanwhile.
     */
    private void settle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int quiet = 0; quiet < 30; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            boolean changed = answerPermissions();
            noteSnackbar();
            Intent next;
            while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing()) {
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    gone.pause().stop().destroy();
                    if (i > 0 && i == stack.size()) {
                        deliverResult(stack.get(i - 1).get(), activity);
                        stack.get(i - 1).restart().resume();
                    }
                    changed = true;
                }
            }
            quiet = changed ? 0 : quiet + 1;
            if (stack.isEmpty()) {
                break;
            }
        }
    }

    private static void deliverResult(Activity requester, Activity finished) {
        ShadowActivity requesterShadow = shadowOf(requester);
        ShadowActivity.IntentForResult request = requesterShadow.peekNextStartedActivityForResult();
        if (request != null && request.intent.getComponent() != null
                && request.intent.getComponent().getClassName().equals(finished.getClass().getName())) {
            requesterShadow.getNextStartedActivityForResult();
            ShadowActivity finishedShadow = shadowOf(finished);
            requesterShadow.receiveResult(request.intent, finishedShadow.getResultCode(),
                    finishedShadow.getResultIntent());
        }
    }

    /**
     * Prints the screen a user sees now and saves a picture of it.
     */
    private void show() {
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("[toast] " + toast);
            lastToast = toast;
        }
        if (stack.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        Activity activity = top();
        shown = activity;
        System.out.println("== " + activity.getClass().getName());
        for (View root : roots()) {
            layout(root);
        }
        File png = new File(screens, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            canvas.drawColor(0x66000000);
            View dialogView = dialog.getWindow().getDecorView();
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f,
                    (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // Printed once drawn: a view that scrolls as it draws (a pager going to a page) is then in place.
        for (View root : roots()) {
            printTexts(root);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("   [picture] " + png.getPath());
    }

    /**
     * A finger put on the view near its top, drawn 600 pixels down and lifted, as a pull to refresh.
     */
    private static void pull(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 10;
        View root = view.getRootView();
        long time = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y + 600, 0));
    }

    /**
     * Prints a snackbar's text when it appears: it lasts less long than the host lets the app run.
     */
    private void noteSnackbar() {
        if (stack.isEmpty()) {
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        List<View> found = new ArrayList<>();
        collect(top().getWindow().getDecorView(),
                app.getResources().getIdentifier("snackbar_text", "id", app.getPackageName()), found);
        for (View view : found) {
            if (view != lastSnackbar) {
                lastSnackbar = view;
                System.out.println("[snackbar] " + ((TextView) view).getText());
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void layout(View root) {
        Application app = RuntimeEnvironment.getApplication();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
    }

    private void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String value = text.getText().toString().trim();
            String hint = text.getHint() == null ? "" : text.getHint().toString();
            String name = idName(view);
            if (!value.isEmpty() || (view instanceof EditText && !hint.isEmpty())) {
                String mark = view instanceof CompoundButton
                        ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : "";
                System.out.println("   " + mark + (value.isEmpty() ? "(" + hint + ")" : value)
                        + (name.isEmpty() ? "" : "   #" + name));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
