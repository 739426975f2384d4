/*
 * Home screen fragment that shows order totals and up to ten recent orders, loaded from two JSON
 * POST endpoints. onResume, the refresh button and a matching EventBus string each call
 * getOrderCount and getOrderList together. Each request runs on OkHttp's background thread and
 * posts its view updates back through the captured activity's runOnUiThread. The list carries an
 * inflated header holding the history totals, navigation tiles and a banner ad slot, so adapter
 * rows start at list position 1. Every reply, success or failure, calls hideCustomDialog, which
 * closes the dialog shown before a manual refresh.
 */
package com.belmeria.hippopay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.adapter.HomeOrderAdapter;
import com.belmeria.hippopay.bean.OrderCountBean;
import com.belmeria.hippopay.bean.OrderCountPost;
import com.belmeria.hippopay.bean.OrderListBean;
import com.belmeria.hippopay.bean.OrderListPost;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;
import com.belmeria.hippopay.ui.BaseFragment;
import com.belmeria.hippopay.ui.ChartsActivity;
import com.belmeria.hippopay.ui.OperateFormActivity;
import com.belmeria.hippopay.ui.OrderHistoryActivity;
import com.belmeria.hippopay.ui.OrderInfoActivity;
import com.belmeria.hippopay.ui.OrderTodayActivity;
import com.belmeria.hippopay.ui.SelectHistoryActivity;
import com.union_test.toutiao.config.TTAdManagerHolder;
import com.union_test.toutiao.utils.BannerExpressHelper;

import java.io.IOException;
import java.util.List;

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
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "HomeFragment";
    /**
     * Assigned by findViewById in onCreateView like the other views; the fragment has no binding
     * annotations.
     */
    ListView lvOrderNew;
    private HomeOrderAdapter adapter;
    private View emptyView;
    private TextView tvTodayAmount;
    private TextView tvTodayNum;
    private TextView tvUserName;
    private TextView tvRefresh;
    private TextView tvHistoryAmount;
    private TextView tvHistoryNum;
    /**
     * One Gson instance serves both request builders and both callback threads, which Gson
     * supports because it keeps no per-call state.
     */
    private Gson gson = new Gson();
    private View llHistoryOrder;
    private View llTodayOrder;
    private TextView tvYesterdayAmount;
    private View llChartsOrder;

    /**
     * Every String posted on the default EventBus reaches this handler on the main thread. Only
     * the home-refresh string resource triggers a reload, which shows the sending dialog first,
     * exactly as the refresh button does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String str) {
        if (str.equals(getString(R.string.event_refresh_home_order))) {
            showCustomDialog(R.string.data_sending);
            getOrderCount();
            getOrderList();
        }
    }

    /**
     * Left empty because loading here is driven by onResume rather than by the lazy-load hook.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center, container, false);
        ButterKnife.bind(this, view);
        // The check keeps a re-created view from registering the fragment a second time, which
        // EventBus rejects with an exception. Unregistering happens only in onDestroy, so the
        // subscription survives view re-creation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        emptyView = view.findViewById(R.id.ll_order_empty);
        tvTodayAmount = view.findViewById(R.id.tv_today_amount);
        tvTodayNum = view.findViewById(R.id.tv_today_num);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvRefresh = view.findViewById(R.id.tv_refresh);
        lvOrderNew = view.findViewById(R.id.lv_order_new);

        // The header is inflated without attaching. It gets AbsListView layout params below
        // because rows and headers inside a ListView need that params type.
        View header = inflater.inflate(R.layout.fragment_center_header, container, false);
        tvHistoryAmount = header.findViewById(R.id.tv_history_amount);
        tvHistoryNum = header.findViewById(R.id.tv_history_num);
        tvYesterdayAmount = header.findViewById(R.id.tv_yesterday_amount);
        llTodayOrder = header.findViewById(R.id.ll_today_order);
        llHistoryOrder = header.findViewById(R.id.ll_history_order);
        llChartsOrder = header.findViewById(R.id.ll_order_charts);
        Log.e("tag", "1");
        tvRefresh.setOnClickListener(this);
        llTodayOrder.setOnClickListener(this);
        llHistoryOrder.setOnClickListener(this);
        llChartsOrder.setOnClickListener(this);
        header.findViewById(R.id.ll_order_history).setOnClickListener(this);
        header.findViewById(R.id.ll_operate_form).setOnClickListener(this);

        MyApplication application = MyApplication.getApplication();
        // The bm_name config entry is shown as the user name; it is read once per view creation
        // and not refreshed by the network calls.
        String bmName = application.getConfigInfoString("bm_name");
        tvUserName.setText(bmName);

        adapter = new HomeOrderAdapter(getActivity());
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        Log.e(TAG, header.toString());
        Log.e(TAG, lvOrderNew.toString());
        // The header is added before setAdapter because older ListView versions accept header
        // views only before an adapter is set. It becomes position 0 and shifts every order down
        // by one.
        lvOrderNew.addHeaderView(header);
        lvOrderNew.setAdapter(adapter);
        lvOrderNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("ok","" + position);
                // position 0 is the header view
                OrderListBean.InfosBean infosBean = adapter.getItem(position -1);
                Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
                // Tapping the first order arrives as position 1 and reads adapter item 0. The bean
                // travels as an Intent extra, so OrderInfoActivity receives a serialized copy
                // under the key infosBean.
                intent.putExtra("infosBean", infosBean);
                startActivity(intent);
            }
        });
        // The banner is loaded into the header's ad_container. When the helper clears the ad, the
        // container is set to GONE so the empty slot takes no space in the header.
        final ViewGroup bannerContainerView = header.findViewById(R.id.ad_container);
        new BannerExpressHelper().loadBannerAd(0,TTAdManagerHolder.CODEID_BANNER, getActivity(), new BannerExpressHelper.BannerAdCallback() {
            @Override
            public void onClearAd() {
                bannerContainerView.setVisibility(View.GONE);
            }
        }, bannerContainerView);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both totals and list on every resume, including returns from the detail and
        // history screens, without showing the sending dialog.
        getOrderCount();
        getOrderList();
    }

    /**
     * Posts a JSON body holding only bm_id to ORDER_COUNT. On a "success" status it fills the
     * history and yesterday fields in the header and the two today fields in the main layout.
     */
    private void getOrderCount() {
        MyApplication application = MyApplication.getApplication();
        String bmId = application.getConfigInfoString("bm_id");
        OrderCountPost orderCountPost = new OrderCountPost();
        orderCountPost.setBm_id(bmId);
        String json = gson.toJson(orderCountPost);
        Log.d(TAG, "getOrderCount-----" + json);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(NetUrls.ORDER_COUNT)
                .post(body)
                .build();
        // Kept for the reply, which may arrive after this fragment has left its activity.
        final FragmentActivity activity = getActivity();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "onFailure: "+e);
                hideCustomDialog();
                // OkHttp invokes callbacks on a worker thread, so the toast is posted to the UI
                // thread.
                activity.runOnUiThread(() -> Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response)  {
                hideCustomDialog();
                try {
                    if (response.isSuccessful()) {
                        // string() reads and closes the body, so the text is kept in json and
                        // parsed twice: once by JSONObject to read status, once by Gson into the
                        // bean.
                        String json = response.body().string();
                        Log.d(TAG, "getOrderCount-----" + json);
                        JSONObject jsonObject = new JSONObject(json);
                        // getString throws JSONException when status is missing; the catch below
                        // then shows that exception's message.
                        String status = jsonObject.getString("status");
                        final OrderCountBean orderCountBean = gson.fromJson(json, OrderCountBean.class);
                        // Any other status leaves the displayed totals unchanged and shows
                        // nothing.
                        if (status.equals("success")) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvHistoryAmount.setText(orderCountBean.getHistory_price());
                                    tvTodayAmount.setText(orderCountBean.getToday_price());
                                    tvHistoryNum.setText(orderCountBean.getHistory_count());
                                    tvTodayNum.setText(orderCountBean.getToday_count());
                                    tvYesterdayAmount.setText(orderCountBean.getYesterday());
                                }
                            });
                        }
                    } else {
                        // Closing releases the connection for non-2xx replies, whose body is never
                        // read.
                        response.close();
                    }
                } catch (Exception e) {
                    // Parse and read errors surface as a short toast carrying the exception
                    // message.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts bm_id with p set to "1" to ORDER_ORDERLIST and shows the returned orders under the
     * header.
     */
    private void getOrderList() {
        MyApplication application = MyApplication.getApplication();
        String bmId = application.getConfigInfoString("bm_id");
        OrderListPost orderListPost = new OrderListPost();
        orderListPost.setBm_id(bmId);
        orderListPost.setP("1");
        String json = gson.toJson(orderListPost);
        Log.d(TAG, "getOrderList-----" + json);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(NetUrls.ORDER_ORDERLIST)
                .post(body)
                .build();
        final FragmentActivity activity = getActivity();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "onFailure: "+e);
                hideCustomDialog();
                activity.runOnUiThread(() -> Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response){
                hideCustomDialog();
                try {
                    if (response.isSuccessful()) {
                        String json = response.body().string();
                        Log.d(TAG, "getOrderList-----" + json);
                        // Unlike getOrderCount, no status field is checked here; only the infos
                        // list decides what is shown.
                        final OrderListBean orderListBean = gson.fromJson(json, OrderListBean.class);
                        final List<OrderListBean.InfosBean> infos = orderListBean.getInfos();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // show at most the first 10 orders
                                if (infos != null && infos.size() != 0) {
                                    emptyView.setVisibility(View.GONE);
                                    // subList returns a view onto infos. With 25 orders the
                                    // adapter gets items 0 to 9; with 7 it gets all 7.
                                    adapter.refresh(infos.size() <= 10 ? infos : infos.subList(0, 10));
                                } else {
                                    // A null or empty infos list shows the empty view and leaves
                                    // the adapter untouched.
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        response.close();
                    }


                } catch (Exception e) {
                    // Errors from this call use a long toast, unlike the short one in
                    // getOrderCount.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, e.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // tv_refresh belongs to the main layout. The other ids come from the list header.
        switch (view.getId()) {
            case R.id.tv_refresh:
                // Same sequence as the EventBus refresh: the dialog is shown first, and whichever
                // reply arrives first closes it.
                showCustomDialog(R.string.data_sending);
                getOrderCount();
                getOrderList();
                break;
            case R.id.ll_today_order:
                startActivity(new Intent(getActivity(), OrderTodayActivity.class));
                break;
            case R.id.ll_history_order:
                startActivity(new Intent(getActivity(), SelectHistoryActivity.class));
                break;
            case R.id.ll_order_charts:
                startActivity(new Intent(getActivity(), ChartsActivity.class));
                break;
            case R.id.ll_order_history:
                startActivity(new Intent(getActivity(), OrderHistoryActivity.class));
                break;
            case R.id.ll_operate_form:
                startActivity(new Intent(getActivity(), OperateFormActivity.class));
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }


}
