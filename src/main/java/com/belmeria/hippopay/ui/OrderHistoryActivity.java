/*
 * Shows order history for the range between startTime and endTime, with a row of summary totals
 * and a pie chart above a four-tab ViewPager of order pages. onCreate fills a default range from
 * one year back to today, wires the pickers and tabs, adds the chart fragment and loads the totals
 * with getOrderList. The date and pay-type pickers only update startTime, endTime, payType and the
 * isFilterChanged flag. A new filter reaches the pages as a HistoryEventBean, posted by the search
 * button or by the next page change while the flag is set. getOrderList posts the range as JSON
 * through OkHttp, then on the UI thread fills the three total views and posts a PieChartEventBean,
 * which the nested PlaceholderFragment turns into pie slices.
 */
package com.belmeria.hippopay.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android.dialog.picker.DataPickerDialog;
import com.example.android.dialog.picker.DatePickerDialog;
import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.adapter.HistoryPageAdapter;
import com.belmeria.hippopay.bean.HistoryEventBean;
import com.belmeria.hippopay.bean.OrderListBean;
import com.belmeria.hippopay.bean.OrderListPost;
import com.belmeria.hippopay.bean.PieChartEventBean;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;
import com.belmeria.hippopay.utils.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderHistoryActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Shared with the nested PlaceholderFragment, which logs under the same tag.
     */
    private static final String TAG = "OrderHistoryActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_tab_all)
    TextView tvTabAll;
    @BindView(R.id.tv_tab_payed)
    TextView tvTabPayed;
    @BindView(R.id.tv_tab_unpay)
    TextView tvTabUnpay;
    @BindView(R.id.tv_tab_refund)
    TextView tvTabRefund;

    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_low)
    TextView tvLow;

    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.view_spinner_startTime)
    RelativeLayout viewSpinnerStartTime;
    @BindView(R.id.view_spinner_endTime)
    RelativeLayout viewSpinnerEndTime;
    @BindView(R.id.view_spinner_type)
    RelativeLayout viewSpinnerType;
    @BindView(R.id.view_search)
    RelativeLayout viewSearch;

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private HistoryPageAdapter historyPageAdapter;

    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * Holds a code from "0" to "4" written only by popPayType. popPayType parses it back with
     * Integer.parseInt to preselect the matching picker row, so it must stay numeric.
     */
    private String payType = "0";// 支付类型

    /**
     * Month and day parts are kept as two-digit strings once padded, so joining them with "-"
     * gives the same text that tvStartTime and tvEndTime show.
     */
    private String startYear,startMonth,startDay;//开始年月日
    private String endYear,endMonth,endDay;//结束年月日

    /**
     * Set by a date or pay-type change. It marks a filter not yet broadcast to the pages.
     */
    private boolean isFilterChanged = false;//交易状态筛选类型否发生变化

    /**
     * One instance serves both the request body in getOrderList and the parsing of its response.
     */
    private Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order);
        ButterKnife.bind(this);
        ct = this;

        // setTime and the endTime assignment must come before initView, which copies startTime and
        // endTime into the two date views.
        setTime();
        // endTime comes from DateUtil.getTime() rather than from the end fields, which setTime
        // fills but does not pad.
        endTime = DateUtil.getTime();
        initView();
        // The chart fragment subscribes to EventBus only in onCreateView. PieChartEventBean is
        // posted with plain post, not sticky, so a chart that has not registered yet misses the
        // totals. A recreated activity gets its chart back from the saved state.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new PlaceholderFragment()).commit();//显示饼状图
        // Reads startTime and endTime, so it must run after both are set above.
        getOrderList();//获取实时统计数据
    }

    //初始化开始结束时间
    private void setTime(){
        // The default start is the same month and day one year earlier. Only the start month and
        // day are padded below.
        startYear = (DateUtil.getCurrentYear()-1)+"";
        endYear = DateUtil.getCurrentYear()+"";
        startMonth = DateUtil.getCurrentMonth()+"";
        endMonth = DateUtil.getCurrentMonth()+"";
        startDay = DateUtil.getCurrentDay()+"";
        endDay = DateUtil.getCurrentDay()+"";

        // A one-digit value gets a leading zero. For example, month 3 becomes "03", while month 11
        // is left as it is.
        if (startMonth.length()!=2)
            startMonth = "0"+startMonth;
        if(startDay.length()!=2)
            startDay = "0"+startDay;

        // Joined as year-month-day. checkDate and getOrderList rely on this text form.
        startTime = startYear+"-"+startMonth+"-"+startDay;
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvTabAll.setOnClickListener(this);
        tvTabPayed.setOnClickListener(this);
        tvTabUnpay.setOnClickListener(this);
        tvTabRefund.setOnClickListener(this);

        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        viewSpinnerStartTime.setOnClickListener(new View.OnClickListener() {//点击弹出开始时间
            @Override
            public void onClick(View v) {
                popStartTime();
            }
        });
        viewSpinnerEndTime.setOnClickListener(new View.OnClickListener() {//点击弹出结束时间
            @Override
            public void onClick(View v) {
                popEndTime();
            }
        });
        viewSpinnerType.setOnClickListener(new View.OnClickListener() {//点击弹出交易类型
            @Override
            public void onClick(View v) {
                popPayType();
            }
        });
        viewSearch.setOnClickListener(new View.OnClickListener() {//点击搜索
            @Override
            public void onClick(View v) {
                // Search always broadcasts the current filter, whether or not isFilterChanged is
                // set. It then reloads the summary totals.
                EventBus.getDefault().post(new HistoryEventBean(startTime,endTime,payType));//通知所有界面更新
                getOrderList();
            }
        });

        // Tab 0 is coloured here because the pager opens on item 0 without calling onPageSelected
        // for it.
        tvTabAll.setTextColor(getResources().getColor(R.color.common));
        historyPageAdapter = new HistoryPageAdapter(getSupportFragmentManager());
        viewpager.setAdapter(historyPageAdapter);//ViewPager 绑定适配器
         // The tab positions run from 0 to 3, so a limit of 4 keeps every other tab's page alive
         // from whichever page is shown.
         viewpager.setOffscreenPageLimit(4);//预加载4个页面
          viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {//页面切换时更新标签
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // All four tabs are reset before the selected one is coloured, so exactly one tab
                // shows the highlight colour. Any page selection then flushes a pending filter
                // with the same broadcast as search and clears the flag. Without a pending change
                // it posts nothing.
                clearTabState();
                switch (i){
                    case 0:
                        tvTabAll.setTextColor(getResources().getColor(R.color.common));
                        if (isFilterChanged) {
                            EventBus.getDefault().post(new HistoryEventBean(startTime,endTime,payType));//通知所有界面更新
                            isFilterChanged = false;//重置状态
                        }
                        break;
                    case 1:
                        tvTabPayed.setTextColor(getResources().getColor(R.color.common));
                        if (isFilterChanged) {
                            EventBus.getDefault().post(new HistoryEventBean(startTime,endTime,payType));//通知所有界面更新
                            isFilterChanged = false;//重置状态
                        }
                        break;
                    case 2:
                        tvTabUnpay.setTextColor(getResources().getColor(R.color.common));
                        if (isFilterChanged) {
                            EventBus.getDefault().post(new HistoryEventBean(startTime,endTime,payType));//通知所有界面更新
                            isFilterChanged = false;//重置状态
                        }
                        break;
                    case 3:
                        tvTabRefund.setTextColor(getResources().getColor(R.color.common));
                        if (isFilterChanged) {
                            EventBus.getDefault().post(new HistoryEventBean(startTime,endTime,payType));//通知所有界面更新
                            isFilterChanged = false;//重置状态
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void popStartTime() {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        // The dialog opens on the current start fields, so it shows the last accepted start date.
        builder.setYear(startYear).setMonth(startMonth).setDay(startDay);
        DatePickerDialog dialog = builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // The picked parts are joined without padding, for example year, 5 and 7 as
                // "...-5-7", and checked against the current endTime.
                if (!checkDate(date[0]+"-"+date[1]+"-"+date[2],endTime)) {//验证
                    Toast.makeText(OrderHistoryActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    // A rejected pick keeps the earlier start fields and leaves isFilterChanged as
                    // it was.
                    return;
                }
                // Reached only for an accepted pick. The raw ints become strings here and are
                // padded just below.
                startYear = date[0]+"";
                startMonth = date[1]+"";
                startDay = date[2]+"";

                if (startMonth.length()!=2)
                    startMonth = "0"+startMonth;
                if(startDay.length()!=2)
                    startDay = "0"+startDay;

                // A pick that differs from the current start sets isFilterChanged. Picking the same
                // date keeps a change still waiting to be broadcast.
                if (!startTime.equals(startYear+"-"+startMonth+"-"+startDay)) //日期若有变化，刷新界面
                    isFilterChanged = true;

                startTime = startYear+"-"+startMonth+"-"+startDay;
                tvStartTime.setText(startTime);
            }
        })
                .create();
        // The dialog was only just created, so this check always passes and the dialog is shown.
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    private void popEndTime() {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setYear(endYear).setMonth(endMonth).setDay(endDay);
        DatePickerDialog dialog = builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.d(TAG, "starttime---====0000===="+startTime);
                // The check uses the stored startTime. An end earlier than the start is rejected
                // with the same toast, and endTime keeps its old value.
                if (!checkDate(startTime,date[0]+"-"+date[1]+"-"+date[2])) {//验证
                    Toast.makeText(OrderHistoryActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same padding as the start picker. For example, month 9 and day 30 become "09"
                // and "30".
                endYear = date[0]+"";
                endMonth = date[1]+"";
                endDay = date[2]+"";

                if (endMonth.length()!=2)
                    endMonth = "0"+endMonth;
                if(endDay.length()!=2)
                    endDay = "0"+endDay;

                // Same rule as the start picker: only a changed endTime sets the flag.
                if (!endTime.equals(endYear+"-"+endMonth+"-"+endDay)) //日期若有变化，刷新界面
                    isFilterChanged = true;

                endTime = endYear+"-"+endMonth+"-"+endDay;
                tvEndTime.setText(endTime);
            }
        })
                .create();
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    //验证结束时间大于开始时间
    private boolean checkDate(String startTime,String endTime){
        String stampStartTime = DateUtil.getTime(startTime);
        String stampEndTime = DateUtil.getTime(endTime);
        Log.d(TAG, "stampEndTime--"+endTime);
        Log.d(TAG, "stampStartTime--"+stampStartTime);
        Log.d(TAG, "stampEndTime--"+stampEndTime);
        if (Long.parseLong(stampStartTime)<=Long.parseLong(stampEndTime))
            return true;
        else
            return false;
    }

    @Override
    public void onClick(View v) {
        // A tab click colours its tab here and moves the pager. If the page changes,
        // onPageSelected colours it again and broadcasts any pending filter.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tab_all:
                clearTabState();
                tvTabAll.setTextColor(getResources().getColor(R.color.common));
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_tab_payed:
                clearTabState();
                tvTabPayed.setTextColor(getResources().getColor(R.color.common));
                viewpager.setCurrentItem(1);
                break;
            case R.id.tv_tab_unpay:
                clearTabState();
                tvTabUnpay.setTextColor(getResources().getColor(R.color.common));
                viewpager.setCurrentItem(2);
                break;
            case R.id.tv_tab_refund:
                clearTabState();
                tvTabRefund.setTextColor(getResources().getColor(R.color.common));
                viewpager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Sets all four tabs to the plain text colour. Callers then highlight one tab.
     */
    private void clearTabState(){
        tvTabAll.setTextColor(getResources().getColor(R.color.common_text));
        tvTabPayed.setTextColor(getResources().getColor(R.color.common_text));
        tvTabUnpay.setTextColor(getResources().getColor(R.color.common_text));
        tvTabRefund.setTextColor(getResources().getColor(R.color.common_text));
    }

    //弹出付款方式弹出
    private void popPayType(){
        // payType starts at "0", so the first open of the picker selects row 0.
        int position = Integer.parseInt(payType);//默认选position项

        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        // The row order matches the payType codes, so the index of a row equals its code. For
        // example, "QQ支付" sits at index 2 and maps to payType "2".
        List<String> list = Arrays.asList("全部","微信支付","QQ支付","京东钱包","支付宝");

        DataPickerDialog dialog = builder.setUnit("").setData(list).setSelection(position)
                .setTitle("取消").setName("")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data) {
                        // The label is written before the code is worked out, so the view shows
                        // the picked text even if the chain below matches nothing.
                        tvType.setText(data);
                        // The picked row's index is its code, compared with payType, which holds
                        // a code from "0" to "4". Picking the same type keeps a pending change.
                        if (!String.valueOf(list.indexOf(data)).equals(payType)) //类型若有变化，刷新数据
                            isFilterChanged = true;

                        if (data.equals("全部"))
                            payType = "0";
                        else if (data.equals("微信支付"))
                            payType = "1";
                        else if (data.equals("QQ支付"))
                            payType = "2";
                        else if (data.equals("京东钱包"))
                            payType = "3";
                        else if (data.equals("支付宝"))
                            payType = "4";
                    }
                })
                .create();
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Loads the summary totals for the current date range and feeds both the three total views and
     * the pie chart. payType is not part of this request. The filter reaches the pages only
     * through HistoryEventBean.
     */
    private void getOrderList() {
        Log.i(TAG, "history--getOrderList-----");
        // The progress dialog shown here is hidden first thing in both callbacks, on failure and
        // on any response.
        showCustomDialog(R.string.data_sending);
        // The bm_id value comes from the application's stored config.
        String bmID = MyApplication.getApplication().getConfigInfoString("bm_id");

        OrderListPost orderListPost = new OrderListPost();
        orderListPost.setBm_id(bmID);
        // The time suffixes make the range cover whole days. The start counts from midnight, and
        // the end runs to 23:59:59, so the end day is fully included.
        orderListPost.setStart_time(startTime + " 00:00:00");
        orderListPost.setEnd_time(endTime + " 23:59:59");
        String content = gson.toJson(orderListPost);

        Log.d(TAG, "getOrderList-----"+content);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, content);
        Request request = new Request.Builder()
                .url(NetUrls.ORDER_ORDERLIST)
                .post(body)
                .build();
        // enqueue runs the callbacks off the main thread. That is why view updates below go
        // through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged. The total views and the chart keep the values
                // from the previous load.
                hideCustomDialog();
                Log.i(TAG, "onFailure: " + e);
            }

            @Override
            public void onResponse(Call call, Response response){
                hideCustomDialog();
                try {
                    // A non-success status closes the response and shows nothing to the user.
                    if(response.isSuccessful()) {
                        String res = response.body().string();
                        Log.d(TAG, "isSuccessful-----"+res);
                        // Gson gives null for an empty body.
                        final OrderListBean orderListBean = Objects.requireNonNull(gson.fromJson(res, OrderListBean.class), "数据出错");
                        // The views are set and the chart event is posted on the main thread. The
                        // fragment's MAIN-mode subscriber therefore receives the event on that
                        // same thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Mapping of response fields to views: price_sxf goes to tvCost,
                                // price_sfje to tvTotal and price_dzje to tvLow. price_zje only
                                // feeds the chart.
                                tvCost.setText(orderListBean.getPrice_sxf());
                                tvTotal.setText(orderListBean.getPrice_sfje());
                                tvLow.setText(orderListBean.getPrice_dzje());

                                PieChartEventBean pieChartEventBean = new PieChartEventBean();
                                pieChartEventBean.setPrice_dzje(orderListBean.getPrice_dzje());
                                pieChartEventBean.setPrice_sfje(orderListBean.getPrice_sfje());
                                pieChartEventBean.setPrice_sxf(orderListBean.getPrice_sxf());
                                pieChartEventBean.setPrice_zje(orderListBean.getPrice_zje());
                                // A plain post reaches only a chart that is registered at this
                                // moment, meaning one whose view exists.
                                EventBus.getDefault().post(pieChartEventBean);//通知--饼状图更新
                            }
                        });
                    } else {
                        response.close();
                    }
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(OrderHistoryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * Assigned in onCreateView. generateData draws into it, so chart data can only be applied
         * while the fragment has a view.
         */
        private PieChartView chart;
        private PieChartData data;

        /**
         * Copies of the strings from the latest PieChartEventBean. generateData reads them.
         */
        private String price_dzje,price_sfje,price_sxf,price_zje;

        /**
         * These flags are never changed, so every chart has a center circle with two text lines,
         * no slice labels and no slice spacing.
         */
        private boolean hasLabels = false;
        private boolean hasLabelsOutside = false;
        private boolean hasCenterCircle = true;
        private boolean hasCenterText1 = true;
        private boolean hasCenterText2 = true;
        private boolean isExploded = false;
        private boolean hasLabelForSelected = false;

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // 注册该界面
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);

            setHasOptionsMenu(true);

            View rootView = inflater.inflate(R.layout.fragment_pie_chart, container, false);

            chart = rootView.findViewById(R.id.chart);
            chart.setOnValueTouchListener(new ValueTouchListener());

            return rootView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Pairs with the register call in onCreateView, so no event is delivered after the
            // view and chart are gone.
            EventBus.getDefault().unregister(this);
        }

        /**
         * 接收到分发的对象的事件处理方法
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(PieChartEventBean event) {
            // Stores the four strings and then redraws. Each new event replaces the chart data
            // completely.
            price_dzje = event.getPrice_dzje();
            price_sfje= event.getPrice_sfje();
            price_sxf= event.getPrice_sxf();
            price_zje= event.getPrice_zje();
            generateData();
        }

        private void generateData() {

            // Each string is parsed with Float.valueOf. A value that is not a number throws
            // NumberFormatException on the main thread.
            Float fee = Float.valueOf(price_sxf);// 手续费
            Float low = Float.valueOf(price_dzje);// 低值金额
            Float total = Float.valueOf(price_zje);// 总交易
            // The paid value is parsed, but it is used only in the log line below.
            Float paid = Float.valueOf(price_sfje);// 实付金额

            Log.d(TAG, "手续费--"+fee+"低值金额--"+low+"实付金额--"+paid+"总交易--"+total);

            // There are three slices: fee, low and total. Pie slices are sized by their share of
            // the sum. For example, a fee of 2, low of 8 and total of 90 give 2%, 8% and 90% of
            // the circle.
            List<SliceValue> values = new ArrayList<SliceValue>();
            values.add(new SliceValue(fee, getResources().getColor(R.color.code_red)));
            values.add(new SliceValue(low, getResources().getColor(R.color.refund_red)));
            values.add(new SliceValue(total, getResources().getColor(R.color.common)));


            data = new PieChartData(values);
            data.setHasLabels(hasLabels);
            data.setHasLabelsOnlyForSelected(hasLabelForSelected);
            data.setHasLabelsOutside(hasLabelsOutside);
            data.setHasCenterCircle(hasCenterCircle);

            // isExploded is always false, so no spacing is set.
            if (isExploded) { data.setSlicesSpacing(24); }

            if (hasCenterText1) {
                data.setCenterText1("交易总金额");
                // getDimension returns pixels. px2sp converts them with scaledDensity because the
                // chart font size is given in sp.
                data.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                        (int) getResources().getDimension(R.dimen.pie_chart_text1_size)));
            }
            if (hasCenterText2) {
                // The second center line shows the raw price_zje string, not the parsed float.
                data.setCenterText2(price_zje);
                data.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                        (int) getResources().getDimension(R.dimen.pie_chart_text2_size)));
            }

            // Setting new data replaces whatever the chart drew for the previous event.
            chart.setPieChartData(data);
        }

        private class ValueTouchListener implements PieChartOnValueSelectListener {

            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
            }

            @Override
            public void onValueDeselected() {

            }
        }
    }
}
