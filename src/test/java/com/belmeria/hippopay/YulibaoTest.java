/*
 * Tests the Yulibao account screen and its withdrawal history for merchant 1001. yulibao() opens
 * the account from the mine tab and waits for the withdrawable balance of 500.00, so each test
 * starts from a loaded screen. withdraw() fills the withdrawal dialog and confirms it, and the SMS
 * code is read from the test server once the server has issued one.
 */
package com.belmeria.hippopay;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeria.hippopay.ui.MainActivity;
import com.belmeria.hippopay.ui.YulibaoActivity;
import com.belmeria.hippopay.ui.YulibaoHistoryActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class YulibaoTest extends AppTest {

    private YulibaoActivity yulibao() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tv_tab_mine);
        click(main.getWindow().getDecorView(), R.id.view_yulibao);
        YulibaoActivity activity = next(main, YulibaoActivity.class);
        waitText(activity.getWindow().getDecorView(), R.id.tv_withdraw_money, "500.00");
        return activity;
    }

    /**
     * Takes the dialog that the withdraw button opened. With sendCode it first requests an SMS
     * code and waits until the server holds one for 1001. A null code means the server's code is
     * typed in; otherwise the given code is used. idle() runs pending work after confirming.
     */
    private static void withdraw(YulibaoActivity activity, String price, boolean sendCode, String code) {
        click(activity.getWindow().getDecorView(), R.id.btn_withdraw);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (sendCode) {
            dialog.findViewById(R.id.tv_send_code).performClick();
            waitFor("SMS code", () -> server.smsCode("1001") != null);
        }
        ((EditText) dialog.findViewById(R.id.et_price)).setText(price);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code != null ? code : server.smsCode("1001"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void accountShowsEarningsAndWithdrawalNeedsTheSmsCode() {
        YulibaoActivity activity = yulibao();
        View root = activity.getWindow().getDecorView();
        assertEquals("张三", text(root, R.id.tv_name));
        assertEquals("0.42", text(root, R.id.tv_yulibao_today_money));
        assertEquals("2.85", text(root, R.id.tv_yulibao_all_money));

        // A made-up code is refused; then a withdrawal with the real code leaves 500.00 − 123.45 =
        // 376.55.
        withdraw(activity, "123.45", false, "000000");
        waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        withdraw(activity, "123.45", true, null);
        waitText(root, R.id.tv_withdraw_money, "376.55");
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawHistoryFollowsTheDateRange() {
        YulibaoActivity activity = yulibao();
        click(activity.getWindow().getDecorView(), R.id.tv_withdraw_history);
        YulibaoHistoryActivity history = next(activity, YulibaoHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.listView);
        // the last seven days hold the withdrawals of 1 and 4 days ago
        waitFor("2 withdrawals", () -> list.getAdapter().getItemCount() == 2);

        // Moving the start date back to nine days ago brings in a third withdrawal.
        LocalDate start = LocalDate.now().minusDays(9);
        click(history.getWindow().getDecorView(), R.id.view_spinner_startTime);
        pickDate(start.getYear(), start.getMonthValue(), start.getDayOfMonth());
        click(history.getWindow().getDecorView(), R.id.view_search);
        waitFor("3 withdrawals", () -> list.getAdapter().getItemCount() == 3);

        // a refresh that fails ends, so the list can be pulled again
        server.breakReplies(0, null);
        expectToast("网络连接失败", () -> pull(list));
        // The second failing pull must toast as well, which it can do only if the first refresh
        // has ended.
        expectToast("网络连接失败", () -> pull(list));
    }
}
