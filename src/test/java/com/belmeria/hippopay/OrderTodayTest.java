/*
 * Drives the today's-orders screen against the test server: today() opens it as a logged-in user,
 * page() finds the list of one status tab, and each test checks summary views and list sizes after
 * taps. The tabs are separate fragments told apart only by the state in their arguments, so every
 * list lookup goes through that argument. The expected counts come from the server's fixed data:
 * 26 orders today, of which 18 are paid, 4 unpaid and 4 refunded.
 */
package com.belmeria.hippopay;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeria.hippopay.fragment.OrderTodayFragment;
import com.belmeria.hippopay.ui.MainActivity;
import com.belmeria.hippopay.ui.OrderTodayActivity;

import org.junit.Test;

public class OrderTodayTest extends AppTest {

    /**
     * Opens the screen the way a user does, by tapping the today-orders entry on the home screen,
     * and returns the activity that tap started.
     */
    private OrderTodayActivity today() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.ll_today_order);
        return next(main, OrderTodayActivity.class);
    }

    /**
     * Scans the attached fragments for the one whose state argument matches; if no tab matches,
     * the test fails with that state in the message instead of getting null.
     */
    private static RecyclerView page(OrderTodayActivity activity, int state) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderTodayFragment && f.getArguments().getInt(OrderTodayFragment.ARG_STATE) == state) {
                return f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no page " + state);
    }

    /**
     * Waits until the list's adapter holds exactly count items; the first argument names what is
     * awaited.
     */
    private static void waitCount(RecyclerView list, int count) {
        waitFor(count + " orders", () -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void tabsSummaryAndPayTypeFilter() {
        OrderTodayActivity activity = today();
        View root = activity.getWindow().getDecorView();
        waitText(root, R.id.all_money, "786.68");
        // The other three summary fields are read right after the paid total shows, so they are
        // expected to be filled by then.
        assertEquals("18", text(root, R.id.all_money_count));
        assertEquals("61.30", text(root, R.id.all_refund));
        assertEquals("4", text(root, R.id.all_refund_count));
        // is_pay of each tab: paid 1, unpaid 0, refunded 2
        waitCount(page(activity, OrderTodayFragment.STATE_PAYED), 18);
        waitCount(page(activity, OrderTodayFragment.STATE_UNPAY), 4);
        waitCount(page(activity, OrderTodayFragment.STATE_REFUND), 4);

        // Switching to the refund tab swaps the summary block: the all-orders block hides and the
        // other block shows the refund total, 61.30.
        click(root, R.id.tv_tab_refund);
        waitText(root, R.id.other_money, "61.30");
        assertEquals(View.VISIBLE, root.findViewById(R.id.order_other).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.order_all).getVisibility());

        // Picking WeChat in the dialog changes only the label; the search tap then reloads,
        // leaving 1 refund of 12.50, 11 orders in the all tab and 9 paid, so the filter reaches
        // tabs other than the visible one.
        click(root, R.id.view_spinner);
        clickInDialog(R.id.wechat);
        assertEquals("微信", text(root, R.id.tv_type));
        click(root, R.id.view_search);
        waitText(root, R.id.other_money, "12.50");
        assertEquals("1", text(root, R.id.other_money_count));
        waitCount(page(activity, OrderTodayFragment.STATE_ALL), 11);
        waitCount(page(activity, OrderTodayFragment.STATE_PAYED), 9);
    }

    @Test
    public void listLoadsMorePagesUntilNoMore() {
        OrderTodayActivity activity = today();
        RecyclerView all = page(activity, OrderTodayFragment.STATE_ALL);
        waitCount(all, 20);
        // Scrolling to the last of the first 20 rows loads the next page, bringing the list to 26.
        all.scrollToPosition(19);
        waitCount(all, 26);
        // Scrolling to row 25 asks for one more page; settle is called so the count is checked
        // only after that request.
        all.scrollToPosition(25);
        settle();
        // the page after the last one holds nothing: the list stays whole
        assertEquals(26, all.getAdapter().getItemCount());
    }

    @Test
    public void payTypeChangeReopensPaging() {
        OrderTodayActivity activity = today();
        View root = activity.getWindow().getDecorView();
        RecyclerView all = page(activity, OrderTodayFragment.STATE_ALL);
        waitCount(all, 20);
        // 6 UnionPay orders fill one page, after which paging is off
        click(root, R.id.view_spinner);
        clickInDialog(R.id.union);
        click(root, R.id.view_search);
        waitCount(all, 6);
        // Going back to all pay types must turn paging on again: the list returns to its first 20
        // and scrolling to the end reaches 26.
        click(root, R.id.view_spinner);
        clickInDialog(R.id.all);
        click(root, R.id.view_search);
        waitCount(all, 20);

        scrollToEnd(all);
        waitCount(all, 26);
    }

    @Test
    public void pickedPayTypeReachesThePagesOnSwipe() {
        OrderTodayActivity activity = today();
        View root = activity.getWindow().getDecorView();
        RecyclerView paid = page(activity, OrderTodayFragment.STATE_PAYED);
        waitCount(paid, 18);
        click(root, R.id.view_spinner);
        clickInDialog(R.id.wechat);
        // The WeChat pick is not confirmed with search; switching to the paid tab alone must apply
        // it, cutting that list from 18 to 9.
        click(root, R.id.tv_tab_payed);
        waitCount(paid, 9);
    }

    @Test
    public void emptyRepliesAreShownAndLeavingWhileLoadingIsSafe() {
        // An HTTP 200 reply with an empty body must show the data-error toast while the screen
        // opens.
        server.breakReplies(200, "");
        expectToast("数据出错", this::today);
        server.reset();
        // With replies held, the screen is opened and left before any answer arrives; nothing may
        // fail when the answers land later.
        holdReplies(() -> leave(today()));
    }
}
