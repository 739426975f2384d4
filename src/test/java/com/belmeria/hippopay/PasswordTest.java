/*
 * Checks the change-password screen reached through the mine tab: submit() fills the old, new and
 * confirm fields and taps finish, and the tests then read the latest toast. Local form checks are
 * asserted at once, while server replies are waited for.
 */
package com.belmeria.hippopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belmeria.hippopay.ui.MainActivity;
import com.belmeria.hippopay.ui.PasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends AppTest {

    private PasswordActivity password() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tv_tab_mine);
        click(main.getWindow().getDecorView(), R.id.view_password);
        return next(main, PasswordActivity.class);
    }

    private static void submit(PasswordActivity activity, String old, String pass, String confirm) {
        ((EditText) activity.findViewById(R.id.et_pwd_old)).setText(old);
        ((EditText) activity.findViewById(R.id.et_pwd_new)).setText(pass);
        ((EditText) activity.findViewById(R.id.et_pwd_confirm)).setText(confirm);
        click(activity.getWindow().getDecorView(), R.id.btn_finish);
    }

    @Test
    public void changePasswordThenLogInWithIt() throws Exception {
        PasswordActivity activity = password();
        submit(activity, "123456", "abc789", "abc789");
        waitFor("success", activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password straight against the server proves the change was
        // stored, not only reported.
        String login = post("/weixinpay/apps.php/Login", "{\"bm_name\":\"demo\",\"bm_pass\":\"abc789\"}");
        assertTrue(login, login.contains("\"status\":\"success\""));
    }

    @Test
    public void formIsCheckedAndServerRefusalIsShown() {
        PasswordActivity activity = password();
        // The first two cases are asserted without waiting, because empty and mismatched fields
        // are refused before any request.
        submit(activity, "123456", "", "abc789");
        assertEquals("信息填写不完整", ShadowToast.getTextOfLatestToast());
        submit(activity, "123456", "abc789", "abc788");
        assertEquals("两次密码输入不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        submit(activity, "wrong", "abc789", "abc789");
        waitFor("fail reply", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // An empty 200 reply must give the data-error toast and leave the screen open for another
        // try.
        server.breakReplies(200, "");
        expectToast("数据出错", () -> submit(activity, "123456", "abc789", "abc789"));
        assertFalse(activity.isFinishing());
    }
}
