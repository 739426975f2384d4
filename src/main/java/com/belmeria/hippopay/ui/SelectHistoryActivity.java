/*
 * Collects filters for the payment history screen and passes them as Intent extras to
 * PayHistoryActivity when search is pressed. The filters are a start date, an end date, a payment
 * type code and an order state code. onCreate binds the views, seeds both dates with today through
 * setTime and DateUtil, and wires the listeners. Each date picker or bottom dialog then updates
 * its stored value and its label together. A picked date is checked against the other end with
 * checkDate, and the search is refused unless start and end share the same month and year.
 */
package com.belmeria.hippopay.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android.dialog.picker.DataPickerDialog;
import com.example.android.dialog.picker.DatePickerDialog;
import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.utils.DateUtil;

import java.util.Arrays;
import java.util.List;

public class SelectHistoryActivity extends BaseActivity {

    private static final String TAG = "SelectHistoryActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.pay_type)
    TextView pay_type;
    @BindView(R.id.pay_state)
    TextView pay_state;
    @BindView(R.id.btn_search)
    TextView btnSearch;

    /**
     * startTime is built as year, month and day joined by dashes. endTime starts as whatever
     * DateUtil.getTime() returns and takes the same dashed form after a pick. Both strings are
     * shown in the labels and sent as extras.
     */
    private String startTime;
    private String endTime;
    /**
     * 0：全部类型   1：微信   2：支付宝   3:云闪付
     */
    private String payType = "0";

    /**
     * These fields hold the same date parts separately for the pickers. A picker zero-pads its
     * month and day to two characters, and setTime pads startMonth and startDay, but setTime
     * leaves endMonth and endDay as DateUtil's plain numbers.
     */
    private String endYear;
    private String startYear;
    private String endMonth;
    private String startMonth;
    private String endDay;
    private String startDay;
    /**
     * Set by each accepted pick to whether the new value differs from the one it replaces.
     */
    private boolean isFilterChanged = false;

    private Gson gson = new Gson();

    /**
     * Order state code, sent as an int extra: 0 all, 1 paid, 2 unpaid, 3 refund, as
     * showStateDialog assigns them.
     */
    private int state = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_history);
        // The bind call must follow setContentView so the @BindView fields are set before the code
        // below reads them.
        ButterKnife.bind(this);
        ct = this;
        state = 0;
        // setTime runs before the labels are filled because it builds startTime and the date parts
        // that the labels and pickers read.
        setTime();
        endTime = DateUtil.getTime();
        start_time.setText(startTime);
        end_time.setText(endTime);

        pay_type.setText(R.string.order_all);
        pay_state.setText(R.string.order_all);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the month and year are compared here; start-not-after-end was already
                // enforced when each date was picked.
                if (!checkDateMonth(startMonth, endMonth)) {
                    Toast.makeText(SelectHistoryActivity.this, "不能跨月查询", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(SelectHistoryActivity.this, PayHistoryActivity.class);
                // Every extra except state is a String, while state goes in as an int, so the
                // receiver has to read it with an int getter.
                intent.putExtra("startYear", startYear);
                intent.putExtra("startTime", startTime);//开始时间
                intent.putExtra("startMonth", startMonth);
                intent.putExtra("startDay", startDay);
                intent.putExtra("endYear", endYear);
                intent.putExtra("endTime", endTime);// 结束时间
                intent.putExtra("endMonth", endMonth);
                intent.putExtra("endDay", endDay);
                intent.putExtra("payType", payType);//支付类型
                intent.putExtra("state", state);//状态
                Log.e(TAG, startTime + "***" + endTime);
                startActivity(intent);
            }
        });

        ivBack.setOnClickListener(view -> finish());
        start_time.setOnClickListener(view -> popStartTime());

        end_time.setOnClickListener(view -> popEndTime());

        pay_type.setOnClickListener(v -> {
            showPayTypeDialog();
        });

        pay_state.setOnClickListener(v -> {
            showStateDialog();
        });
    }

    /**
     * Example: day 5 gives "5", which is padded to "05", while month 11 stays "11", so startTime
     * ends in "-11-05".
     */
    private void setTime() {
        startYear = DateUtil.getCurrentYear() + "";
        endYear = DateUtil.getCurrentYear() + "";
        startMonth = DateUtil.getCurrentMonth() + "";
        endMonth = DateUtil.getCurrentMonth() + "";
        startDay = DateUtil.getCurrentDay() + "";
        endDay = DateUtil.getCurrentDay() + "";
        if (startMonth.length() != 2) {
            startMonth = "0" + startMonth;
        }
        if (startDay.length() != 2) {
            startDay = "0" + startDay;
        }
        startTime = startYear + "-" + startMonth + "-" + startDay;
    }

    /**
     * Opens the picker on the current start parts and accepts a chosen date only if it is not
     * after endTime.
     */
    private void popStartTime() {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        DatePickerDialog picker = builder.setYear(startYear).setMonth(startMonth).setDay(startDay)
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] date) {
                        // date holds the year, month and day as ints, and the check uses their
                        // unpadded text, for example "-3-" for March. A rejected pick leaves every
                        // start field and the label untouched.
                        if (!checkDate(date[0] + "-" + date[1] + "-" + date[2], endTime)) {
                            Toast.makeText(SelectHistoryActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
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
                        // This comparison runs before startTime is overwritten so that it sees the
                        // previous value.
                        if (!startTime.equals(startYear + "-" + startMonth + "-" + startDay)) {
                            isFilterChanged = true;
                        } else {
                            isFilterChanged = false;
                        }
                        startTime = startYear + "-" + startMonth + "-" + startDay;

                        start_time.setText(startTime);

                    }
                })
                .create();
        if (!picker.isShowing()) {
            picker.show();
        }
    }

    private void popEndTime() {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        DatePickerDialog picker = builder.setYear(endYear).setMonth(endMonth).setDay(endDay)
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] date) {
                        Log.d(TAG, "starttime---====0000====" + startTime + "==" + date[0] + "-" + date[1] + "-" + date[2]);
                        // Mirrors popStartTime with the roles swapped: the picked date is the end
                        // and the stored startTime is the start.
                        if (!checkDate(startTime, date[0] + "-" + date[1] + "-" + date[2])) {
                            Toast.makeText(SelectHistoryActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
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
                        // As in popStartTime, the old endTime is compared before it is replaced.
                        if (!endTime.equals(endYear + "-" + endMonth + "-" + endDay)) {
                            isFilterChanged = true;
                        } else {
                            isFilterChanged = false;
                        }
                        endTime = endYear + "-" + endMonth + "-" + endDay;
                        end_time.setText(endTime);
                    }
                })
                .create();
        if (!picker.isShowing()) {
            picker.show();
        }
    }

    /**
     * Converts each date string with DateUtil.getTime and compares the results as longs. Equal
     * values pass, so start and end may be the same day. Long.parseLong throws
     * NumberFormatException if either result is not numeric text.
     */
    private boolean checkDate(String startTime, String endTime) {

        String stampStartTime = DateUtil.getTime(startTime);
        String stampEndTime = DateUtil.getTime(endTime);

        Log.d(TAG, "stampEndTime--" + endTime);
        Log.d(TAG, "stampStartTime--" + stampStartTime);
        Log.d(TAG, "stampEndTime--" + stampEndTime);

        return Long.parseLong(stampStartTime) <= Long.parseLong(stampEndTime);
    }

    /**
     * The months are parsed as ints so that "03" and "3" match, but the years are read from the
     * fields, not from parameters. Example: month "12" of one year against month "12" of the next
     * passes the month test and fails on the year.
     */
    private boolean checkDateMonth(String startMonth, String endMonth) {

        if (Integer.parseInt(startMonth) != Integer.parseInt(endMonth)) {
            return false;
        }
        if (!startYear.equals(endYear)) {
            return false;
        }
        return true;
    }

    /**
     * 选择支付类型
     */
    private void popPayType() {
        // payType codes equal the list indexes, so the current code preselects its own label in
        // the picker.
        int initpayType = Integer.parseInt(payType);
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        List<String> list = Arrays.asList("全部", "微信", "支付宝", "云闪付");
        DataPickerDialog picker = builder.setUnit("").setData(list).setSelection(initpayType)
                .setTitle("取消")
                .setName("")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data) {
                        pay_type.setText(data);
                        if (!data.equals(payType)) {
                            isFilterChanged = true;
                        } else {
                            isFilterChanged = false;
                        }
                        // Labels map back to codes in list order; a label outside the four leaves
                        // payType unchanged.
                        if (data.equals("全部")) {
                            payType = "0";
                        } else if (data.equals("微信")) {
                            payType = "1";
                        } else if (data.equals("支付宝")) {
                            payType = "2";
                        } else if (data.equals("云闪付")) {
                            payType = "3";
                        }
                    }
                })
                .create();
        if (!picker.isShowing()) {
            picker.show();
        }
    }

    private void showPayTypeDialog() {
        // Builds a dialog that is full width, as tall as its content and anchored to the bottom of
        // the screen. The window attributes are applied before show is called.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog_PopupWindow);
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_pay_type, null);
        // 设置视图
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //去除窗体内边距
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        //宽度铺满，高度为包裹内容
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(params);
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();//显示对话框
        // The rows are looked up in the inflated view itself, not through the dialog.
        TextView tv_all = view.findViewById(R.id.all);
        TextView tv_wechat = view.findViewById(R.id.wechat);
        TextView tv_alipay = view.findViewById(R.id.alipay);
        TextView tv_union = view.findViewById(R.id.union);
        TextView btnCancel = view.findViewById(R.id.cancel);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        // Each row sets payType to its own index in this list and shows that entry as the label,
        // keeping code and text in step.
        List<String> list = Arrays.asList("全部", "微信", "支付宝", "云闪付");

        tv_all.setOnClickListener(v -> {
            // 点击全部
            payType = "0";
            pay_type.setText(list.get(0));
            dialog.dismiss();
        });
        tv_wechat.setOnClickListener(v -> {
            // 点击微信
            payType = "1";
            pay_type.setText(list.get(1));
            dialog.dismiss();
        });
        tv_alipay.setOnClickListener(v -> {
            // 点击支付宝
            payType = "2";
            pay_type.setText(list.get(2));
            dialog.dismiss();
        });
        tv_union.setOnClickListener(v -> {
            // 点击云闪付
            payType = "3";
            pay_type.setText(list.get(3));
            dialog.dismiss();
        });
    }

    /**
     * 选择订单状态
     */
    private void showStateDialog() {
        // Same bottom dialog as showPayTypeDialog, for the order state; each row sets state and its
        // label together.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog_PopupWindow);
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_pay_state, null);
        // 设置视图
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //去除窗体内边距
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        //宽度铺满，高度为包裹内容
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(params);
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();//显示对话框
        TextView tv_all = view.findViewById(R.id.all);
        TextView tv_order_paid = view.findViewById(R.id.order_paid);
        TextView tv_order_unpaid = view.findViewById(R.id.order_unpaid);
        TextView btnCancel = view.findViewById(R.id.cancel);
        TextView tv_order_refund = view.findViewById(R.id.order_refund);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        // Same rule as the pay type list: each row's state equals its position in this list.
        List<String> list = Arrays.asList("全部", "已支付", "未支付", "退款");

        tv_all.setOnClickListener(v -> {
            // 点击全部
            state = 0;
            pay_state.setText(list.get(0));
            dialog.dismiss();
        });
        tv_order_paid.setOnClickListener(v -> {
            // 点击已支付
            state = 1;
            pay_state.setText(list.get(1));
            dialog.dismiss();
        });
        tv_order_unpaid.setOnClickListener(v -> {
            // 点击未支付
            state = 2;
            pay_state.setText(list.get(2));
            dialog.dismiss();
        });
        tv_order_refund.setOnClickListener(v -> {
            // 点击退款
            state = 3;
            pay_state.setText(list.get(3));
            dialog.dismiss();
        });
    }

}
