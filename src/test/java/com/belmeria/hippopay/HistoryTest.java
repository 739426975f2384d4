/*
 * Drives the history search form and the payment history screen against the seeded stub. Each test
 * stores a merchant and opens the form from the home screen's history entry. It then either
 * inspects the Intent the search button queues or starts the history activity with that Intent
 * through next. After that it waits on the main looper for replies. The form test checks the date
 * rules and the extras the filters produce. The list tests check totals, counts, the empty view, a
 * broken reply and a failed next page that is retried.
 */
package com.belmeria.hippopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belmeria.hippopay.bean.LoginBean;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.ui.MainActivity;
import com.belmeria.hippopay.ui.PayHistoryActivity;
import com.belmeria.hippopay.ui.SelectHistoryActivity;
import com.belmeria.hippopay.utils.DateUtil;
import com.google.gson.Gson;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class HistoryTest extends AppTest {

    /**
     * Returns the form as MainActivity starts it, so it runs with whatever extras the home
     * screen's click puts in its Intent.
     */
    private SelectHistoryActivity select() {
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.ll_history_order);
        return next(main, SelectHistoryActivity.class);
    }

    /**
     * Opens the date field's picker and confirms the date. pickDate takes a 1-based month and
     * subtracts one for DatePicker.
     */
    private static void pick(View root, int id, LocalDate date) {
        click(root, id);
        pickDate(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    @Test
    public void searchFormChecksDatesAndPassesFilters() {
        loggedIn();
        SelectHistoryActivity select = select();
        View root = select.getWindow().getDecorView();
        LocalDate today = LocalDate.now();
        // The start date begins as today, in DateUtil's format.
        assertEquals(DateUtil.getTime(), text(root, R.id.start_time));

        // Tomorrow as the start date lies after the end date, so the form shows a toast and keeps
        // today in the field.
        pick(root, R.id.start_time, today.plusDays(1));
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(DateUtil.getTime(), text(root, R.id.start_time));

        // One month back is accepted in the field, but the search is refused with a toast and no
        // activity is queued.
        pick(root, R.id.start_time, today.minusMonths(1));
        assertEquals(today.minusMonths(1).toString(), text(root, R.id.start_time));
        click(root, R.id.btn_search);
        assertEquals("不能跨月查询", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());

        // The first of this month keeps start and end in one month, so the search goes through.
        // With the Alipay and refund rows chosen, the extras carry payType "2" and state 3.
        pick(root, R.id.start_time, today.withDayOfMonth(1));
        click(root, R.id.pay_type);
        clickInDialog(R.id.alipay);
        click(root, R.id.pay_state);
        clickInDialog(R.id.order_refund);
        assertEquals("支付宝", text(root, R.id.pay_type));
        assertEquals("退款", text(root, R.id.pay_state));
        click(root, R.id.btn_search);
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(today.withDayOfMonth(1).toString(), intent.getStringExtra("startTime"));
        assertEquals(today.toString(), intent.getStringExtra("endTime"));
        assertEquals("2", intent.getStringExtra("payType"));
        assertEquals(3, intent.getIntExtra("state", -1));
    }

    @Test
    public void payHistoryListsAndSumsWithItsFilters() {
        loggedIn();
        SelectHistoryActivity select = select();
        View form = select.getWindow().getDecorView();
        // WeChat and paid are chosen on the form. The history screen reads them from the extras,
        // and the seed gives 9 such orders totalling 123.70 for this merchant.
        click(form, R.id.pay_type);
        clickInDialog(R.id.wechat);
        click(form, R.id.pay_state);
        clickInDialog(R.id.order_paid);
        click(form, R.id.btn_search);
        PayHistoryActivity history = next(select, PayHistoryActivity.class);
        View root = history.getWindow().getDecorView();
        RecyclerView list = history.findViewById(R.id.listView);
        waitText(root, R.id.other_money, "123.70");
        assertEquals("9", text(root, R.id.other_money_count));
        waitFor("9 paid WeChat orders", () -> list.getAdapter().getItemCount() == 9);

        // Changing the state to all on the history screen itself and searching again reloads with
        // the new filter. Income stays 123.70, one 12.50 refund appears, and the list grows to 11
        // rows.
        click(root, R.id.pay_state);
        clickInDialog(R.id.all);
        click(root, R.id.tv_search);
        waitText(root, R.id.all_money, "123.70");
        assertEquals("12.50", text(root, R.id.all_refund));
        assertEquals("1", text(root, R.id.all_refund_count));
        waitFor("11 WeChat orders", () -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void emptyResultShowsEmptyView() {
        // Merchant 1002 gets no unpaid orders from the seed. The history screen therefore hides
        // its list and shows the empty view.
        MyApplication.getApplication().saveUserInfo(new Gson().fromJson(
                "{\"bm_id\":\"1002\",\"bm_name\":\"other\",\"b_id\":\"2002\"}", LoginBean.class));
        SelectHistoryActivity select = select();
        View form = select.getWindow().getDecorView();
        click(form, R.id.pay_state);
        clickInDialog(R.id.order_unpaid);
        click(form, R.id.btn_search);
        PayHistoryActivity history = next(select, PayHistoryActivity.class);
        View empty = history.findViewById(R.id.ll_order_empty);
        waitFor("empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.listView).getVisibility());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void payHistoryShowsBrokenRepliesAndRetriesFailedPages() {
        loggedIn();
        SelectHistoryActivity select = select();
        // A 200 reply with an empty body makes the history screen show the data-error toast
        // instead of a list.
        server.breakReplies(200, "");
        click(select.getWindow().getDecorView(), R.id.btn_search);
        expectToast("数据出错", () -> next(select, PayHistoryActivity.class));
        // After the stub is back to its seed, the same search from the form loads a first page of
        // 20 rows.
        server.reset();
        click(select.getWindow().getDecorView(), R.id.btn_search);
        RecyclerView list = next(select, PayHistoryActivity.class).findViewById(R.id.listView);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 20);

        // The next page first fails offline and then, after reset, loads, so the list must end at
        // 26 rows.
        retryFailedPage(list, 26);
    }
}
