package com.belmeria.hippopay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belmeria.hippopay.bean.LoginBean;
import com.belmeria.hippopay.common.MyApplication;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import payserver.PayServer;

/**
 * Runs the app under Robolectric against the payment stub, started once on a free loopback port
 * (NetUrls reads its host once) and reset to its seed before each test.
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

    protected Application app;

    @Before
    public void resetServer() {
        server.reset();
        app = RuntimeEnvironment.getApplication();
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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the expected text. */
    protected static void waitText(View root, int id, String expected) {
        waitFor(expected + " in view " + root.getResources().getResourceEntryName(id),
                () -> expected.equals(text(root, id)));
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }
}
