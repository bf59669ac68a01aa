package com.qz.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Drives the app as Android would under Robolectric: starts the server stand-in, the manifest's
 * launcher activity, lets time and the network run, and follows each activity the app starts.
 */
public final class AppDriver {
    private AppDriver() {
    }

    public static void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public static Activity launch() throws Exception {
        startServer();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // the user grants what the app asks for, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication()
                .getPackageManager().getPackageInfo(pkg, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        launch.setClassName(pkg, found.get(0).activityInfo.name);
        return start(launch);
    }

    /** Creates, starts and resumes the activity of the intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return (T) c.get();
    }

    /** Runs what is due on the main looper, advancing its clock by the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock and the network run until the condition holds; false after the timeout. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle(50);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /**
     * The next activity of this app that the app started, or null; waits for it up to the timeout.
     * Intents for other apps (browser, dialer, SMS) are printed and passed over.
     */
    public static Intent nextStarted(long timeoutMillis) throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
                System.out.println("(intent for another app: " + i + ")");
            }
            return false;
        }, timeoutMillis);
        return next[0];
    }

    /** Follows the app to the next activity it starts and starts that one. */
    public static <T extends Activity> T follow(long timeoutMillis) throws Exception {
        Intent next = nextStarted(timeoutMillis);
        if (next == null) throw new AssertionError("no activity was started");
        return start(next);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        v.performClick();
        idle();
    }

    /** The texts of every shown TextView under the view, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
