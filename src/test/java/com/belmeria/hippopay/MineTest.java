/*
 * Checks the mine tab of the home screen. It covers tab switching, the app version, the shared
 * voice setting, logout, the contact call and the voice test. mine stores a merchant, starts
 * MainActivity and clicks the mine tab, and fragments are looked up by the tags the activity gives
 * them. Logout goes through a confirm AlertDialog and then a server call. The stored merchant is
 * kept when that call fails and cleared when its reply arrives, even after the screen has been
 * left. The call test walks the runtime permission request by hand.
 */
package com.belmeria.hippopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.ui.CodeRemindActivity;
import com.belmeria.hippopay.ui.LoginActivity;
import com.belmeria.hippopay.ui.MainActivity;
import com.belmeria.hippopay.ui.YuyinActivity;
import com.belmeria.hippopay.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

public class MineTest extends AppTest {

    private MainActivity mine() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tv_tab_mine);
        return main;
    }

    /**
     * Reads the resource id the drawable was made from, so icons compare against R.drawable
     * values.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchAndVersionShows() {
        MainActivity main = mine();
        // After the mine tab, tag "2" is visible and tag "0" is not. After the pay tab, tag "1" is
        // visible.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("0").isVisible());
        assertEquals("1.0", text(main.getWindow().getDecorView(), R.id.tv_version));
        click(main.getWindow().getDecorView(), R.id.tv_tab_pay);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1").isVisible());
    }

    @Test
    public void voiceToggleIsSharedWithPaymentReminder() {
        MainActivity main = mine();
        // With no order_voice stored the icon shows sound on. One click swaps the icon and stores
        // false.
        ImageView toggle = main.findViewById(R.id.iv_sound_toggle);
        assertEquals(R.drawable.ic_sound_on, icon(toggle));
        click(main.getWindow().getDecorView(), R.id.iv_sound_toggle);
        assertEquals(R.drawable.ic_sound_off, icon(toggle));
        assertFalse(SharedPreferenceUtil.getBoolean(main, "order_voice", true));

        // The payment reminder screen reads the same order_voice key, so it opens with sound off.
        // Its own toggle turns the stored value back to true.
        click(main.getWindow().getDecorView(), R.id.tv_tab_pay);
        click(main.getWindow().getDecorView(), R.id.view_code_remind);
        CodeRemindActivity remind = next(main, CodeRemindActivity.class);
        ImageView remindToggle = remind.findViewById(R.id.iv_sound_toggle);
        assertEquals(R.drawable.ic_sound_off, icon(remindToggle));
        click(remind.getWindow().getDecorView(), R.id.iv_sound_toggle);
        assertEquals(R.drawable.ic_sound_on, icon(remindToggle));
        assertTrue(SharedPreferenceUtil.getBoolean(main, "order_voice", false));
    }

    /**
     * Clicks logout and confirms the AlertDialog it opens. The logout request is then sent, and
     * its reply decides what happens.
     */
    private static void logout(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.tv_login_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void logoutClearsUserAndReturnsToLogin() {
        MainActivity main = mine();
        logout(main);
        // The screen finishes only after the logout reply. By then bm_id is cleared and the login
        // screen is queued.
        waitFor("main screen to close", main::isFinishing);
        assertNull(MyApplication.getApplication().getConfigInfoString("bm_id"));
        next(main, LoginActivity.class);
    }

    @Test
    public void logoutOfflineSaysSoAndLogoutEndsAfterLeaving() {
        MainActivity main = mine();
        // Offline, logout shows the network toast and closes its progress dialog. It keeps both
        // the screen and the stored merchant, so logout can be tried again.
        server.breakReplies(0, null);
        expectToast("网络连接失败", () -> logout(main));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
        assertEquals("1001", MyApplication.getApplication().getConfigInfoString("bm_id"));

        server.reset();
        // Replies are held while logout is confirmed and the screen is destroyed, so the logout
        // reply lands after destroy. It must still clear the user, and no callback may throw.
        holdReplies(() -> {
            logout(main);
            leave(main);
        });
        assertNull(MyApplication.getApplication().getConfigInfoString("bm_id"));
    }

    @Test
    public void contactCallsAfterPermissionIsGranted() {
        MainActivity main = mine();
        click(main.getWindow().getDecorView(), R.id.view_contact);
        // The phone row in the contact dialog asks for CALL_PHONE before calling, which
        // Robolectric records as a started permission activity.
        View phone = ShadowDialog.getLatestDialog().findViewById(R.id.call);
        phone.performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // not called yet: only the system's permission screen opens
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());

        // Grants the permission and passes the result to the activity by hand. The call intent to
        // the app's phone string is then started.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + main.getString(R.string.phone), call.getDataString());
    }

    @Test
    public void voiceTestSpeaksSampleAnnouncement() {
        MainActivity main = mine();
        click(main.getWindow().getDecorView(), R.id.view_test);
        YuyinActivity yuyin = next(main, YuyinActivity.class);
        // The test button queues a fixed 0.01 announcement, spoken once TextToSpeech init is
        // reported as successful.
        click(yuyin.getWindow().getDecorView(), R.id.btn_test);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("河马支付收款0.01元", shadowOf(tts).getLastSpokenText());
    }
}
