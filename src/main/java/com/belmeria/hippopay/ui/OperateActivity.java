/*
 * Shows one day's order statistics, either today or yesterday as chosen by the "state" intent
 * extra, for the bm_id stored in the application config. onCreate binds the views and calls
 * setStartTime, which works out the yyyy-MM-dd day and stores it in startTime and endTime.
 * getOrderDiag then posts that day's range as JSON and parses the reply into an OrderDiagBean. On
 * the UI thread, setAllData fills the text views, sizes three bars and their percentage labels
 * with getWidth and getPercentage, and draws the pie chart through generateData. The date fields
 * must be set before the request is built, and the views must be bound before anything writes to
 * them.
 */
package com.belmeria.hippopay.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.OrderDiagBean;
import com.belmeria.hippopay.bean.OrderListPost;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;
import com.belmeria.hippopay.utils.DateUtil;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OperateActivity extends BaseActivity {
    private final static String TAG = "OperateActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The three progress views act as bars; setAllData changes only their pixel width, so they are
     * typed as plain View.
     */
    @BindView(R.id.progress_success)
    View progress_success;
    @BindView(R.id.progress_fail)
    View progress_fail;
    @BindView(R.id.progress_refund)
    View progress_refund;
    @BindView(R.id.percentage_success)
    TextView percentage_success;
    @BindView(R.id.percentage_fail)
    TextView percentage_fail;
    @BindView(R.id.percentage_refund)
    TextView percentage_refund;
    @BindView(R.id.date_time)
    TextView date_time;
    @BindView(R.id.total_sum)
    TextView total_sum;
    @BindView(R.id.total_sxf)
    TextView total_sxf;
    @BindView(R.id.total_tk_sum)
    TextView total_tk_sum;
    @BindView(R.id.total_num)
    TextView total_num;
    @BindView(R.id.total_num_success)
    TextView total_num_success;
    @BindView(R.id.total_num_fail)
    TextView total_num_fail;
    @BindView(R.id.total_num_tk)
    TextView total_num_tk;
    @BindView(R.id.weixin_sum)
    TextView weixin_sum;
    @BindView(R.id.weixin_sxf)
    TextView weixin_sxf;
    @BindView(R.id.weixin_tk_sum)
    TextView weixin_tk_sum;
    @BindView(R.id.weixin_num)
    TextView weixin_num;
    @BindView(R.id.weixin_num_success)
    TextView weixin_num_success;
    @BindView(R.id.weixin_num_fail)
    TextView weixin_num_fail;
    @BindView(R.id.weixin_num_tk)
    TextView weixin_num_tk;
    @BindView(R.id.zfb_sum)
    TextView zfb_sum;
    @BindView(R.id.zfb_sxf)
    TextView zfb_sxf;
    @BindView(R.id.zfb_tk_sum)
    TextView zfb_tk_sum;
    @BindView(R.id.zfb_num)
    TextView zfb_num;
    @BindView(R.id.zfb_num_success)
    TextView zfb_num_success;
    @BindView(R.id.zfb_num_fail)
    TextView zfb_num_fail;
    @BindView(R.id.zfb_num_tk)
    TextView zfb_num_tk;
    @BindView(R.id.ysf_sum)
    TextView ysf_sum;
    @BindView(R.id.ysf_sxf)
    TextView ysf_sxf;
    @BindView(R.id.ysf_tk_sum)
    TextView ysf_tk_sum;
    @BindView(R.id.ysf_num)
    TextView ysf_num;
    @BindView(R.id.ysf_num_success)
    TextView ysf_num_success;
    @BindView(R.id.ysf_num_fail)
    TextView ysf_num_fail;
    @BindView(R.id.ysf_num_tk)
    TextView ysf_num_tk;

    /**
     * The pie chart's data is replaced by generateData on each successful response.
     */
    @BindView(R.id.chart_total)
    PieChartView chart;
    /**
     * Holds the chart data built by the last generateData call; it is rebuilt from scratch each
     * time.
     */
    private PieChartData data;
    /**
     * This is the pixel width of a bar at 100 percent; getWidth maps a ratio into 0..MAX as long
     * as num does not exceed allNum.
     */
    final int MAX = 300;
    /**
     * This factor turns a fraction into a percent and is shared by getWidth and getPercentage.
     */
    final int percentage = 100;
    /**
     * One Gson instance both serialises the request and parses the response.
     */
    private Gson gson = new Gson();
    /**
     * These are the zero-padded year, month and day of the chosen day, filled by setStartTime.
     */
    private String startYear;
    private String startMonth;
    private String startDay;
    /**
     * Both hold the same yyyy-MM-dd day, and getOrderDiag appends 00:00:00 and 23:59:59 to span
     * it.
     */
    private String startTime;
    private String endTime;
    /**
     * Holds the state extra, read once in setStartTime.
     */
    int state;
    @BindView(R.id.title)
    TextView title;

    /**
     * Order matters here. Binding comes before setStartTime, which writes the title and date text,
     * and setStartTime comes before getOrderDiag, which reads startTime and endTime.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate);
        ct = this;
        ButterKnife.bind(this);
        ivBack.setOnClickListener(v -> {
            finish();
        });
        Log.d(TAG, "date" + "--" + DateUtil.getTime());
        setStartTime();
        getOrderDiag();
    }

    /**
     * Builds three slices from the fee, refund and total strings, in that order, so each slice's
     * share is its value over the sum of all three. Float.valueOf throws NumberFormatException on
     * non-numeric text. The centre label size is the pie_chart_text1_size dimension, converted
     * from pixels to sp using scaledDensity.
     */
    private void generateData(String fee, String refund, String total) {

        Float feeValue = Float.valueOf(fee);
        Float refundValue = Float.valueOf(refund);
        Float totalValue = Float.valueOf(total);
        Log.d(TAG, "手续费" + "--" + feeValue+"退款金额"+"--"+refundValue+"总交易"+"--"+totalValue);
        List<SliceValue> values = new ArrayList<>();
        values.add(new SliceValue(feeValue, getResources().getColor(R.color.code_red)));
        values.add(new SliceValue(refundValue, getResources().getColor(R.color.refund_red)));
        values.add(new SliceValue(totalValue, getResources().getColor(R.color.common)));
        data = new PieChartData(values);
        data.setCenterText1("交易总金额");
        data.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                (int) getResources().getDimension(R.dimen.pie_chart_text1_size)));
        chart.setPieChartData(data);
    }

    /**
     * Yesterday is found by stepping a Calendar back one day, so month and year boundaries roll
     * over. Calendar.MONTH counts from 0, which is why 1 is added.
     */
    private void setStartTime() {
        int currentYear = DateUtil.getCurrentYear();
        // A missing extra yields -1, which falls into the yesterday branch; only STATE_TODAY
        // selects today.
        state = getIntent().getIntExtra("state", -1);//state=0今日，其他为昨日
        if (state == OperateFormActivity.STATE_TODAY) {
            startYear = currentYear + "";
            startMonth = DateUtil.getCurrentMonth() + "";
            startDay = DateUtil.getCurrentDay() + "";
            title.setText(R.string.today_operate);
        } else {
            title.setText(R.string.yesterday_operate);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1);//把日期往前移动一天
            startYear = calendar.get(Calendar.YEAR) + "";
            startMonth = (calendar.get(Calendar.MONTH) + 1) + "";//月份
            startDay = calendar.get(Calendar.DATE) + "";//前一天的日期
            Log.e("startMonth", startMonth + "");
        }

        // Single-digit parts are padded so the date reads yyyy-MM-dd: month 3 becomes 03 and day 7
        // becomes 07, while 11 is left as is.
        if (startMonth.length() != 2) {
            startMonth = "0" + startMonth;
        }

        if (startDay.length() != 2) {
            startDay = "0" + startDay;
        }

        this.startTime = startYear + "-" + startMonth + "-" + startDay;
        // Because endTime equals startTime, the query covers a single day.
        this.endTime = startTime;
        date_time.setText(startTime);
    }


    /**
     * Sends the request asynchronously, and both onFailure and onResponse hide the loading dialog
     * shown first. A failed call is only logged. A non-successful status closes the response
     * without touching the views.
     */
    private void getOrderDiag() {
        showCustomDialog(R.string.data_sending);

        String bmId = MyApplication.getApplication().getConfigInfoString("bm_id");
        OrderListPost orderDiag = new OrderListPost();
        orderDiag.setBm_id(bmId);
        orderDiag.setStart_time(startTime + " 00:00:00");
        orderDiag.setEnd_time(endTime + " 23:59:59");
        String json = gson.toJson(orderDiag);
        Log.d(TAG, "getOrderList" + "-----" + json);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // A new OkHttpClient is created on every call.
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(mediaType, json);
        client.newCall(new Request.Builder()
                .url(NetUrls.ORDER_DIAG)
                .post(body)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        hideCustomDialog();
                        Log.i(TAG, "onFailure: " + e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        hideCustomDialog();
                        try {
                            if (response.isSuccessful()) {
                                // The body is read and parsed here on OkHttp's background thread;
                                // only view updates move to the UI thread.
                                String res = response.body().string();
                                Log.d(TAG, "isSuccessful" + "-----" + res);
                                // Gson returns null for an empty body, and the null check below
                                // skips that case.
                                final OrderDiagBean orderDiagBean = gson.fromJson(res, OrderDiagBean.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (orderDiagBean != null) {
                                            setAllData(orderDiagBean);
                                        }
                                    }
                                });

                            } else {
                                response.close();
                            }
                        } catch (Exception e) {
                            // Any exception while reading or parsing, such as malformed JSON, is
                            // shown as a toast with its message. The toast is posted to the UI
                            // thread because this callback runs off it.
                            runOnUiThread(() -> Toast.makeText(OperateActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show());
                        }
                    }
                });
    }

    /**
     * Copies the bean's strings straight into the 28 text views, seven for each of the total,
     * weixin, zfb and ysf groups. It then derives the bars and percentages from the four total
     * counts. Integer.parseInt throws NumberFormatException if a count is not an integer string.
     */
    private void setAllData(OrderDiagBean orderDiagBean) {
        total_sum.setText(orderDiagBean.getTotal_sum());
        total_sxf.setText(orderDiagBean.getTotal_sxf());
        total_tk_sum.setText(orderDiagBean.getTotal_tk_sum());
        total_num.setText(orderDiagBean.getTotal_num());
        total_num_success.setText(orderDiagBean.getTotal_num_success());
        total_num_fail.setText(orderDiagBean.getTotal_num_fail());
        total_num_tk.setText(orderDiagBean.getTotal_num_tk());
        weixin_sum.setText(orderDiagBean.getWeixin_sum());
        weixin_sxf.setText(orderDiagBean.getWeixin_sxf());
        weixin_tk_sum.setText(orderDiagBean.getWeixin_tk_sum());
        weixin_num.setText(orderDiagBean.getWeixin_num());
        weixin_num_success.setText(orderDiagBean.getWeixin_num_success());
        weixin_num_fail.setText(orderDiagBean.getWeixin_num_fail());
        weixin_num_tk.setText(orderDiagBean.getWeixin_num_tk());
        zfb_sum.setText(orderDiagBean.getZfb_sum());
        zfb_sxf.setText(orderDiagBean.getZfb_sxf());
        zfb_tk_sum.setText(orderDiagBean.getZfb_tk_sum());
        zfb_num.setText(orderDiagBean.getZfb_num());
        zfb_num_success.setText(orderDiagBean.getZfb_num_success());
        zfb_num_fail.setText(orderDiagBean.getZfb_num_fail());
        zfb_num_tk.setText(orderDiagBean.getZfb_num_tk());
        ysf_sum.setText(orderDiagBean.getYsf_sum());
        ysf_sxf.setText(orderDiagBean.getYsf_sxf());
        ysf_tk_sum.setText(orderDiagBean.getYsf_tk_sum());
        ysf_num.setText(orderDiagBean.getYsf_num());
        ysf_num_success.setText(orderDiagBean.getYsf_num_success());
        ysf_num_fail.setText(orderDiagBean.getYsf_num_fail());
        ysf_num_tk.setText(orderDiagBean.getYsf_num_tk());

        // The widths are written into the existing layout params and then set back, because
        // setLayoutParams is what requests a new layout.
        ViewGroup.LayoutParams params_success = progress_success.getLayoutParams();
        ViewGroup.LayoutParams params_fail = progress_fail.getLayoutParams();
        ViewGroup.LayoutParams params_refund = progress_refund.getLayoutParams();

        // All three ratios use total_num as the denominator, so a total of 0 gives zero-width bars
        // and "0%" labels.
        int allNum = Integer.parseInt(orderDiagBean.getTotal_num());
        int successNum = Integer.parseInt(orderDiagBean.getTotal_num_success());
        int failNum = Integer.parseInt(orderDiagBean.getTotal_num_fail());
        int refundNum = Integer.parseInt(orderDiagBean.getTotal_num_tk());

        int width_success = getWidth(successNum, allNum);
        int width_fail = getWidth(failNum, allNum);
        int width_refund = getWidth(refundNum, allNum);

        params_success.width = width_success;
        params_fail.width = width_fail;
        params_refund.width = width_refund;

        progress_success.setLayoutParams(params_success);
        progress_fail.setLayoutParams(params_fail);
        progress_refund.setLayoutParams(params_refund);

        percentage_success.setText(getPercentage(successNum, allNum));
        percentage_fail.setText(getPercentage(failNum, allNum));
        percentage_refund.setText(getPercentage(refundNum, allNum));

        // The pie gets the fee, refund and total amounts as strings, which generateData parses.
        generateData(orderDiagBean.getTotal_sxf(), orderDiagBean.getTotal_tk_sum(),
                orderDiagBean.getTotal_sum());
    }

    /**
     * 动态调整progressbar的宽度
     */
    private int getWidth(int num, int allNum) {
        // Returns 0 when allNum is 0 to avoid dividing by zero. Example: 1 of 3 gives 0.3333,
        // formatted as "33.333", truncated to 33, so the width is 300*33/100 = 99. The format keeps
        // a decimal point whatever the device's locale, as Double.valueOf reads no other.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        if (allNum == 0) {
            return 0;
        } else {
            // A count above allNum makes pro exceed 100 and the width exceed MAX.
            float percent = (float) num / allNum;
            int pro = Double.valueOf(numberFormat.format(percent * percentage)).intValue();
            return MAX * pro / percentage;//按照百分比的比例放大到最大宽度
        }

    }

    /**
     * 计算百分比文本
     */
    private String getPercentage(int num, int allNum) {
        // Unlike getWidth, this format follows the device locale and keeps up to three fraction
        // digits by default. So 1 of 3 gives 33.333% where the decimal separator is a point, and 2
        // of 4 gives 50%.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        if (allNum == 0) {

            // A zero total yields "0%" instead of dividing by zero.
            return 0 + "%";
        } else {
            float percent = (float) num / allNum;
            return numberFormat.format(percent * percentage) + "%";
        }

    }

}
