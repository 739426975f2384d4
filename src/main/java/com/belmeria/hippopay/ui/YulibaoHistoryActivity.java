/*
 * Shows a date-filtered list of withdrawal history records fetched from the server. onCreate fills
 * the start date (six days before today) and the end date, wires the views, then loads once. The
 * search view and pull-to-refresh repeat the same POST with whatever dates are current. Two date
 * pickers change startTime and endTime, and each rejects a choice that would put the start after
 * the end. Results land in one list shared with the adapter, which is refilled when a load returns
 * records.
 */
package com.belmeria.hippopay.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android.dialog.picker.DatePickerDialog;
import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.adapter.WithdrawHistoryAdapter;
import com.belmeria.hippopay.bean.YulibaoListBean;
import com.belmeria.hippopay.bean.YulibaoListPost;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;
import com.belmeria.hippopay.utils.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import xyz.reginer.rvcommon.recyclerview.SuperRecyclerView;

public class YulibaoHistoryActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "YulibaoHistoryActivity";
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.view_spinner_startTime)
    RelativeLayout viewSpinnerStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.view_spinner_endTime)
    RelativeLayout viewSpinnerEndTime;
    @BindView(R.id.view_search)
    RelativeLayout viewSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.listView)
    SuperRecyclerView listView;
    @BindView(R.id.ll_order_empty)
    LinearLayout llOrderEmpty;
    /**
     * Dates sent as start_time and end_time; the picker paths write them as yyyy-MM-dd with a
     * zero-padded month and day.
     */
    private String startTime, endTime;
    /**
     * These pieces preset the pickers; the start pieces and any picked end pieces are zero-padded,
     * while the initial end pieces are not.
     */
    private String startYear, startMonth, startDay, endYear, endMonth, endDay;
    private Gson gson = new Gson();
    private String bmID;
    /**
     * The adapter holds this same instance, so loadData edits it in place and then notifies the
     * adapter rather than replacing it.
     */
    private List<YulibaoListBean.InfosBean> list;
    private WithdrawHistoryAdapter withdrawHistoryAdapter;
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yulibao_history);
        ButterKnife.bind(this);
        ct = YulibaoHistoryActivity.this;
        // The bm_id from the app config is sent with every load to choose whose records come back.
        bmID = MyApplication.getApplication().getConfigInfoString("bm_id");
        // setTime must run before initViews, which copies startTime and endTime into the two text
        // views.
        setTime();
        initViews();
        // Logs the year, month and day six days back, recomputing the list on each pass.
        for (int i = 0; i < getDateSixDaysAgo().size(); i++) {
            Log.d(TAG, "date---" + getDateSixDaysAgo().get(i));
        }
        loadData();
    }

    /**
     * 设置时间
     */
    private void setTime() {
        startYear = getDateSixDaysAgo().get(0);
        startMonth = getDateSixDaysAgo().get(1);
        startDay = getDateSixDaysAgo().get(2);
        // The end date comes from DateUtil, while its pieces, used only to preset the end picker,
        // are built separately and left unpadded.
        endTime = DateUtil.getTime();
        endYear = DateUtil.getCurrentYear() + "";
        endMonth = DateUtil.getCurrentMonth() + "";
        endDay = DateUtil.getCurrentDay() + "";
        // getDateSixDaysAgo returns the month and day unpadded, so single digits get a leading
        // zero: month 7 and day 4 become 07 and 04, giving startYear-07-04.
        if (startMonth.length() != 2) {
            startMonth = "0" + startMonth;
        }
        if (startDay.length() != 2) {
            startDay = "0" + startDay;
        }
        startTime = startYear + "-" + startMonth + "-" + startDay;
    }

    /**
     * 获取六天前的日期（年、月、日）
     */
    public List<String> getDateSixDaysAgo() {
        List<String> date = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        // Today's day, month and year are read in GMT+8, whatever the device's own zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentYear = calendar.get(Calendar.YEAR);
        // Clearing drops the hour and smaller fields, so only the date is rebuilt before the
        // subtraction.
        calendar.clear();
        calendar.set(Calendar.MONTH, currentMonth);
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);
        calendar.set(Calendar.YEAR, currentYear);
        // Adding -6 days rolls across month and year ends: day 3 of January gives day 28 of
        // December of the prior year.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        // Calendar.MONTH counts from 0, hence the +1; the result is [year, month, day], with none
        // of them zero-padded.
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        date.add(year);
        date.add(month);
        date.add(day);
        return date;
    }

    /**
     * 弹出开始时间选择框
     */
    private void popStartTime() {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        // The picker opens on the current start date.
        builder.setYear(startYear).setMonth(startMonth).setDay(startDay);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // The picked start is compared with the current end before any field changes, so a
                // rejected pick keeps the old start; the compared string is unpadded, unlike
                // startTime.
                if (!checkDate(date[0] + "-" + date[1] + "-" + date[2], endTime)) {
                    Toast.makeText(YulibaoHistoryActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                startYear = date[0] + "";
                startMonth = date[1] + "";
                startDay = date[2] + "";
                if (startMonth.length() != 2) {
                    startMonth = "0" + startMonth;
                }
                if (startDay.length() != 2) {
                    startDay = "0" + startDay;
                }
                // Only the label changes here; the list reloads when the search view is tapped or
                // the list is pulled.
                startTime = startYear + "-" + startMonth + "-" + startDay;
                tvStartTime.setText(startTime);
            }
        });
        DatePickerDialog datePickerDialog = builder.create();
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    /**
     * 弹出结束时间选择框
     */
    private void popEndTime() {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setYear(endYear).setMonth(endMonth).setDay(endDay);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.d(TAG, "starttime---====0000====" + startTime);
                // This mirrors the start check: the current start is compared with the picked end,
                // and equal dates are accepted.
                if (!checkDate(startTime, date[0] + "-" + date[1] + "-" + date[2])) {
                    Toast.makeText(YulibaoHistoryActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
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
                endTime = endYear + "-" + endMonth + "-" + endDay;
                tvEndTime.setText(endTime);
            }
        });
        DatePickerDialog datePickerDialog = builder.create();
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    /**
     * 校验开始时间和结束时间大小
     */
    private boolean checkDate(String startTime, String endTime) {
        // Both strings go through DateUtil.getTime, and the results are parsed as long and
        // compared, so they must be numeric text; a start equal to the end counts as valid.
        String startDate = DateUtil.getTime(startTime);
        String endDate = DateUtil.getTime(endTime);
        return Long.parseLong(startDate) <= Long.parseLong(endDate) ? true : false;
    }

    private void initViews() {
        viewSpinnerStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popStartTime();
            }
        });
        viewSpinnerEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popEndTime();
            }
        });
        viewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The back icon uses the activity's own onClick, while the other views get their own
        // listeners.
        ivBack.setOnClickListener(this);
        listView.addItemDecoration(new DividerItemDecoration(YulibaoHistoryActivity.this, DividerItemDecoration.VERTICAL));
        list = new ArrayList<>();
        // The list and adapter are built here, before configListView attaches the adapter.
        withdrawHistoryAdapter = new WithdrawHistoryAdapter(this, list);
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        configListView();
    }

    private void configListView() {
        listView.setRefreshEnabled(true);
        // Only pull-to-refresh is active; load more is off and its callback is empty, so each load
        // fetches the whole date range at once.
        listView.setLoadMoreEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(YulibaoHistoryActivity.this));
        listView.setLoadingMoreProgressStyle(9);
        listView.setAdapter(withdrawHistoryAdapter);
        listView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the same query with the current dates.
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    private void loadData() {
        Log.d(TAG, "startTime--" + startTime);
        Log.d(TAG, "endTime--" + endTime);
        // Both callbacks hide this progress dialog first thing.
        showCustomDialog(R.string.data_sending);
        final YulibaoListPost yulibaoListPost = new YulibaoListPost();
        yulibaoListPost.setBm_id(bmID);
        yulibaoListPost.setStart_time(startTime);
        yulibaoListPost.setEnd_time(endTime);
        // Gson turns the post object, holding bm_id and the two dates, into the JSON request body.
        String json = gson.toJson(yulibaoListPost);
        final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        final OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(mediaType, json);
        final Request request = new Request.Builder()
                .url(NetUrls.YULIBAO_LIST)
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the call off the UI thread and reports back on a background thread, so
        // every view change below goes through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideCustomDialog();
                Log.i(TAG, "onFailure: " + e);
                runOnUiThread(() -> {
                    // completeRefresh ends the pull-to-refresh indicator on failure as well as on
                    // success.
                    listView.completeRefresh();
                    Toast.makeText(YulibaoHistoryActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                hideCustomDialog();
                // The body is read here, off the UI thread, which may not touch the network.
                final String responseStr;
                try {
                    // A non-2xx reply yields null, and the UI code below skips parsing in that
                    // case.
                    responseStr = response.isSuccessful() ? response.body().string() : null;
                } catch (IOException e) {
                    // A failed body read is handled like a network failure, so it hides the dialog
                    // and shows the same toast.
                    onFailure(call, e);
                    return;
                } finally {
                    // Closing in finally releases the response on every path; the status code
                    // checked later is still readable after close.
                    response.close();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            listView.completeRefresh();
                            if (response.isSuccessful()) {
                                Log.i(TAG, "loadData: " + responseStr);
                                // The reply must carry a status string; a missing key or malformed
                                // JSON throws and ends in the catch below.
                                String status = new JSONObject(responseStr).getString("status");
                                if (status.equals("success")) {
                                    YulibaoListBean yulibaoListBean = gson.fromJson(responseStr, YulibaoListBean.class);
                                    // A null infos list shows the empty view in place of the list;
                                    // records are replaced only when infos is present.
                                    if (yulibaoListBean.getInfos() != null) {
                                        listView.setVisibility(View.VISIBLE);
                                        llOrderEmpty.setVisibility(View.GONE);
                                        list.clear();
                                        list.addAll(yulibaoListBean.getInfos());
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        llOrderEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else if (status.equals("fail")) {
                                    Toast.makeText(YulibaoHistoryActivity.this, "数据出错", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // This runs after every path that does not throw, including non-2xx
                            // replies, so the adapter redraws from the shared list.
                            withdrawHistoryAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.i(TAG, "Exception: " + e.getMessage());
                            Toast.makeText(YulibaoHistoryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only ivBack registers this listener, so this branch closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
