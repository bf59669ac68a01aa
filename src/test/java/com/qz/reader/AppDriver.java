package com.qz.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Drives the app as Android would under Robolectric: starts the server stand-in, the manifest's
 * launcher activity, lets time and the network run, and follows each activity the app starts.
 */
public final class AppDriver {
    private AppDriver() {
    }

    private static android.app.Application lastApp;

    public static void startServer() throws Exception {
        // the UI thread is named "main" as on a device (the app's Tip shows its toast only there)
        Thread.currentThread().setName("main");
        // each test is a fresh install: the database helper the app keeps in a static is not the last test's
        if (RuntimeEnvironment.getApplication() != lastApp) {
            lastApp = RuntimeEnvironment.getApplication();
            java.lang.reflect.Field db = com.beltetec.reader.support.db.DatabaseHelper.class.getDeclaredField("instance");
            db.setAccessible(true);
            db.set(null, null);
            // and its server starts from the seeded state, whatever the tests before it changed
            if (StubServer.get() != null) StubServer.get().reset();
        }
        StubServer.ensureStarted();
    }

    /** The Volley queue of the app that the previous launch started. */
    private static com.android.volley.RequestQueue lastQueue;

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public static Activity launch() throws Exception {
        startServer();
        // a late answer to the previous test's app must not reach this one's
        com.android.volley.RequestQueue queue = com.beltetec.reader.app.ReaderApplication.getRequestQueue();
        if (lastQueue != null && lastQueue != queue) {
            lastQueue.cancelAll(request -> true);
            lastQueue.stop();
        }
        lastQueue = queue;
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

    /** From the launcher through the visitor login to the home screen, as a first-run user goes. */
    public static Activity homeAsVisitor() throws Exception {
        launch();
        Activity login = follow(8000);
        click(login, R.id.tv_login_visitor);
        Activity home = follow(8000);
        waitUntil(() -> false, 1500);
        return home;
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

    /**
     * Lets the clock and the network run until the condition holds; false after the timeout.
     * The condition is read while holding the stand-in's store, as its handlers write it.
     */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle(50);
            if (holds(condition)) return true;
            Thread.sleep(20);
        }
        return holds(condition);
    }

    private static boolean holds(BooleanSupplier condition) {
        Object store = StubServer.get() != null ? StubServer.get().store() : AppDriver.class;
        synchronized (store) {
            return condition.getAsBoolean();
        }
    }

    /** Waits until the latest dialog shows and holds the text; false after 5 s. */
    public static boolean dialogShows(String text) throws InterruptedException {
        return waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).toString().contains(text);
        }, 5000);
    }

    /** Waits for the toast with the text, then checks that it is the latest one. */
    public static void toast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** A finger's tap at (x, y) of the view; the clock then runs on half a second. */
    public static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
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

    /** Taps the row of the shown list under the root whose texts contain the text, as a user would. */
    public static void clickItem(View root, String text) {
        TextView tv = findText(root, text, false);
        if (tv == null) throw new AssertionError("no shown text " + text);
        View row = tv;
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            if (!(row.getParent() instanceof View)) throw new AssertionError(text + " is not in a list");
            row = (View) row.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        idle();
    }

    /**
     * Taps the shown text (not an input field) as a user would: the list row that holds it (item
     * click), else the nearest clickable view; fails when no shown text equals it, false when
     * nothing around it takes a tap.
     */
    public static boolean clickText(View root, String text) {
        TextView tv = findText(root, text, true);
        if (tv == null) throw new AssertionError("no shown text " + text);
        for (View v = tv; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                idle();
                return true;
            }
            if (v.hasOnClickListeners() || v.isClickable()) {
                v.performClick();
                idle();
                return true;
            }
        }
        return false;
    }

    /** The first shown text (not an input field) equal to the text, or containing it when not exact. */
    private static TextView findText(View v, String text, boolean exact) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && !(v instanceof android.widget.EditText)
                && (exact ? text.contentEquals(((TextView) v).getText()) : ((TextView) v).getText().toString().contains(text))) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text, exact);
                if (t != null) return t;
            }
        }
        return null;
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

    /**
     * Scrolls the shown lists and scroll views under the root down, a screen at a time as a user
     * would, until a shown text contains the given text; false when the end comes first.
     */
    public static boolean scrollToText(View root, String text) {
        for (int step = 0; step < 100; step++) {
            idle(100);
            if (texts(root).toString().contains(text)) return true;
            if (!scrollDown(root)) return false;
        }
        return false;
    }

    /** Scrolls the first shown view under v that can still scroll down; false when none moved. */
    private static boolean scrollDown(View v) {
        if (!v.isShown()) return false;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (scrollDown(g.getChildAt(i))) return true;
        }
        if (!(v instanceof ViewGroup) || v.getHeight() == 0 || !v.canScrollVertically(1)) return false;
        if (v instanceof android.widget.AbsListView) ((android.widget.AbsListView) v).scrollListBy(v.getHeight() / 2);
        else v.scrollBy(0, v.getHeight() / 2);
        return true;
    }

    /** Prints the view tree under the view: class, id, text, bounds (for looking at a screen). */
    public static void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = ""; }
        }
        System.out.println(indent + v.getClass().getSimpleName() + id
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "")
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]"
                + (v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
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
