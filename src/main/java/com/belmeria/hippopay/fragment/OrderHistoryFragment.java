/*
 * Shows a paged list of orders for one payment state, fetched by POST from
 * NetUrls.ORDER_ORDERLIST. onCreate reads the state from the arguments and sets a default date
 * range running from two years ago to today. A HistoryEventBean from EventBus replaces the pay
 * type and range and reloads page 1. initView sets up a SuperRecyclerView whose pull-to-refresh
 * and load-more both go through getOrderList. getOrderList builds the request from the current
 * filters and, on the UI thread, updates the shared list, currentPage and the empty view.
 */
package com.belmeria.hippopay.fragment;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.adapter.OrderListAdapter;
import com.belmeria.hippopay.bean.HistoryEventBean;
import com.belmeria.hippopay.bean.OrderListBean;
import com.belmeria.hippopay.bean.OrderListPost;
import com.belmeria.hippopay.common.CommonValue;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;
import com.belmeria.hippopay.utils.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.reginer.rvcommon.adapter.CommonAdapter;
import xyz.reginer.rvcommon.recyclerview.SuperRecyclerView;

public class OrderHistoryFragment extends HomePageFragment implements CommonAdapter.OnItemClickListener {

    /**
     * The number of pages shown so far. It is 0 while empty, reset to 1 by a refresh and raised by
     * each successful load-more, which asks for currentPage + 1.
     */
    private int currentPage = 0;

    private static final String TAG = "OrderHistoryFragment";

    /**
     * Bundle key under which newInstance stores the layout id.
     */
    public static final String ARG_LAYOUT = "ARG_LAYOUT";

    public static final String ARG_STATE = "ARG_STATE";

    /**
     * getIsPay maps these states to is_pay values: ALL sends none, PAYED sends "1", UNPAY sends
     * "0" and REFUND sends "2". Any other value also sends none.
     */
    public static final int STATE_ALL = 0;

    public static final int STATE_PAYED = 1;

    public static final int STATE_UNPAY = 2;

    public static final int STATE_REFUND = 3;

    private View emptyView;
    private List<OrderListBean.InfosBean> list;
    private OrderListAdapter orderListAdapter;
    private Gson gson = new Gson();
    /**
     * onDestroy unregisters it only when it is non-null.
     */
    private BroadcastReceiver receiver;
    /**
     * "0" means no order_type filter is sent. Any other value is sent as the order type.
     */
    private String payType = "0";
    private String date;

    /**
     * These are date-only strings. getOrderList appends " 00:00:00" to the start and " 23:59:59"
     * to the end, so both end days are included in full.
     */
    private String startTime;
    private String endTime;

    private String startYear;
    private String startMonth;
    private String startDay;
    private SuperRecyclerView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // getArguments must not be null here, so the fragment has to be created through
        // newInstance.
        state = arguments.getInt(ARG_STATE);

        // EventBus throws if the same subscriber registers twice, so the guard covers onCreate
        // running again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.d(TAG, "state---" + state);

        date = DateUtil.getTime();
        Log.d(TAG, "date--" + date);
        endTime = date;
        setStartTime();
    }

    /**
     * Delivered on the main thread. It overwrites all three filters, so the next load-more pages
     * through the new query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HistoryEventBean historyEventBean) {
        payType = historyEventBean.getPayType();
        startTime = historyEventBean.getStartTime();
        endTime = historyEventBean.getEndTime();

        getOrderList(CommonValue.LIST_ACTION.REFRESH, 1);
    }

    //默认当前时间两年前的同一天
    private void setStartTime() {
        startYear = (DateUtil.getCurrentYear() - 2) + "";
        startMonth = DateUtil.getCurrentMonth() + "";
        startDay = DateUtil.getCurrentDay() + "";

        // Pads a one-digit value to two digits. For example, month 3 and day 7 become "03" and
        // "07", giving a start like year-03-07.
        if (startMonth.length() != 2) {
            startMonth = "0" + startMonth;
        }

        if (startDay.length() != 2) {
            startDay = "0" + startDay;
        }
        startTime = startYear + "-" + startMonth + "-" + startDay;
    }

    @Override
    protected void initView() {
        listView = view.findViewById(R.id.listView);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        listView.addItemDecoration(itemDecoration);

        // This list is the adapter's backing data. It is changed in place and then announced with
        // notifyDataSetChanged.
        list = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(getActivity(), list);
        orderListAdapter.setOnItemClickListener(this);
        emptyView = view.findViewById(R.id.ll_order_empty);

        configListView();
        initReceiver();

        // The first load is always a refresh of page 1 with the default filters.
        getOrderList(CommonValue.LIST_ACTION.REFRESH, 1);
    }

    public static OrderHistoryFragment newInstance(int layoutId, int state) {
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layoutId);
        args.putSerializable(ARG_STATE, state);

        OrderHistoryFragment fragment = new OrderHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void configListView() {
        listView.setRefreshEnabled(true);
        listView.setLoadMoreEnabled(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setLoadingMoreProgressStyle(9);
        listView.setAdapter(orderListAdapter);

        listView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getOrderList(CommonValue.LIST_ACTION.REFRESH, 1);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last one shown.
                getOrderList(CommonValue.LIST_ACTION.LOAD_MORE, currentPage + 1);
            }
        });

    }

    /**
     * Clicking an order does nothing.
     */
    @Override
    public void onItemClick(View view, Object item, int position) {

    }

    /**
     * action decides whether the reply replaces the list or is appended to it, and page is sent as
     * the "p" field. The progress dialog is hidden in both callbacks.
     */
    private void getOrderList(CommonValue.LIST_ACTION action, int page) {
        Log.i(TAG, "history--getOrderList-----");

        showCustomDialog(R.string.data_sending);

        // The bm_id comes from the stored config and is sent with every page request.
        String bm_id = MyApplication.getApplication().getConfigInfoString("bm_id");

        OrderListPost orderListPost = new OrderListPost();
        orderListPost.setBm_id(bm_id);
        String isPay = getIsPay();
        if (isPay != null) {
            orderListPost.setIs_pay(isPay);
        }

        orderListPost.setIs_pay(isPay);
        if (!payType.equals("0")) {
            orderListPost.setOrder_type(payType);
        }

        orderListPost.setStart_time(startTime + " 00:00:00");
        orderListPost.setEnd_time(endTime + " 23:59:59");

        orderListPost.setP(page + "");

        Log.d(TAG, "page-----" + page);

        String json = gson.toJson(orderListPost);
        Log.d(TAG, "getOrderList-----" + json);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(NetUrls.ORDER_ORDERLIST)
                .post(body)
                .build();


        // Kept for the reply, which may arrive after this fragment has left its activity.
        final FragmentActivity activity = getActivity();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideCustomDialog();
                Log.i(TAG, "onFailure: " + e);
                // Ends both the refresh and the load-more spinner, since either one may have
                // started this request.
                activity.runOnUiThread(() -> {
                    listView.completeRefresh();
                    listView.completeLoadMore();
                    Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                hideCustomDialog();
                try {
                    if (response.isSuccessful()) {

                        final String res = response.body().string();
                        Log.d(TAG, "isSuccessful-----" + res);
                        // Gson gives null for an empty body.
                        final OrderListBean orderListBean = Objects.requireNonNull(gson.fromJson(res, OrderListBean.class), "数据出错");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Turns refresh and load-more back on and hides the empty view,
                                // because an earlier empty reply may have switched them off.
                                listView.setRefreshEnabled(true);
                                listView.setLoadMoreEnabled(true);
                                emptyView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                listView.completeRefresh();
                                listView.completeLoadMore();

                                switch (action) {
                                    case REFRESH:

                                        // A reply without infos shows the empty view, hides the
                                        // list, disables both gestures and sets currentPage back
                                        // to 0.
                                        if (orderListBean.getInfos() != null) {

                                            list.clear();
                                            list.addAll(orderListBean.getInfos());

                                            currentPage = 1;
                                            // If the requested page is already the last one,
                                            // load-more is turned off. For example, page 1 with
                                            // totalpages 1 leaves no more to load.
                                            if (page == orderListBean.getTotalpages()) {
                                                listView.setLoadMoreEnabled(false);
                                            }
                                        } else {
                                            currentPage = 0;
                                            listView.setVisibility(View.GONE);
                                            listView.setLoadMoreEnabled(false);
                                            listView.setRefreshEnabled(false);

                                            emptyView.setVisibility(View.VISIBLE);

                                        }

                                        break;

                                    case LOAD_MORE:

                                        // The page was requested as currentPage + 1, and the check
                                        // runs against the old value. For example, with
                                        // currentPage 1 and totalpages 3 the rows are appended and
                                        // currentPage becomes 2. With currentPage 3 nothing is
                                        // added and setNoMore is set.
                                        if (currentPage < orderListBean.getTotalpages()) {
                                            currentPage++;
                                            list.addAll(orderListBean.getInfos());
                                        } else {
                                            listView.setNoMore(true);
                                        }

                                        break;


                                }

                                orderListAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        // A non-2xx reply closes the response and then throws, so it reaches the
                        // same toast path as parse errors, with the message "code message".
                        response.close();
                        throw new IOException(response.code() + " " + response.message());
                    }

                } catch (final Exception e) {
                    // An error status and exceptions raised while reading or parsing the body end
                    // the refresh or load-more and show their message in a toast on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.completeRefresh();
                            listView.completeLoadMore();
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }


    /**
     * The value depends on the inherited state field set in onCreate. A null result means the
     * all-orders query.
     */
    private String getIsPay() {

        String isPay;
        switch (state) {
            case STATE_ALL:
                isPay = null;
                break;

            case STATE_PAYED:
                isPay = "1";
                break;

            case STATE_UNPAY:
                isPay = "0";
                break;

            case STATE_REFUND:
                isPay = "2";
                break;

            default:
                isPay = null;
                break;
        }
        return isPay;
    }

    @Override
    public void onDestroy() {

        // Unregistering from EventBus stops filter events from reaching a destroyed fragment.
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }

        EventBus.getDefault().unregister(this);
    }

    private void initReceiver() {

    }


}
