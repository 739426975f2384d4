/*
 * Exercises the report screens opened from the home screen. These are order history, with its
 * yearly summary, pie and status tabs; the daily channel report with a date picker; today's and
 * yesterday's statistics with percentage bars; and the seven-day line charts. Expected numbers
 * come from the test server's fixed orders and match those in the other tests, such as today's
 * paid total of 786.68 and refunds of 61.30. Helpers log in and navigate as a user would.
 * historyPage() finds an order-history tab by its state argument and fails the test when none
 * matches.
 */
package com.belmeria.hippopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeria.hippopay.bean.LoginBean;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.fragment.OrderHistoryFragment;
import com.belmeria.hippopay.ui.ChartsActivity;
import com.belmeria.hippopay.ui.MainActivity;
import com.belmeria.hippopay.ui.OperateActivity;
import com.belmeria.hippopay.ui.OperateFormActivity;
import com.belmeria.hippopay.ui.OrderChartsActivity;
import com.belmeria.hippopay.ui.OrderHistoryActivity;
import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class ReportTest extends AppTest {

    /**
     * Logs in and starts the home screen, the entry point to every report.
     */
    private MainActivity home() {
        loggedIn();
        return start(MainActivity.class);
    }

    /**
     * Reaches the statistics menu, from which the today, yesterday and seven-day screens open.
     */
    private OperateFormActivity operateForm() {
        MainActivity main = home();
        click(main.getWindow().getDecorView(), R.id.ll_operate_form);
        return next(main, OperateFormActivity.class);
    }

    private static RecyclerView historyPage(OrderHistoryActivity activity, int state) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderHistoryFragment && f.getArguments().getInt(OrderHistoryFragment.ARG_STATE) == state) {
                return f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no page " + state);
    }

    @Test
    public void orderHistoryShowsYearSummaryPieAndFilteredTabs() {
        MainActivity main = home();
        click(main.getWindow().getDecorView(), R.id.ll_order_history);
        OrderHistoryActivity history = next(main, OrderHistoryActivity.class);
        View root = history.getWindow().getDecorView();
        // the last year: everything but the order of 400 days ago
        waitText(root, R.id.tv_total, "1316.72");
        // Cost and the remainder fit together: 1316.72 − 7.91 = 1308.81.
        assertEquals("7.91", text(root, R.id.tv_cost));
        assertEquals("1308.81", text(root, R.id.tv_low));
        PieChartView pie = history.findViewById(R.id.chart);
        // Waits until the pie has its three slices; the third carries 1461.02, the same figure
        // shown as the centre text.
        waitFor("pie", () -> pie.getPieChartData().getValues().size() == 3);
        PieChartData data = pie.getPieChartData();
        assertEquals(1461.02f, data.getValues().get(2).getValue(), 0.001f);
        assertEquals("1461.02", data.getCenterText2());
        RecyclerView refunds = historyPage(history, OrderHistoryFragment.STATE_REFUND);
        waitFor("7 refunds", () -> refunds.getAdapter().getItemCount() == 7);

        // pickItem(1) chooses the second entry of the pay-type list, WeChat payment, and the
        // search tap then cuts the refund tab from 7 to 2.
        click(root, R.id.view_spinner_type);
        pickItem(1);
        assertEquals("微信支付", text(root, R.id.tv_type));
        click(root, R.id.view_search);
        waitFor("2 WeChat refunds", () -> refunds.getAdapter().getItemCount() == 2);
    }

    /** A tall screen leaves the list room under the summary and the pie. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void orderHistoryShowsBrokenRepliesAndRetriesFailedPages() {
        MainActivity main = home();
        // The first opening gets an empty 200 reply and must show the data-error toast; the server
        // is reset before the real opening.
        server.breakReplies(200, "");
        expectToast("数据出错", () -> start(OrderHistoryActivity.class));
        server.reset();
        click(main.getWindow().getDecorView(), R.id.ll_order_history);
        OrderHistoryActivity history = next(main, OrderHistoryActivity.class);
        RecyclerView all = historyPage(history, OrderHistoryFragment.STATE_ALL);
        waitFor("first page", () -> all.getAdapter().getItemCount() == 20);

        // A 500 on the next page must show its status line as a toast; the retry helper is then
        // given 40 as the count the list should reach.
        server.breakReplies(500, "");
        expectToast("500 Internal Server Error", () -> scrollToEnd(all));
        retryFailedPage(all, 40);

        // The chart fragment in the container is kept so the test can check afterwards that
        // leaving unregistered it from EventBus.
        Fragment chart = history.getSupportFragmentManager().findFragmentById(R.id.container);
        // A second history screen is opened and left while replies are held, so pending answers
        // arrive after it is gone.
        holdReplies(() -> leave(start(OrderHistoryActivity.class)));
        leave(history);
        assertFalse(EventBus.getDefault().isRegistered(chart));
    }

    @Test
    public void recreatedOrderHistoryKeepsOnePie() {
        loggedIn();
        // setup() runs the activity up to resumed; recreate() then rebuilds it as a configuration
        // change would, with its fragments restored.
        ActivityController<OrderHistoryActivity> controller = Robolectric.buildActivity(OrderHistoryActivity.class).setup();
        try {
            controller.recreate();
            long pies = controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof OrderHistoryActivity.PlaceholderFragment).count();
            // Exactly one pie fragment must remain, so recreation must not add a new one beside
            // the restored one.
            assertEquals(1, pies);
        } finally {
            // The finally block tears the activity down even when the assertion fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void dailyReportShowsChannelsAndFollowsThePickedDay() {
        MainActivity main = home();
        click(main.getWindow().getDecorView(), R.id.ll_order_charts);
        ChartsActivity charts = next(main, ChartsActivity.class);
        View root = charts.getWindow().getDecorView();
        waitText(root, R.id.pay_all, "786.68");
        assertEquals("61.30", text(root, R.id.refund_amount));
        ListView channels = charts.findViewById(R.id.listView);
        // The first channel row is built straight from the list adapter; it is WeChat, with 123.70
        // over 11 orders.
        View wechat = channels.getAdapter().getView(0, null, channels);
        assertEquals("123.70", text(wechat, R.id.tv_sum));
        assertEquals("11", text(wechat, R.id.tv_num));

        // The picked date is yesterday by the device clock; the time view shows it in ISO form,
        // and the paid total reloads to 68.80.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        click(root, R.id.selcet_time);
        pickDate(yesterday.getYear(), yesterday.getMonthValue(), yesterday.getDayOfMonth());
        assertEquals(yesterday.toString(), text(root, R.id.time));
        waitText(root, R.id.pay_all, "68.80");
    }

    @Test
    public void todayStatisticsShowCountsBarsAndPie() {
        OperateFormActivity form = operateForm();
        click(form.getWindow().getDecorView(), R.id.rl_today);
        OperateActivity operate = next(form, OperateActivity.class);
        View root = operate.getWindow().getDecorView();
        // today: 26 orders, 18 paid, 4 failed, 4 refunded (61.30 in all)
        waitText(root, R.id.total_num, "26");
        assertEquals("4", text(root, R.id.total_num_tk));
        assertEquals("61.30", text(root, R.id.total_tk_sum));
        assertEquals("1", text(root, R.id.weixin_num_tk));
        assertEquals("2", text(root, R.id.zfb_num_tk));
        assertEquals("1", text(root, R.id.ysf_num_tk));
        // 69.231% is 18 of 26 orders paid and 15.385% is 4 of 26 refunded, each shown with three
        // decimals.
        assertEquals("69.231%", text(root, R.id.percentage_success));
        assertEquals("15.385%", text(root, R.id.percentage_refund));
        // Bar widths are checked as exact pixels, so any change in how a share becomes a width
        // fails here.
        assertEquals(207, root.findViewById(R.id.progress_success).getLayoutParams().width);
        assertEquals(45, root.findViewById(R.id.progress_refund).getLayoutParams().width);
        PieChartData pie = ((PieChartView) operate.findViewById(R.id.chart_total)).getPieChartData();
        // fee, refund, total
        assertEquals(61.30f, pie.getValues().get(1).getValue(), 0.001f);
        assertEquals(786.68f, pie.getValues().get(2).getValue(), 0.001f);
    }

    @Test
    public void statisticsBarsUnderACommaDecimalLocale() {
        // The default locale is swapped for Germany and restored in finally, so later tests keep
        // their locale even when this one fails.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            OperateFormActivity form = operateForm();
            click(form.getWindow().getDecorView(), R.id.rl_today);
            View root = next(form, OperateActivity.class).getWindow().getDecorView();
            waitText(root, R.id.percentage_success, "69,231%");
            // The percentage now prints with a comma, yet the bar must keep the width 207 it has
            // under the default locale.
            assertEquals(207, root.findViewById(R.id.progress_success).getLayoutParams().width);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void yesterdayStatisticsAndZeroTotal() {
        OperateFormActivity form = operateForm();
        click(form.getWindow().getDecorView(), R.id.rl_yesterday);
        View root = next(form, OperateActivity.class).getWindow().getDecorView();
        // The yesterday screen shows yesterday's date in ISO form; 1 of its 5 orders was refunded,
        // which is 20% and gives a bar 60 pixels wide.
        assertEquals(LocalDate.now().minusDays(1).toString(), text(root, R.id.date_time));
        waitText(root, R.id.total_num, "5");
        assertEquals("20%", text(root, R.id.percentage_refund));
        assertEquals(60, root.findViewById(R.id.progress_refund).getLayoutParams().width);

        // Switching the saved merchant to 1003, which has no orders today, checks the zero-total
        // case: 0 orders, 0% success and a bar of zero width.
        MyApplication.getApplication().saveUserInfo(new Gson().fromJson("{\"bm_id\":\"1003\"}", LoginBean.class));
        click(form.getWindow().getDecorView(), R.id.rl_today);
        View empty = next(form, OperateActivity.class).getWindow().getDecorView();
        waitText(empty, R.id.total_num, "0");
        assertEquals("0%", text(empty, R.id.percentage_success));
        assertEquals(0, empty.findViewById(R.id.progress_success).getLayoutParams().width);
    }

    @Test
    public void sevenDayChartsAreDrawn() {
        OperateFormActivity form = operateForm();
        click(form.getWindow().getDecorView(), R.id.rl_history);
        OrderChartsActivity charts = next(form, OrderChartsActivity.class);
        LineChartView total = charts.findViewById(R.id.chart_total);
        LineChartView wechat = charts.findViewById(R.id.chart_WechatAndAlipay);
        // Waits for both charts together: seven points on the total line and two lines on the
        // channel chart.
        waitFor("both charts", () -> total.getLineChartData().getLines().get(0).getValues().size() == 7
                && wechat.getLineChartData().getLines().size() == 2);
        // paid orders a day, oldest first: today is the last point
        List<Line> lines = wechat.getLineChartData().getLines();
        // Index 6 is today: 18 paid orders in total, 9 on the first channel line and 6 on the
        // second.
        assertEquals(18f, total.getLineChartData().getLines().get(0).getValues().get(6).getY(), 0f);
        assertEquals(9f, lines.get(0).getValues().get(6).getY(), 0f);
        assertEquals(6f, lines.get(1).getValues().get(6).getY(), 0f);
        // The total chart's maximum viewport must top out at 18.
        assertEquals(18f, total.getMaximumViewport().top, 0f);
    }
}
