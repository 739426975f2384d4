package com.belmeria.hippopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmeria.hippopay.bean.LoginBean;
import com.belmeria.hippopay.common.MyApplication;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payserver.PayServer;

/**
 * Runs the app under Robolectric against the payment stub, started once per Robolectric sandbox on a
 * free loopback port (NetUrls reads its host once) and reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final PayServer server;

    static {
        try {
            server = PayServer.start(0, Paths.get("stubs/backend/seed.json"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("hippopay.host", "http://127.0.0.1:" + server.port());
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    protected Application app;

    @Before
    public void resetServer() {
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** Activities left open would stay subscribed to EventBus, which outlives the test. */
    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** Leaves the screen as the back key does. */
    protected static void leave(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                started.remove(controller);
                return;
            }
        }
    }

    /**
     * Runs the steps while the stub holds every reply (it answers under its own lock), then lets the
     * replies arrive; fails if a reply callback threw, which ends the app on a device.
     */
    protected static void holdReplies(Runnable steps) {
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            thrown.add(e);
        });
        try {
            synchronized (server) {
                steps.run();
            }
            settle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(new ArrayList<Throwable>(), thrown);
    }

    /** Pulls the list down from its top, as a finger does to refresh it. */
    protected static void pull(View list) {
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        idle();
    }

    /** Scrolls to the end of the list, where it asks for the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /**
     * Asks for the list's next page while offline, a failure that is shown and ended so that the
     * page can be asked for again, until it comes and the list holds count.
     */
    protected static void retryFailedPage(RecyclerView list, int count) {
        server.breakReplies(0, null);
        expectToast("网络连接失败", () -> scrollToEnd(list));
        server.reset();
        scrollToEnd(list);
        waitFor("next page", () -> list.getAdapter().getItemCount() == count);
    }

    /** Runs the action and waits for the toast that it brings. */
    protected static void expectToast(String expected, Runnable action) {
        ShadowToast.reset();
        action.run();
        waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The seeded merchant, as a successful login stores it. */
    protected void loggedIn() {
        MyApplication.getApplication().saveUserInfo(new Gson().fromJson(
                "{\"bm_id\":\"1001\",\"bm_name\":\"demo\",\"b_id\":\"2001\"}", LoginBean.class));
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return start(expected, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until the condition holds; replies arrive on OkHttp's threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets replies that change nothing visible arrive and run (half a second). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor("replies", () -> System.currentTimeMillis() > end);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the expected text. */
    protected static void waitText(View root, int id, String expected) {
        waitFor(expected + " in view " + root.getResources().getResourceEntryName(id),
                () -> expected.equals(text(root, id)));
    }

    /** Calls the stub directly, as another device or the server side would. */
    protected static String post(String path, String json) throws IOException {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Picks a date in the date picker dialog that is showing and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class);
        picker.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Chooses a row in the list picker dialog that is showing and confirms it. */
    protected static void pickItem(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), ListView.class).performItemClick(null, position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Clicks a row of the dialog that is showing. */
    protected static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }
}
