/*
 * Shows a filtered, paged list of payment orders plus summary totals, both fetched by POSTing the
 * same JSON filter fields to two server endpoints. onCreate reads the starting date range, pay
 * type and state from the launching Intent, then initView loads page 1 of the list and
 * getOrderInfo loads the totals. The date pickers and the two bottom dialogs only change the
 * shared filter fields (startTime, endTime, payType, state); new data is requested by the search
 * button, pull-to-refresh or load-more. Both network callbacks run off the main thread and push
 * view changes through runOnUiThread. Tapping a row opens OrderInfoActivity with that row's bean.
 */
package com.belmeria.hippopay.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android.dialog.picker.DatePickerDialog;
import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.adapter.OrderListAdapter;
import com.belmeria.hippopay.bean.OrderInfoBean;
import com.belmeria.hippopay.bean.OrderListBean;
import com.belmeria.hippopay.bean.OrderListPost;
import com.belmeria.hippopay.common.CommonValue;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;
import com.belmeria.hippopay.utils.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import xyz.reginer.rvcommon.adapter.CommonAdapter;
import xyz.reginer.rvcommon.recyclerview.SuperRecyclerView;

/**
 * Registers itself as the adapter's item-click listener, so row taps arrive in onItemClick with
 * the adapter position.
 */
public class PayHistoryActivity extends BaseActivity implements CommonAdapter.OnItemClickListener {
    private static final String TAG = "PayHistoryActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.start_time)
    TextView start_time;

    @BindView(R.id.end_time)
    TextView end_time;

    @BindView(R.id.pay_type)
    TextView pay_type;

    @BindView(R.id.pay_state)
    TextView pay_state;

    @BindView(R.id.ll_order_empty)
    View emptyView;

    @BindView(R.id.listView)
    SuperRecyclerView listView;

    @BindView(R.id.order_all)
    LinearLayout orderAll;

    @BindView(R.id.order_other)
    LinearLayout orderOther;

    @BindView(R.id.all_money)
    TextView allMoney;

    @BindView(R.id.all_money_count)
    TextView allMoneyCount;

    @BindView(R.id.other_money)
    TextView otherMoney;

    @BindView(R.id.other_money_count)
    TextView otherMoneyCount;

    @BindView(R.id.all_refund)
    TextView allRefund;

    @BindView(R.id.all_refund_count)
    TextView allRefundCount;

    /**
     * Backing list handed to OrderListAdapter in initView; getOrderList mutates it in place before
     * calling notifyDataSetChanged, and onItemClick indexes into it by position.
     */
    private List<OrderListBean.InfosBean> list;
    private OrderListAdapter orderListAdapter;
    /**
     * Count of pages loaded so far: 0 when nothing is loaded, 1 after a refresh, and incremented
     * by each successful load-more, which requests currentPage + 1.
     */
    private int currentPage = 0;
    /**
     * startTime and endTime are "year-month-day" strings; when set by a picker or setTime, month
     * and day are zero-padded to two digits. The separate year/month/day parts seed the pickers
     * and the cross-month check.
     */
    private String date, startTime, endTime, startYear, startMonth, startDay, endYear, endMonth, endDay;

    /**
     * Payment-state filter and index into data_state: 0 all, 1 paid, 2 unpaid, 3 refund. getIsPay
     * turns it into the server's is_pay code.
     */
    private int state;
    /**
     * Code "0" to "3", parsed as an int to index data_type; "0" sends no order_type so all
     * channels are returned. The Intent extra read in onCreate replaces this default.
     */
    private String payType = "0";
    private Gson gson = new Gson();
    /**
     * Payment-channel labels indexed by the payType code, so their order must match the codes set
     * in showPayTypeDialog.
     */
    List<String> data_type = Arrays.asList("全部","微信", "支付宝", "云闪付");

    /**
     * State labels indexed by state, in the same order as the cases in getIsPay and
     * showStateDialog.
     */
    List<String> data_state = Arrays.asList("全部","已支付", "未支付", "退款");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_history);
        ButterKnife.bind(this);
        this.ct = this;

        date = DateUtil.getTime();
        Log.d(TAG, "date--" + date);
        // The endTime extra read a few lines below replaces this value.
        endTime = date;
        startYear = getIntent().getStringExtra("startYear");
        startTime = getIntent().getStringExtra("startTime");
        startMonth = getIntent().getStringExtra("startMonth");
        startDay = getIntent().getStringExtra("startDay");

        endYear = getIntent().getStringExtra("endYear");
        endTime = getIntent().getStringExtra("endTime");
        endMonth = getIntent().getStringExtra("endMonth");
        endDay = getIntent().getStringExtra("endDay");

        // The payType extra must be a numeric string from "0" to "3", since it is parsed and used
        // as a list index when the label is set.
        payType = getIntent().getStringExtra("payType");
        state = getIntent().getIntExtra("state", 0);

        // State 0 shows the combined panel with sales and refund totals; any other state shows the
        // single-figure panel that getOrderInfo fills.
        if (state == 0) {
            orderAll.setVisibility(View.VISIBLE);
            orderOther.setVisibility(View.GONE);
        } else {
            orderAll.setVisibility(View.GONE);
            orderOther.setVisibility(View.VISIBLE);
        }

        start_time.setText(startTime);
        end_time.setText(endTime);
        pay_type.setText(data_type.get(Integer.parseInt(payType)));
        pay_state.setText(data_state.get(state));
        // initView sends the first list request, so it must run after the filter fields above are
        // read from the Intent.
        initView();


        ivBack.setOnClickListener(view -> finish());

        start_time.setOnClickListener(v -> popStartTime());
        end_time.setOnClickListener(v -> popEndTime());
        pay_type.setOnClickListener(v -> showPayTypeDialog());
        pay_state.setOnClickListener(v -> showStateDialog());
        // Search applies the current filters: the list is reloaded from page 1 and the totals are
        // fetched again.
        tv_search.setOnClickListener(v -> {
            // A range whose start and end fall in different months, or in the same month of
            // different years, is rejected with a toast before any request.
            if (!checkDateMonth(startMonth,endMonth)){
                Toast.makeText(this, "不能跨月查询", Toast.LENGTH_SHORT).show();
                return;
            }
            getOrderList(CommonValue.LIST_ACTION.REFRESH, 1);
            getOrderInfo();

        });

        // Totals for the initial filters; the list request was already sent from initView.
        getOrderInfo();
    }


    /**
     * Wires the adapter to the shared list and loads page 1; getOrderList later fills the list
     * once the response arrives.
     */
    private void initView() {
        list = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(this, list);
        orderListAdapter.setOnItemClickListener(this);

        configListView();
        getOrderList(CommonValue.LIST_ACTION.REFRESH, 1);
    }

    /**
     * Set by each date picker to whether the newly picked date differs from the one it replaces.
     */
    private boolean isDateChanged = false;

    private void configListView() {
        listView.setRefreshEnabled(true);
        listView.setLoadMoreEnabled(true);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setLoadingMoreProgressStyle(9);
        listView.setAdapter(orderListAdapter);

        // Pull-to-refresh restarts from page 1, while load-more asks for the page after the last
        // one loaded.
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

    /**
     * Resets both dates' parts to today. Only the start parts are padded and only startTime is
     * rebuilt; e.g. month 3 and day 5 become "03" and "05".
     */
    private void setTime() {
        startYear = DateUtil.getCurrentYear() + "";
        endYear = DateUtil.getCurrentYear() + "";

        endMonth = DateUtil.getCurrentMonth() + "";
        startMonth = endMonth;

        endDay = DateUtil.getCurrentDay() + "";
        startDay = endDay;

        // A length check pads only one-digit values, so "12" stays "12" and "7" becomes "07".
        if (startMonth.length() != 2) {
            startMonth = "0" + startMonth;
        }
        if (startDay.length() != 2) {
            startDay = "0" + startDay;
        }
        startTime = startYear + "-" + startMonth + "-" + startDay;
    }

    /**
     * 判断月份 不能跨月
     */
    private boolean  checkDateMonth(String startMonth,String endMonth){
        Log.e("ok",startMonth+"="+endMonth);
        // Months are compared as integers, so "03" and "3" both give 3 and count as the same
        // month.
        int month1=Integer.parseInt(startMonth);
        int month2=Integer.parseInt(endMonth);

        Log.e("ok",month1+"="+month2);
        //如果月份不相等 ，肯定跨月了
        if (month1!=month2)
            return  false;

        //在判断年份
        Log.e("ok",startYear+"="+endYear);
        // The years come from the startYear and endYear fields, not the parameters, and are
        // compared as strings; the method returns true only when both month and year match.
        if (startYear.equals(endYear))
            return  true;
        else
            return   false;

    }
    /**
     * Requests one page of orders with the current filters. action decides whether the response
     * replaces the list (REFRESH) or is appended (LOAD_MORE), and page is sent as p.
     */
    private void getOrderList(final CommonValue.LIST_ACTION action, final int page) {
        Log.i(TAG, "history--getOrderList-----");
        // The progress dialog opened here is closed at the start of both callbacks.
        showCustomDialog(R.string.data_sending);
        String bm_id = MyApplication.getApplication().getConfigInfoString("bm_id");

        OrderListPost orderListPost = new OrderListPost();
        orderListPost.setBm_id(bm_id);
        // getIsPay gives null for state 0, the "all" filter.
        String isPay = getIsPay();
        if (isPay != null) {
            orderListPost.setIs_pay(isPay);
        }
        orderListPost.setIs_pay(isPay);
        // Code "0" leaves order_type out of the request, which queries every payment channel.
        if (!payType.equals("0")) {
            orderListPost.setOrder_type(payType);
        }
        // Start is widened to 00:00:00 and end to 23:59:59, so the end day is included; identical
        // start and end dates cover that whole day.
        orderListPost.setStart_time(startTime + " 00:00:00");
        orderListPost.setEnd_time(endTime + " 23:59:59");
        orderListPost.setP(page + "");
        Log.d(TAG, "page-----" + page);

        String json = gson.toJson(orderListPost);
        Log.d(TAG, "getOrderList-----" + json);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(NetUrls.ORDER_ORDERLIST)
                .post(body)
                .build();

        Call call = okHttpClient.newCall(request);
        // enqueue delivers both callbacks on a background thread, which is why every view change
        // below goes through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideCustomDialog();
                Log.i(TAG, "onFailure: " + e);
                runOnUiThread(() -> {
                    // The failure path does not know whether a refresh or a load-more was running,
                    // so both indicators are stopped.
                    listView.completeRefresh();
                    listView.completeLoadMore();
                    Toast.makeText(PayHistoryActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                hideCustomDialog();
                try {
                    //isSuccessful()判断是否成功的请求
                    if (response.isSuccessful()) {
                        //获取具体内容
                        final String res = response.body().string();
                        Log.d(TAG, "isSuccessful-----" + res);
                        // Gson gives null for an empty body.
                        final OrderListBean bean = Objects.requireNonNull(gson.fromJson(res, OrderListBean.class), "数据出错");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Refresh and load-more are re-enabled first because an earlier
                                // empty result turns both off.
                                listView.setRefreshEnabled(true);
                                listView.setLoadMoreEnabled(true);
                                emptyView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                listView.completeRefresh();
                                listView.completeLoadMore();

                                switch (action) {
                                    case REFRESH:
                                        // A REFRESH with rows replaces the list and sets
                                        // currentPage to 1; if the requested page is already the
                                        // last, e.g. page 1 of 1, load-more is turned off.
                                        if (bean.getInfos() != null) {
                                            list.clear();
                                            list.addAll(bean.getInfos());
                                            currentPage = 1;

                                            if (page == bean.getTotalpages()) {
                                                listView.setLoadMoreEnabled(false);
                                            }
                                        }else {
                                            // With no rows, the list is hidden behind the empty
                                            // view and both gestures are disabled, so only the
                                            // search button can load again.
                                            currentPage = 0;
                                            listView.setVisibility(View.GONE);
                                            listView.setLoadMoreEnabled(false);
                                            listView.setRefreshEnabled(false);
                                            emptyView.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case LOAD_MORE:
                                        // For example, with currentPage 2 and totalpages 3, page 3
                                        // is requested, appended, and currentPage becomes 3; the
                                        // next load-more asks for page 4, 3 < 3 is false, and the
                                        // list is marked as having no more.
                                        if (currentPage < bean.getTotalpages()) {
                                            currentPage++;
                                            list.addAll(bean.getInfos());
                                        } else {
                                            listView.setNoMore(true);
                                        }
                                        break;
                                }
                                orderListAdapter.notifyDataSetChanged();

                            }
                        });

                    } else {
                        // A non-2xx response is closed and rethrown so the catch block reports
                        // "code message" to the user.
                        response.close();
                        throw new IOException(response.code() + " " + response.message());
                    }
                } catch (Exception e) {
                    // Catches read, parse and null-bean failures as well as the thrown status
                    // error, then stops both indicators and shows the exception's message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.completeRefresh();
                            listView.completeLoadMore();
                            Toast.makeText(PayHistoryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Maps state to the server's is_pay code: 1 gives "1", 2 gives "0", 3 gives "2", and any other
     * value, including 0, gives null.
     */
    private String getIsPay() {
        String isPay = null;
        switch (state) {
            case 1:
                isPay = "1";
                break;
            case 2:
                isPay = "0";
                break;
            case 3:
                isPay = "2";
                break;
        }

        return isPay;
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // position indexes the shared list directly, so it relies on the adapter showing that list
        // in the same order.
        OrderListBean.InfosBean infosBean = list.get(position);
        Intent intent = new Intent(this,OrderInfoActivity.class);
        // putExtra accepts an object only if InfosBean is Serializable or Parcelable.
        intent.putExtra("infosBean",infosBean);
        startActivity(intent);
    }


    /**
     * 打开开始时间选择器
     *
     */
    private void popStartTime() {
        // The picker opens on the current start parts. A valid choice updates only the fields and
        // the label; nothing is fetched until search.
        final DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setYear(startYear).setMonth(startMonth).setDay(startDay);
        DatePickerDialog dialog = builder
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] date) {
                        //如果开始时间比结束时间大，返回
                        if (!checkDate(date[0] + "-" + date[1] + "-" + date[2], endTime)) {
                            Toast.makeText(PayHistoryActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        startYear = date[0] + "";
                        startMonth = date[1] + "";
                        startDay = date[2] + "";

                        // Pads one-digit parts so that startTime keeps the two-digit month and day
                        // form that the string comparison below expects.
                        if (startMonth.length() != 2) {
                            startMonth = "0" + startMonth;
                        }
                        if (startDay.length() != 2) {
                            startDay = "0" + startDay;
                        }

                        // Compares against the previous startTime before it is overwritten.
                        if (!startTime.equals(startYear + "-" + startMonth + "-" + startDay)) {
                            isDateChanged = true;
                        } else {
                            isDateChanged = false;
                        }

                        startTime = startYear + "-" + startMonth + "-" + startDay;
                        start_time.setText(startTime);
                    }
                })
                .create();

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 打开结束时间选择器
     *
     */
    private void popEndTime() {
        final DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        // Same flow as popStartTime, but the picked end date is checked against the current
        // startTime.
        builder.setYear(endYear).setMonth(endMonth).setDay(endDay);
        DatePickerDialog dialog = builder
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] date) {
                        //如果开始时间比结束时间大，返回
                        Log.d(TAG, "starttime---====0000====" + startTime);
                        if (!checkDate(startTime, date[0] + "-" + date[1] + "-" + date[2])) {
                            Toast.makeText(PayHistoryActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        endYear = date[0] + "";
                        endMonth = date[1] + "";
                        endDay = date[2] + "";

                        if (endMonth.length() != 2) {
                            endMonth = "0" + endMonth;
                        }
                        if (endDay.length() != 2) {
                            endDay = "0" + endDay;
                        }

                        // Compares against the previous endTime before it is overwritten.
                        if (!endTime.equals(endYear + "-" + endMonth + "-" + endDay)) {
                            isDateChanged = true;
                        } else {
                            isDateChanged = false;
                        }

                        endTime = endYear + "-" + endMonth + "-" + endDay;
                        end_time.setText(endTime);
                    }
                })
                .create();

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Converts both date strings with DateUtil.getTime and compares the results as longs. Equal
     * dates pass, so a one-day range is allowed; only a start strictly after the end returns
     * false.
     */
    private boolean checkDate(String startTime, String endTime) {
        String stampStartTime = DateUtil.getTime(startTime);
        String stampEndTime = DateUtil.getTime(endTime);

        Log.d(TAG, "stampEndTime--" + endTime);
        Log.d(TAG, "stampStartTime--" + stampStartTime);
        Log.d(TAG, "stampEndTime--" + stampEndTime);
        // Long.parseLong throws if either converted value is not numeric.
        if (Long.parseLong(stampStartTime) > Long.parseLong(stampEndTime)) {
            return false;
        }

        return true;
    }


    /**
     * Bottom-sheet style chooser for the payment channel; each option stores its code and label,
     * and the search button applies it.
     */
    private void showPayTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog_PopupWindow);
        final AlertDialog dialog;
        View root = LayoutInflater.from(this).inflate(R.layout.layout_pay_type, null);
        builder.setView(root);
        dialog = builder.create();

        Window window = dialog.getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the dialog span the full screen width,
        // and BOTTOM gravity anchors it to the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        dialog.show();

        TextView all = root.findViewById(R.id.all);
        TextView wechat = root.findViewById(R.id.wechat);
        TextView alipay = root.findViewById(R.id.alipay);
        TextView unionPay = root.findViewById(R.id.union);
        TextView tv_cancel = root.findViewById(R.id.cancel);

        tv_cancel.setOnClickListener(v->{
            dialog.dismiss();
        });

        // Each option pairs a code with the data_type entry at the same index, "0" through "3".
        all.setOnClickListener(v -> {
            payType = "0";
            pay_type.setText(data_type.get(0));
            dialog.dismiss();
        });

        wechat.setOnClickListener(v -> {
            payType = "1";
            pay_type.setText(data_type.get(1));
            dialog.dismiss();
        });

        alipay.setOnClickListener(v -> {
            payType = "2";
            pay_type.setText(data_type.get(2));
            dialog.dismiss();
        });

        unionPay.setOnClickListener(v -> {
            payType = "3";
            pay_type.setText(data_type.get(3));
            dialog.dismiss();
        });
    }

    /**
     * Chooser for the payment state, built the same way as the pay-type dialog. Each option also
     * switches between the two total panels at once, but their figures change only after the next
     * getOrderInfo.
     */
    private void showStateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog_PopupWindow);
        final AlertDialog dialog;
        View root = LayoutInflater.from(this).inflate(R.layout.layout_pay_state, null);
        builder.setView(root);
        dialog = builder.create();

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        dialog.show();

        TextView all = root.findViewById(R.id.all);
        TextView paid = root.findViewById(R.id.order_paid);
        TextView unpaid = root.findViewById(R.id.order_unpaid);
        TextView refund = root.findViewById(R.id.order_refund);
        TextView tv_cancel = root.findViewById(R.id.cancel);

        tv_cancel.setOnClickListener(v->{
            dialog.dismiss();
        });

        // State 0 uses the combined panel; every other state uses the single-figure panel,
        // matching the check in onCreate.
        all.setOnClickListener(v -> {
            state = 0;
            pay_state.setText(data_state.get(0));
            orderAll.setVisibility(View.VISIBLE);
            orderOther.setVisibility(View.GONE);
            dialog.dismiss();
        });

        paid.setOnClickListener(v -> {
            state = 1;
            pay_state.setText(data_state.get(1));
            orderAll.setVisibility(View.GONE);
            orderOther.setVisibility(View.VISIBLE);
            dialog.dismiss();
        });

        unpaid.setOnClickListener(v -> {
            state = 2;
            pay_state.setText(data_state.get(2));
            orderAll.setVisibility(View.GONE);
            orderOther.setVisibility(View.VISIBLE);
            dialog.dismiss();
        });

        refund.setOnClickListener(v -> {
            state = 3;
            pay_state.setText(data_state.get(3));
            orderAll.setVisibility(View.GONE);
            orderOther.setVisibility(View.VISIBLE);
            dialog.dismiss();
        });
    }


    /**
     * Shows the layout_search view in a plain dialog with no listeners attached.
     */
    private void showSearch(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog_PopupWindow);
        final AlertDialog dialog;
        View root = LayoutInflater.from(this).inflate(R.layout.layout_search, null);
        builder.setView(root);
        dialog = builder.create();
        dialog.show();
    }


    /**
     * Fetches summary totals for the same filters as getOrderList, with no page number, and writes
     * them into the panel that matches the current state. Unlike getOrderList, it shows no
     * progress dialog, only logs network failures and silently closes non-2xx responses.
     */
    private void getOrderInfo() {
        String bm_id = MyApplication.getApplication().getConfigInfoString("bm_id");

        OrderListPost orderListPost = new OrderListPost();
        orderListPost.setBm_id(bm_id);
        String isPay = getIsPay();
        if (isPay != null) {
            orderListPost.setIs_pay(isPay);
        }
        if (!payType.equals("0")) {
            orderListPost.setOrder_type(payType);
        }
        orderListPost.setStart_time(startTime + " 00:00:00");
        orderListPost.setEnd_time(endTime + " 23:59:59");

        String json = gson.toJson(orderListPost);
        Log.d(TAG, "getOrderList-----" + json);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(NetUrls.ORDER_ORDEREXT)
                .post(body)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "onFailure: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    //isSuccessful()判断是否成功的请求
                    if (response.isSuccessful()) {
                        //获取具体内容
                        final String res = response.body().string();
                        Log.d(TAG, "isSuccessful-----" + res);
                        // A null bean throws here, and the catch block below shows this message in
                        // a toast.
                        final OrderInfoBean orderInfoBean = Objects.requireNonNull(gson.fromJson(res, OrderInfoBean.class), "数据出错");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The state is read again when the response arrives, so the panel
                                // that gets filled follows the filter selected at that moment.
                                String isPay = getIsPay();
                                if (isPay == null) {
                                    // is_pay null (all states) fills the combined panel with both
                                    // the sales and the refund figures.
                                    allMoney.setText(orderInfoBean.getTotal_price());
                                    allMoneyCount.setText(orderInfoBean.getTotal_num());
                                    allRefund.setText(orderInfoBean.getTk_price());
                                    allRefundCount.setText(orderInfoBean.getTk_num());

                                } else if (isPay.equals("2")) {
                                    // Code "2" (refund) puts the refund amount and count in the
                                    // single panel; codes "1" and "0" put the order total there
                                    // instead.
                                    otherMoney.setText(orderInfoBean.getTk_price());
                                    otherMoneyCount.setText(orderInfoBean.getTk_num());
                                }else {
                                    otherMoney.setText(orderInfoBean.getTotal_price());
                                    otherMoneyCount.setText(orderInfoBean.getTotal_num());
                                }
                            }
                        });

                    } else {
                        response.close();
                    }
                } catch (Exception e) {
                    // Parse failures and a null bean surface as a toast with the exception's
                    // message.
                    runOnUiThread(() -> Toast.makeText(PayHistoryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

}
