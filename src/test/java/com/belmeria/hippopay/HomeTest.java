/*
 * Checks the home screen of a logged-in merchant against the seeded stub. It covers the totals,
 * the newest orders under a list header, order detail, refresh, push messages and the spoken
 * announcement. Orders are added by calling the stub's pay endpoint directly with post. The screen
 * then reloads through the refresh button or a JPush message broadcast, and the totals move by the
 * paid amount. home waits for the seeded today total before returning, so each test starts from a
 * loaded screen.
 */
package com.belmeria.hippopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.belmeria.hippopay.bean.LoginBean;
import com.belmeria.hippopay.bean.OrderListBean;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.ui.MainActivity;
import com.belmeria.hippopay.ui.OperateFormActivity;
import com.belmeria.hippopay.ui.OrderHistoryActivity;
import com.belmeria.hippopay.ui.OrderInfoActivity;
import com.belmeria.hippopay.utils.SharedPreferenceUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private MainActivity home() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        waitText(main.getWindow().getDecorView(), R.id.tv_today_amount, "786.68");
        return main;
    }

    /**
     * A 10.00 payment body for merchant 1001. A test swaps the id to pay into another merchant.
     */
    private static final String PAY_10 = "{\"bm_id\":\"1001\",\"price\":\"10.00\",\"auth_code\":\"134567890123456789\"}";

    @Test
    public void homeShowsTotalsNewestOrdersAndOrderDetail() {
        MainActivity main = home();
        View root = main.getWindow().getDecorView();
        assertEquals("18", text(root, R.id.tv_today_num));
        assertEquals("68.80", text(root, R.id.tv_yesterday_amount));
        assertEquals("830.04", text(root, R.id.tv_history_amount));
        assertEquals("14", text(root, R.id.tv_history_num));
        ListView list = main.findViewById(R.id.lv_order_new);
        // A count of 11 is the header row plus 10 orders, so order rows start at position 1.
        waitFor("10 orders under the header", () -> list.getAdapter().getCount() == 11);

        // Takes the first order below the header and clicks that same position. The detail screen
        // must show its price, number and type, with a state text chosen from is_pay. "1" gives
        // success, "2" gives refund, and any other value gives failure.
        OrderListBean.InfosBean newest = (OrderListBean.InfosBean) list.getAdapter().getItem(1);
        list.performItemClick(null, 1, 1);
        OrderInfoActivity info = next(main, OrderInfoActivity.class);
        View detail = info.getWindow().getDecorView();
        assertEquals(newest.getOrder_price(), text(detail, R.id.money));
        assertEquals(newest.getOrder_sn(), text(detail, R.id.transfer_no));
        assertEquals(newest.getOrder_type(), text(detail, R.id.current_type));
        assertEquals(newest.getIs_pay().equals("1") ? "交易成功" : newest.getIs_pay().equals("2") ? "退款" : "支付失败",
                text(detail, R.id.current_state));
    }

    @Test
    public void refreshReloadsTotals() throws Exception {
        MainActivity main = home();
        // The seed gives today 786.68 over 18 orders. The extra 10.00 payment makes 796.68 over 19
        // once the refresh reloads.
        post("/weixinpay/api.php/MicroPay/pay", PAY_10);
        click(main.getWindow().getDecorView(), R.id.tv_refresh);
        waitText(main.getWindow().getDecorView(), R.id.tv_today_amount, "796.68");
        assertEquals("19", text(main.getWindow().getDecorView(), R.id.tv_today_num));
    }

    @Test
    public void newOrderPushReloadsHomeAndSpeaksAmount() throws Exception {
        MainActivity main = home();
        post("/weixinpay/api.php/MicroPay/pay", PAY_10);
        // Broadcasts the action JPush uses for custom messages. Its message text is the amount
        // that gets spoken.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "10.00"));
        waitText(main.getWindow().getDecorView(), R.id.tv_today_amount, "796.68");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The app speaks once its TextToSpeech reports initialisation, which the shadow leaves to
        // the test, so success is reported here by hand.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("河马支付收款10.00元", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void pushIsSilentWhenOrderVoiceIsOff() {
        MainActivity main = home();
        // With order_voice stored as false, the push creates no TextToSpeech at all.
        SharedPreferenceUtil.saveBoolean(main, "order_voice", false);
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "10.00"));
        idle();
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void headerOpensOrderHistoryAndOperatingReport() {
        MainActivity main = home();
        click(main.getWindow().getDecorView(), R.id.ll_order_history);
        next(main, OrderHistoryActivity.class);
        click(main.getWindow().getDecorView(), R.id.ll_operate_form);
        next(main, OperateFormActivity.class);
    }

    @Test
    public void firstOrderOfANewMerchantHidesTheEmptyView() throws Exception {
        // Merchant 1003 has no seeded orders, so the empty view shows first. After its first
        // payment, the refresh loads that order as the only row under the header and hides the
        // empty view.
        MyApplication.getApplication().saveUserInfo(new Gson().fromJson("{\"bm_id\":\"1003\"}", LoginBean.class));
        MainActivity main = start(MainActivity.class);
        View empty = main.findViewById(R.id.ll_order_empty);
        waitFor("empty view", () -> empty.getVisibility() == View.VISIBLE);
        post("/weixinpay/api.php/MicroPay/pay", PAY_10.replace("1001", "1003"));
        click(main.getWindow().getDecorView(), R.id.tv_refresh);
        ListView list = main.findViewById(R.id.lv_order_new);
        waitFor("the new order", () -> list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void refreshOfflineSaysSoAndLeavingWhileLoadingIsSafe() {
        MainActivity main = home();
        // With replies broken, the refresh shows the network toast, and the progress dialog must
        // not stay up.
        server.breakReplies(0, null);
        expectToast("网络连接失败", () -> click(main.getWindow().getDecorView(), R.id.tv_refresh));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        server.reset();
        // Starts and leaves a fresh home screen while the stub holds its replies, so they arrive
        // after destroy. holdReplies fails if any reply callback throws then.
        holdReplies(() -> leave(start(MainActivity.class)));
    }
}
