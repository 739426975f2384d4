/*
 * Drives the launcher activity through login against the stub's seeded merchant. launch starts
 * whichever activity the manifest names as launcher and casts it to LoginActivity. Good
 * credentials store bm_id and open the home screen, and the home screen then shows the seeded
 * totals and name. A stored merchant skips the form. A wrong password leaves the user on login
 * with nothing stored.
 */
package com.belmeria.hippopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.ui.LoginActivity;
import com.belmeria.hippopay.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    private LoginActivity launch() throws Exception {
        // Resolves the launcher through the package manager, so the test follows the manifest
        // rather than a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<LoginActivity> cls = (Class<LoginActivity>) Class.forName(launch.getComponent().getClassName());
        return start(cls, launch);
    }

    private void type(Activity a, String name, String pass) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_password)).setText(pass);
        click(a.getWindow().getDecorView(), R.id.btn_login);
    }

    @Test
    public void loginOpensHomeWithSeededTotals() throws Exception {
        LoginActivity login = launch();
        type(login, "demo", "123456");
        // The login screen finishes only after the reply, so waiting on isFinishing waits for the
        // network call. By then bm_id is stored and MainActivity is queued.
        waitFor("main screen", login::isFinishing);
        assertEquals("1001", MyApplication.getApplication().getConfigInfoString("bm_id"));
        MainActivity main = next(login, MainActivity.class);
        View home = main.findViewById(R.id.main_container);
        waitText(home, R.id.tv_today_amount, "786.68");
        assertEquals("18", text(home, R.id.tv_today_num));
        assertEquals("demo", text(home, R.id.tv_user_name));
    }

    @Test
    public void storedMerchantSkipsLogin() throws Exception {
        loggedIn();
        LoginActivity login = launch();
        // With a merchant already stored, the launcher finishes during setup, so no wait is needed
        // before checking.
        assertTrue(login.isFinishing());
        next(login, MainActivity.class);
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        LoginActivity login = launch();
        type(login, "demo", "bad");
        // Any toast marks the reply as handled, and its text then says which failure it was.
        waitFor("fail toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.getApplication().getConfigInfoString("bm_id"));
        // Not finishing and queuing no activity is what keeps the user on the form.
        assertTrue(!login.isFinishing() && shadowOf(login).getNextStartedActivity() == null);
    }
}
