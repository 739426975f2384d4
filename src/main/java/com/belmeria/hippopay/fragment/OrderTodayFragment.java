/*
 * Shows one day's orders in a pull-to-refresh, load-more list, filtered by the fragment's state
 * argument and by a payment type that arrives as a PayTypeEvent. initView builds the adapter and
 * list view, then asks for page 1. Refresh, load-more and each PayTypeEvent all go through
 * getOrderList, which posts a JSON filter to the order-list endpoint and merges the reply on the
 * UI thread. list, currentPage and the list view's enabled flags are shared by those paths, so
 * each reply resets the flags before applying its page.
 */
package com.belmeria.hippopay.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.adapter.OrderListAdapter;
import com.belmeria.hippopay.bean.OrderListBean;
import com.belmeria.hippopay.bean.OrderListPost;
import com.belmeria.hippopay.bean.PayTypeEvent;
import com.belmeria.hippopay.common.CommonValue;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;
import com.belmeria.hippopay.ui.OrderInfoActivity;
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

/**
 * 今日订单
 */

public class OrderTodayFragment extends HomePageFragment implements CommonAdapter.OnItemClickListener {
    private static final String TAG = "OrderTodayFragment";
    public static final String ARG_LAYOUT = "ARG_LAYOUT";
    public static final String ARG_STATE = "ARG_STATE";
    /**
     * Tab states read from the ARG_STATE argument; getIsPay turns each into the is_pay filter, and
     * STATE_ALL sends none.
     */
    public static final int STATE_ALL = 0;
    public static final int STATE_PAYED = 1;
    public static final int STATE_UNPAY = 2;
    public static final int STATE_REFUND = 3;
    /**
     * Last page merged into list: 1 after a refresh with data, 0 after an empty refresh, and one
     * higher for each accepted load-more page. The next load-more asks for currentPage + 1.
     */
    private int currentPage = 0;

    private View emptyView;
    private SuperRecyclerView listView;
    /**
     * The same list instance the adapter holds, so replies change it in place and then call
     * notifyDataSetChanged.
     */
    private List<OrderListBean.InfosBean> list;
    private OrderListAdapter orderListAdapter;

    private BroadcastReceiver receiver;
    private Gson gson = new Gson();

    /**
     * "0" means no order_type filter; any other value from a PayTypeEvent is sent as order_type.
     */
    private String payType = "0";//支付类型

    private String date;

    /**
     * Both get the same DateUtil.getTime() value in onCreate; getOrderList appends start-of-day
     * and end-of-day times, so the query covers that whole day.
     */
    private String startTime;
    private String endTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = getArguments().getInt(ARG_STATE);
        // The isRegistered check stops a second registration, which EventBus rejects for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.d(TAG, "state---"+state);

        String time = DateUtil.getTime();
        Log.d(TAG, "date--"+time);
        startTime = time;
        endTime = time;
    }


    /**
     * Delivered on the main thread; swaps the payment-type filter and reloads from page 1, so the
     * list is rebuilt rather than appended to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayTypeEvent event) {
        payType = event.getPayType();
        getOrderList(CommonValue.LIST_ACTION.REFRESH, 1);
    }




    @Override
    protected void initView() {
        listView = view.findViewById(R.id.listView);

        list = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(getActivity(), list);
        orderListAdapter.setOnItemClickListener(this);

        // 空界面
        emptyView = view.findViewById(R.id.ll_order_empty);

        configListView();
        initReceiver();

        getOrderList(CommonValue.LIST_ACTION.REFRESH, 1);

        orderListAdapter.setOnItemClickListener(this);

    }

    public static OrderTodayFragment newInstance(int layout, int state) {
        Bundle args = new Bundle();
        args.putInt(OrderTodayFragment.ARG_LAYOUT, layout);
        args.putSerializable(OrderTodayFragment.ARG_STATE, state);
        OrderTodayFragment fragment = new OrderTodayFragment();
        fragment.setArguments(args);
        return fragment;
    }



    private void initReceiver() {
    }




    private void configListView() {
        listView.setRefreshEnabled(true);
        listView.setLoadMoreEnabled(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 加载更多的进度样式
        listView.setLoadingMoreProgressStyle(9);
        listView.setAdapter(orderListAdapter);

        // Pull-to-refresh always restarts at page 1; load-more asks for the page after
        // currentPage, and the reply handler advances currentPage only when it accepts that page.
        listView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getOrderList(CommonValue.LIST_ACTION.REFRESH, 1);
            }

            @Override
            public void onLoadMore() {
                getOrderList(CommonValue.LIST_ACTION.LOAD_MORE, currentPage + 1);
            }
        });
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // position indexes list directly because the adapter was built on that same list.
        OrderListBean.InfosBean infosBean = list.get(position);
        Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
        intent.putExtra("infosBean", infosBean);
        startActivity(intent);
    }

    /**
     * Builds the filter from state, payType and the day range, posts it asynchronously as JSON and
     * applies the reply according to action. OkHttp runs these callbacks off the main thread, so
     * every view change is posted through runOnUiThread.
     */
    private void getOrderList(final CommonValue.LIST_ACTION action, final int page) {
        showCustomDialog(R.string.data_sending);
        final String bm_id = MyApplication.getApplication().getConfigInfoString("bm_id");

        OrderListPost orderListPost = new OrderListPost();

        orderListPost.setBm_id(bm_id);

        // Null for STATE_ALL or an unknown state, so is_pay is left out and orders in every
        // payment state come back.
        String is_pay = getIsPay();
        if (is_pay != null) {
            orderListPost.setIs_pay(is_pay);
        }


        if (!payType.equals("0")) {
            orderListPost.setOrder_type(payType);
        }

        orderListPost.setStart_time(startTime + " 00:00:00");
        orderListPost.setEnd_time(endTime + " 23:59:59");

        orderListPost.setP(page + "");


        Log.d(TAG, "page-----" + page);


        String jsonStr = gson.toJson(orderListPost);
        Log.d(TAG, "getOrderList-----" + jsonStr);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        OkHttpClient client = new OkHttpClient();//创建okhttp实例
        RequestBody body = RequestBody.create(JSON, jsonStr);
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
                // Both indicators are stopped because the failed call may have come from either a
                // refresh or a load-more.
                activity.runOnUiThread(() -> {
                    listView.completeRefresh();
                    listView.completeLoadMore();
                    Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
                });
            }


            @Override
            public void onResponse(Call call, Response response) {
                hideCustomDialog();
                try {
                    if (response.isSuccessful()) {
                        final String res = response.body().string();
                        Log.d(TAG, "isSuccessful-----" + res);
                        // 空内容时 Gson 返回 null
                        final OrderListBean orderListBean = Objects.requireNonNull(gson.fromJson(res, OrderListBean.class), "数据出错");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 上次为空或已到最后一页时关掉的刷新、加载更多和空界面, 重新打开
                                listView.setRefreshEnabled(true);
                                listView.setLoadMoreEnabled(true);
                                emptyView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                listView.completeRefresh();
                                listView.completeLoadMore();


                                switch (action) {

                                    case REFRESH:
                                        // A null infos list is taken as an empty result: the empty
                                        // view replaces the list and both gestures are switched
                                        // off until a later reply turns them back on at the top of
                                        // this Runnable.
                                        if (orderListBean.getInfos() != null) {
                                            list.clear();
                                            list.addAll(orderListBean.getInfos());
                                            currentPage = 1;

                                            // Load-more stops when page 1 is already the last one:
                                            // totalpages 1 disables it at once, while totalpages 3
                                            // leaves it on.
                                            if (page == orderListBean.getTotalpages()) {
                                                listView.setLoadMoreEnabled(false);
                                            }

                                        } else {
                                            currentPage = 0;
                                            listView.setVisibility(View.GONE);
                                            listView.setLoadMoreEnabled(false);
                                            listView.setRefreshEnabled(false);
                                            // 显示空
                                            emptyView.setVisibility(View.VISIBLE);

                                        }
                                        break;

                                    case LOAD_MORE:

                                        // currentPage still holds the previous page here. With
                                        // totalpages 3, the reply for page 3 is appended (2 < 3);
                                        // the next request, for page 4, fails 3 < 3 and only marks
                                        // the list as having no more.
                                        if (currentPage < orderListBean.getTotalpages()) {
                                            currentPage += 1;
                                            list.addAll(orderListBean.getInfos());
                                        } else {
                                            listView.setNoMore(true);
                                        }
                                        break;

                                    default:
                                        break;
                                }

                                orderListAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        response.close();
                        // A non-2xx status becomes an IOException so it goes to the same catch,
                        // whose toast shows the code and reason, such as "404 Not Found".
                        throw new IOException(response.code() + " " + response.message());
                    }
                } catch (final Exception e) {
                    // Catches the status error, body read failures and the null-reply check. It
                    // only stops the indicators and shows the message, leaving list and
                    // currentPage as they were.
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
     * The request values do not follow the state numbers: STATE_UNPAY (2) sends "0" and
     * STATE_REFUND (3) sends "2".
     */
    private String getIsPay() {
        String is_pay = null;
        switch (state) {
            case STATE_ALL:
                break;

            case STATE_PAYED:
                is_pay = "1";
                break;

            case STATE_UNPAY:
                is_pay = "0";
                break;

            case STATE_REFUND:
                is_pay = "2";
                break;
        }
        return is_pay;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so PayTypeEvents stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
