/*
 * Shows two line charts of order data fetched from the server for the bm_id in the app config: one
 * chart for totals, and one comparing WeChat against Alipay. onCreate sets up both charts and
 * posts two requests with type "1" and type "2". Each response is parsed on an OkHttp worker
 * thread into float lists and a maximum. The matching generate method then runs on the UI thread
 * to build the lines, the axes and a fixed viewport. The two requests run side by side, so their
 * callbacks can arrive in either order.
 */
package com.belmeria.hippopay.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.ChartsAllBean;
import com.belmeria.hippopay.bean.ChartsPost;
import com.belmeria.hippopay.bean.ChartsWXBean;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Handles its own clicks, and onClick reacts only to the back button.
 */
public class OrderChartsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "OrderChartsActivity";
    /**
     * Total
     */
    private LineChartView chart;
    private LineChartData lineData;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    private Gson gson = new Gson();
    /**
     * Highest total value, used as the top edge of the total chart's viewport; it stays null until
     * the type "1" response is parsed.
     */
    private Float totalMax;
    /**
     * Filled in server order from string numbers, and only the first numberOfPoints entries are
     * drawn.
     */
    private List<Float> totalDatas = new ArrayList<>();
    private List<Float> wechatDatas = new ArrayList<>();
    private List<Float> alipayDatas = new ArrayList<>();
    /**
     * Day labels for the x axis; each response replaces this list on the UI thread just before its
     * own generate method reads it.
     */
    public List<String> days = new ArrayList<>();
    private int numberOfLines = 1;
    private int maxNumberOfLines = 4;
    /**
     * Count of points drawn per chart; both generate methods read exactly this many entries from
     * their data lists and from days, so shorter lists throw IndexOutOfBoundsException.
     */
    private int numberOfPoints = 7;


    private static String mYear, mMonth, mDay, mWay;


    float[][] randomNumbersTab = new float[maxNumberOfLines][numberOfPoints];

    /**
     * WechatAndAlipay
     */
    float[][] randomNumbersTabWeChat = new float[maxNumberOfLines][numberOfPoints];

    private LineChartView wechatChart;
    private LineChartData data;

    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLines = true;
    private boolean hasPoints = true;
    private ValueShape shape = ValueShape.SQUARE;
    private boolean isFilled = true;
    private boolean hasLabels = true;
    private boolean isCubic = false;
    private boolean hasLabelForSelected = true;
    /**
     * Larger of the WeChat and Alipay maxima, used as the top edge of the second chart's viewport.
     */
    private Float maxWXZFB;
    private boolean pointsHaveDifferentColor = false;
    private boolean hasGradientToTransparent = false;
    private String bmID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_charts);
        ButterKnife.bind(this);
        ct = this;

        // Sent as bm_id in both chart requests.
        bmID = MyApplication.getApplication().getConfigInfoString("bm_id");
        ivBack.setOnClickListener(this);

        chart = findViewById(R.id.chart_total);
        wechatChart = findViewById(R.id.chart_WechatAndAlipay);

        chart.setZoomEnabled(false);

        wechatChart.setZoomEnabled(false);

        // With automatic calculation off, each chart keeps the viewport its generate method sets
        // instead of fitting itself to the data.
        chart.setViewportCalculationEnabled(false);
        wechatChart.setViewportCalculationEnabled(false);
        // Two independent async requests; each fills its own lists, and only days is written by
        // both.
        loadData("1");
        loadData("2");
    }

    private void loadData(final String type) {
        // Each call shows the dialog, so it is requested twice here, and each callback hides it.
        showCustomDialog(R.string.data_sending);

        ChartsPost chartsPost = new ChartsPost();
        chartsPost.setBm_id(bmID);
        chartsPost.setType(type);
        String json = gson.toJson(chartsPost);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();

        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(NetUrls.ORDER_CHARTS)
                .post(body)
                .build();

        // enqueue delivers callbacks on a background thread, which is why every view and Toast
        // call below goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                hideCustomDialog();
                Log.i(TAG, "onFailure: " + e);
                runOnUiThread(() -> Toast.makeText(OrderChartsActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, final Response response) {
                hideCustomDialog();
                try {
                    String res;
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it.
                        res = response.body().string();
                        Log.d(TAG, "res-----" + res);
                        if (type.equals("1")) {
                            ChartsAllBean chartsAllBean = gson.fromJson(res, ChartsAllBean.class);
                            List<String> totals = chartsAllBean.getNums();
                            Log.d(TAG, "totals-----" + totals.size() + "");
                            for (int i = 0; i < totals.size(); i++) {
                                // A non-numeric string makes Float.valueOf throw
                                // NumberFormatException, which the catch below turns into a toast.
                                totalDatas.add(Float.valueOf(totals.get(i)));
                                Log.d(TAG, "totalDatas-----" + Float.valueOf(totals.get(i)));
                            }
                            // Computed off the UI thread before posting; for example, totals "3",
                            // "9", "5" give 9.0.
                            totalMax = getMaxValue(totalDatas);
                            // days is shared by both charts, so it is set on the UI thread too
                            runOnUiThread(() -> {
                                days = chartsAllBean.getDays();
                                generateTotalLineData();
                            });
                        } else if (type.equals("2")) {
                            ChartsWXBean chartsWXBean = gson.fromJson(res, ChartsWXBean.class);
                            List<String> wechats = chartsWXBean.getWx_nums();
                            List<String> alipays = chartsWXBean.getZfb_nums();
                            for (int i = 0; i < wechats.size(); i++) {
                                wechatDatas.add(Float.valueOf(wechats.get(i)));
                            }
                            for (int i = 0; i < alipays.size(); i++) {
                                alipayDatas.add(Float.valueOf(alipays.get(i)));
                            }

                            // For example, a WeChat max of 12 and an Alipay max of 8 give maxWXZFB
                            // 12; on a tie the Alipay value is taken, which is the same number.
                            if (getMaxValue(wechatDatas) > getMaxValue(alipayDatas)) {
                                maxWXZFB = getMaxValue(wechatDatas);
                            } else maxWXZFB = getMaxValue(alipayDatas);

                            runOnUiThread(() -> {
                                days = chartsWXBean.getDays();
                                generateWechatLineData();
                            });
                        }

                    } else {
                        response.close();
                        // Throwing sends a non-2xx reply into the catch, which shows "code
                        // message" as a toast.
                        throw new IOException(response.code() + " " + response.message());
                    }
                } catch (final Exception e) {
                    // Also reached by JSON parse errors, bad numbers, and an empty list passed to
                    // getMaxValue.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideCustomDialog();
                            Log.d(TAG, "Exception---" + e.getMessage());
                            Toast.makeText(OrderChartsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        });
    }

    /**
     * Linear scan seeded with the first element, so an empty list throws
     * IndexOutOfBoundsException; for example, 2, 7, 4 returns 7.
     */
    private Float getMaxValue(List<Float> list) {
        float max = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) > max)
                max = list.get(i);
        }
        return max;
    }

    /**
     * Total
     */
    private void generateTotalLineData() {

        List<AxisValue> axisValues = new ArrayList<>();
        List<PointValue> totalValues = new ArrayList<>();
        for (int j = 0; j < numberOfPoints; j++) {
            // x is the index j, y is the total, and the x label is the day at that same index.
            totalValues.add(new PointValue(j, totalDatas.get(j)));
            axisValues.add(new AxisValue(j).setLabel(days.get(j)));
        }

        Line line = new Line(totalValues);
        line.setColor(getResources().getColor(R.color.colorAccent)).setCubic(true);

        List<Line> lines = new ArrayList<>();
        lines.add(line);

        lineData = new LineChartData(lines);
        lineData.setAxisXBottom(new Axis(axisValues).setHasLines(true));
        lineData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(5));

        chart.setLineChartData(lineData);

        chart.setViewportCalculationEnabled(false);
        // 创建一个viewport
        Viewport v = new Viewport(0, totalMax, numberOfPoints, 0);
        // 设置chart的当前最大ViewPort
        chart.setMaximumViewport(v);
        // 设置chart的当前ViewPort
        chart.setCurrentViewport(v);
        // 禁用缩放
        chart.setZoomEnabled(false);

    }

    /**
     * WechatAndAlipay
     */
    private void generateWechatLineData() {
        List<AxisValue> axisValues = new ArrayList<>();
        List<PointValue> wechatValues = new ArrayList<>();
        List<PointValue> alipayValues = new ArrayList<>();
        for (int i = 0; i < numberOfPoints; i++) {
            // Both series share the x index and the day label at the same position, so the WeChat
            // and Alipay lists each need at least numberOfPoints entries.
            wechatValues.add(new PointValue(i, wechatDatas.get(i)));
            alipayValues.add(new PointValue(i, alipayDatas.get(i)));
            axisValues.add(new AxisValue(i).setLabel(days.get(i)));
        }

        //微信折线
        Line line = new Line(wechatValues);
        line.setColor(ChartUtils.COLOR_GREEN).setCubic(true);
        //支付宝折线
        Line line1 = new Line(alipayValues);
        line1.setColor(ChartUtils.COLOR_BLUE).setCubic(true);

        List<Line> lines = new ArrayList<>();
        lines.add(line);
        lines.add(line1);

        // Stored in the same field the total chart uses; each chart keeps the data object passed
        // to setLineChartData.
        lineData = new LineChartData(lines);
        lineData.setAxisXBottom(new Axis(axisValues).setHasLines(true));
        lineData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(5));
        wechatChart.setLineChartData(lineData);

        wechatChart.setViewportCalculationEnabled(false);
        // 创建一个viewport
        Viewport v = new Viewport(0, maxWXZFB, numberOfPoints, 0);
        // 设置chart的当前最大ViewPort
        wechatChart.setMaximumViewport(v);
        // 设置chart的当前ViewPort
        wechatChart.setCurrentViewport(v);
        // 禁用缩放
        wechatChart.setZoomEnabled(false);

    }

    @Override
    public void onClick(View v) {
        // Only the back button's id is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
