/*
 * Daily trade report screen: it asks the server for the totals of one day and shows them in four
 * summary fields and a list. On create the day is set to today and fetched; picking a day in the
 * date dialog replaces startTime and endTime and fetches again. getOrderDiag posts a JSON body
 * built from the stored bm_id and the day. The parsed OrderJYBBBean is then pushed to the views
 * and ChartsAdapter on the UI thread. startTime and endTime always hold the same day as
 * year-MM-dd, with month and day padded to two digits.
 */
package com.belmeria.hippopay.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android.dialog.picker.DatePickerDialog;
import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.adapter.ChartsAdapter;
import com.belmeria.hippopay.bean.OrderDiagBean;
import com.belmeria.hippopay.bean.OrderJYBBBean;
import com.belmeria.hippopay.bean.OrderListPost;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;
import com.belmeria.hippopay.utils.DateUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChartsActivity extends BaseActivity {
    private static final String TAG = "ChartsActivity";
    ChartsAdapter chartsAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.time)
    TextView start_time;
    @BindView(R.id.selcet_time)
    LinearLayout select_time;
    @BindView(R.id.pay_all)
    TextView pay_all;
    @BindView(R.id.actual_receipt)
    TextView actual_receipt;
    @BindView(R.id.refund_amount)
    TextView refund_amount;
    @BindView(R.id.service_charge)
    TextView service_charge;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Current day split into strings, month and day padded to two digits; they seed the date
     * picker.
     */
    private  String startYear;
    private  String startMonth;
    private  String startDay;
    /**
     * startTime and endTime hold the same day; the request widens them to that day's first and
     * last second.
     */
    private String startTime;
    private String endTime;
    OrderDiagBean orderDiagBean;
    OrderJYBBBean orderJYBBBean;
    private Gson gson = new Gson();
    private boolean isDateChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        ButterKnife.bind(this);
        // ct must be set before getOrderDiag, because its progress dialog is built on ct.
        ct = this;
        ivBack.setOnClickListener(view -> finish());
        Log.d(TAG, "date--" + DateUtil.getTime());
        // Must run after binding, since it writes into start_time, and before getOrderDiag, which
        // reads startTime and endTime.
        setStartTime();
        orderDiagBean = new OrderDiagBean();
        orderJYBBBean = new OrderJYBBBean();
        // The adapter starts with an empty bean and is handed the parsed one after each successful
        // fetch.
        chartsAdapter = new ChartsAdapter(this, orderJYBBBean);
        listView.setAdapter(chartsAdapter);
        getOrderDiag();
        select_time.setOnClickListener(view -> {
            popStartTime();
        });
    }

    /**
     * 弹出选择时间段对话框
     */
    private void popStartTime() {
        // The picker opens on the last chosen day, since the builder is seeded with the stored
        // strings.
        final DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        final DatePickerDialog dialog = builder
                .setYear(startYear)
                .setMonth(startMonth)
                .setDay(startDay)
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] date) {
                        // date holds year, month and day in that order; month and day are padded
                        // below, so month 3 becomes "03" while 12 stays "12".
                        startYear = date[0] + "";
                        startMonth = date[1] + "";
                        startDay = date[2] + "";
                        if (startMonth.length() != 2) {
                            startMonth = "0" + startMonth;
                        }
                        if (startDay.length() != 2) {
                            startDay = "0" + startDay;
                        }
                        // Compares with the previous day before startTime is overwritten.
                        // isDateChanged is true only when the picked day differs.
                        if (startTime.equals(startYear + "-" + startMonth + "-" + startDay)) {
                            isDateChanged = false;
                        } else {
                            isDateChanged = true;
                        }
                        startTime = startYear + "-" + startMonth+"-"+startDay;
                        endTime = startTime;
                        start_time.setText(startTime);
                        // Refetches even when the same day is picked again.
                        getOrderDiag();
                    }
                }).create();
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * 初始化时间
     *
     */
    private void setStartTime() {
        startYear = DateUtil.getCurrentYear() + "";
        startMonth = DateUtil.getCurrentMonth() + "";
        startDay = DateUtil.getCurrentDay() + "";
        if (startMonth.length() != 2) {
            startMonth = "0" + startMonth;
        }
        if (startDay.length() != 2) {
            startDay = "0" + startDay;
        }
        startTime = startYear + "-" + startMonth+"-"+startDay;
        endTime = startTime;
        start_time.setText(startTime);
    }
    private void getOrderDiag() {
        showCustomDialog(R.string.data_sending);
        String bm_id = MyApplication.getApplication().getConfigInfoString("bm_id");
        OrderListPost post = new OrderListPost();
        post.setBm_id(bm_id);
        // Appending " 00:00:00" and " 23:59:59" makes the range cover the whole chosen day from
        // its first to its last second.
        post.setStart_time(startTime+" 00:00:00");
        post.setEnd_time(endTime+" 23:59:59");
        String postJson = gson.toJson(post);
        Log.d(TAG, "getOrderList-----" + postJson);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, postJson);
        final Request request = new Request.Builder()
                .url(NetUrls.ORDER_DIAG)
                .post(body)
                .build();

        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideCustomDialog();
                Log.i(TAG, "onFailure: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The progress dialog is dismissed before the body is read, so it also goes away
                // on an error status.
                hideCustomDialog();
                try {
                    if (response.isSuccessful()) {
                        String res = response.body().string();
                        Log.d(TAG, "isSuccessful-----" + res);
                        // Gson returns null for an empty body; the null check below then leaves
                        // the previous figures on screen.
                        final OrderJYBBBean bean = gson.fromJson(res, OrderJYBBBean.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The field is replaced on the UI thread so the adapter and the
                                // views are read and written on one thread.
                                orderJYBBBean = bean;
                                if (orderJYBBBean != null) {
                                    pay_all.setText(orderJYBBBean.getTotal_sum());
                                    actual_receipt.setText(orderJYBBBean.getTotal_sd());
                                    refund_amount.setText(orderJYBBBean.getTotal_tk_sum());
                                    service_charge.setText(orderJYBBBean.getTotal_sxf());
                                    chartsAdapter.setOrderJYBBBean(orderJYBBBean);

                                }
                            }
                        });
                    } else {
                        // A non-success status only closes the response; the screen keeps its old
                        // figures and shows no message.
                        response.close();
                    }


                } catch (Exception e) {
                    // Read or parse failures surface as a toast with the exception message.
                    runOnUiThread(() -> Toast.makeText(ChartsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

}
