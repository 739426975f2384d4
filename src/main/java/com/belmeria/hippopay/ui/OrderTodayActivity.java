/*
 * Shows order totals for a single day, filtered by payment state and payment type. Four tabs and a
 * ViewPager are kept in step. A tab click or a page change highlights one tab, sets state and
 * calls getOrderInfo. getOrderInfo posts a JSON query and writes the returned sums into either the
 * all-orders panel or the shared panel used by the other tabs. Choosing a pay type only records
 * the choice and sets isTypeChanged. The new type reaches subscribers through a PayTypeEvent on
 * EventBus at the next search or page change.
 */
package com.belmeria.hippopay.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android.dialog.picker.DataPickerDialog;
import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.adapter.TodayPageAdapter;
import com.belmeria.hippopay.bean.OrderInfoBean;
import com.belmeria.hippopay.bean.OrderListPost;
import com.belmeria.hippopay.bean.PayTypeEvent;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;
import com.belmeria.hippopay.utils.DateUtil;

import java.io.IOException;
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

import org.greenrobot.eventbus.EventBus;

public class OrderTodayActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "OrderTodayActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tab_all)
    TextView tvTabAll;
    @BindView(R.id.v_tab_all)
    View vTabAll;
    @BindView(R.id.tv_tab_payed)
    TextView tvTabPayed;
    @BindView(R.id.v_tab_payed)
    View vTabPayed;
    @BindView(R.id.tv_tab_unpay)
    TextView tvTabUnpay;
    @BindView(R.id.v_tab_unpay)
    View vTabUnpay;
    @BindView(R.id.tv_tab_refund)
    TextView tvTabRefund;
    @BindView(R.id.v_tab_refund)
    View vTabRefund;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.view_spinner)
    View viewSpinner;
    @BindView(R.id.view_search)
    View viewSearch;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.all_money_count)
    TextView allMoneyCount;
    @BindView(R.id.all_refund)
    TextView allRefund;
    @BindView(R.id.all_refund_count)
    TextView allRefundCount;
    @BindView(R.id.order_all)
    LinearLayout orderAll;
    @BindView(R.id.other_money)
    TextView otherMoney;
    @BindView(R.id.other_money_count)
    TextView otherMoneyCount;
    @BindView(R.id.order_other)
    LinearLayout orderOther;

    /**
     * onPageSelected maps page index i to state i for pages 0 to 3.
     */
    private TodayPageAdapter todayPageAdapter;
    /**
     * Holds date parts only; getOrderInfo appends the start and end of the day.
     */
    private String startTime;
    private String endTime;
    /**
     * Sent as order_type. "0" means all types and is never sent; "1" to "3" follow the order of
     * the picker labels.
     */
    private String payType = "0";
    /**
     * Set by a pay-type choice. When true, the next page selection posts one PayTypeEvent and then
     * clears the flag.
     */
    private boolean isTypeChanged = false;
    /**
     * state is not the server's is_pay code; getIsPay translates it before each request and again
     * when the reply is handled.
     */
    private int state = 0;//0 全部  1 已支付  2 未支付  3 已退款

    /**
     * The same Gson instance serializes the request and parses the reply.
     */
    private Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_order);
        ButterKnife.bind(this);
        ct = this;
        // Starting from state 0 makes the first request unfiltered by payment state, which matches
        // the All tab that initView highlights.
        state = 0;
        String date = DateUtil.getTime();
        Log.d(TAG, "date--" + date);
        // Both bounds use the same date, so the query covers one whole day: start_time ends in "
        // 00:00:00" and end_time in " 23:59:59".
        startTime = endTime = date;
        initView();
        getOrderInfo();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvTabAll.setOnClickListener(this);
        tvTabPayed.setOnClickListener(this);
        tvTabUnpay.setOnClickListener(this);
        tvTabRefund.setOnClickListener(this);
        // Opens the bottom pay-type sheet. A choice there only records the type; it sends no
        // request.
        viewSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayTypeDialog();
            }
        });
        viewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search always refreshes the totals and posts the current pay type, whether or
                // not it changed. It leaves isTypeChanged untouched, so a later page change can
                // post the event again.
                getOrderInfo();
                EventBus.getDefault().post(new PayTypeEvent(payType));
            }
        });
        // The starting tab is styled directly here; the page listener only handles later page
        // changes.
        tvTabAll.setTextColor(getResources().getColor(R.color.common));
        vTabAll.setVisibility(View.VISIBLE);
        todayPageAdapter = new TodayPageAdapter(getSupportFragmentManager());
        viewpager.setAdapter(todayPageAdapter);
        // Keeps up to four pages on each side of the current page alive, so moving between tabs
        // does not rebuild them.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each branch does the same work as the matching tab click in onClick. In
                // addition, a pending pay-type change is posted once and then cleared, so the
                // pages learn of a new type at the first page change after it was picked.
                switch (i) {
                    case 0:
                        clearTabState();
                        tvTabAll.setTextColor(getResources().getColor(R.color.common));
                        vTabAll.setVisibility(View.VISIBLE);
                        orderAll.setVisibility(View.VISIBLE);

                        state = 0;
                        getOrderInfo();
                        if (isTypeChanged) {
                            EventBus.getDefault().post(new PayTypeEvent(payType));
                            isTypeChanged = false;
                        }

                        break;
                    case 1:
                        clearTabState();
                        tvTabPayed.setTextColor(getResources().getColor(R.color.common));
                        vTabPayed.setVisibility(View.VISIBLE);
                        orderOther.setVisibility(View.VISIBLE);

                        state = 1;
                        getOrderInfo();
                        if (isTypeChanged) {
                            EventBus.getDefault().post(new PayTypeEvent(payType));
                            isTypeChanged = false;
                        }
                        break;
                    case 2:
                        clearTabState();
                        tvTabUnpay.setTextColor(getResources().getColor(R.color.common));
                        vTabUnpay.setVisibility(View.VISIBLE);
                        orderOther.setVisibility(View.VISIBLE);

                        state = 2;
                        getOrderInfo();
                        if (isTypeChanged) {
                            EventBus.getDefault().post(new PayTypeEvent(payType));
                            isTypeChanged = false;
                        }
                        break;
                    case 3:
                        clearTabState();
                        tvTabRefund.setTextColor(getResources().getColor(R.color.common));
                        vTabRefund.setVisibility(View.VISIBLE);
                        orderOther.setVisibility(View.VISIBLE);

                        state = 3;
                        getOrderInfo();
                        if (isTypeChanged) {
                            EventBus.getDefault().post(new PayTypeEvent(payType));
                            isTypeChanged = false;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A tab click sets state, moves the pager and requests totals. When setCurrentItem actually
     * changes the page, onPageSelected also runs its branch, which requests again and posts any
     * pending pay-type event. Clicking the tab already shown sends only the request made here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_tab_all:
                clearTabState();
                tvTabAll.setTextColor(getResources().getColor(R.color.common));
                vTabAll.setVisibility(View.VISIBLE);
                orderAll.setVisibility(View.VISIBLE);

                state = 0;
                viewpager.setCurrentItem(0);
                getOrderInfo();
                break;
            case R.id.tv_tab_payed:
                clearTabState();
                tvTabPayed.setTextColor(getResources().getColor(R.color.common));
                vTabPayed.setVisibility(View.VISIBLE);
                orderOther.setVisibility(View.VISIBLE);

                state = 1;
                viewpager.setCurrentItem(1);
                getOrderInfo();
                break;
            case R.id.tv_tab_unpay:
                clearTabState();
                tvTabUnpay.setTextColor(getResources().getColor(R.color.common));
                vTabUnpay.setVisibility(View.VISIBLE);
                orderOther.setVisibility(View.VISIBLE);

                state = 2;
                viewpager.setCurrentItem(2);
                getOrderInfo();
                break;
            case R.id.tv_tab_refund:
                clearTabState();
                tvTabRefund.setTextColor(getResources().getColor(R.color.common));
                vTabRefund.setVisibility(View.VISIBLE);
                orderOther.setVisibility(View.VISIBLE);

                state = 3;
                viewpager.setCurrentItem(3);
                getOrderInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Resets all four tabs to the plain text colour and hides every underline and both summary
     * panels. Callers then highlight one tab and show one panel.
     */
    private void clearTabState() {
        tvTabAll.setTextColor(getResources().getColor(R.color.common_text));
        tvTabPayed.setTextColor(getResources().getColor(R.color.common_text));
        tvTabUnpay.setTextColor(getResources().getColor(R.color.common_text));
        tvTabRefund.setTextColor(getResources().getColor(R.color.common_text));
        vTabAll.setVisibility(View.GONE);
        vTabPayed.setVisibility(View.GONE);
        vTabUnpay.setVisibility(View.GONE);
        vTabRefund.setVisibility(View.GONE);
        orderAll.setVisibility(View.GONE);
        orderOther.setVisibility(View.GONE);
    }

    /**
     * A picker-based way to choose the pay type. The current code is parsed and used as the list
     * index, which works because the label order matches codes 0 to 3. A payType that is not a
     * number would throw NumberFormatException.
     */
    private void popPayType() {
        int defSelect = Integer.parseInt(payType);
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        List<String> list = Arrays.asList("全部", "微信", "支付宝", "云闪付");
        DataPickerDialog payTypeDialog = builder.setUnit("")
                .setData(list).setSelection(defSelect)
                .setTitle("取消").setName("")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data) {
                        tvType.setText(data);
                        if (!data.equals(payType)) {
                            isTypeChanged = true;
                        } else {
                            isTypeChanged = false;
                        }
                        // Maps the label to its code, using the same mapping as showPayTypeDialog.
                        // A label outside the four leaves payType unchanged.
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
                }).create();
        if (!payTypeDialog.isShowing()) {
            payTypeDialog.show();
        }
    }

    /**
     * A full-width picker docked at the bottom of the screen. A choice sets payType, the label and
     * isTypeChanged; the filter takes effect on the next search or page selection.
     */
    private void showPayTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog_PopupWindow);
        View payTypeView = LayoutInflater.from(this).inflate(R.layout.layout_pay_type, null);
        builder.setView(payTypeView);
        final AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        // Zero decor padding, together with MATCH_PARENT width and bottom gravity, makes the sheet
        // span the full screen width along the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        TextView all = payTypeView.findViewById(R.id.all);
        TextView wechat = payTypeView.findViewById(R.id.wechat);
        TextView alipay = payTypeView.findViewById(R.id.alipay);
        TextView union = payTypeView.findViewById(R.id.union);
        TextView cancel = payTypeView.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        // Each label's index equals the code its handler sets; for example, wechat sets "1" and
        // shows list.get(1).
        final List<String> list = Arrays.asList("全部", "微信", "支付宝", "云闪付");

        // Every choice sets isTypeChanged, even when the same type is picked again, so the next
        // page change always posts an event.
        all.setOnClickListener(v -> {
            payType = "0";
            isTypeChanged = true;
            tvType.setText(list.get(0));
            dialog.dismiss();
        });
        wechat.setOnClickListener(v -> {
            payType = "1";
            isTypeChanged = true;
            tvType.setText(list.get(1));
            dialog.dismiss();
        });
        alipay.setOnClickListener(v -> {
            payType = "2";
            isTypeChanged = true;
            tvType.setText(list.get(2));
            dialog.dismiss();
        });
        union.setOnClickListener(v -> {
            payType = "3";
            isTypeChanged = true;
            tvType.setText(list.get(3));
            dialog.dismiss();
        });
    }

    /**
     * Posts the totals query and fills one summary panel from the reply. A progress dialog is
     * shown first and is hidden by both callbacks. The request carries bm_id from the app config
     * and the day range. It also carries is_pay, except on the All tab, and order_type, except
     * when payType is "0".
     */
    private void getOrderInfo() {
        showCustomDialog(R.string.data_sending);
        String bm_id = MyApplication.getApplication().getConfigInfoString("bm_id");
        OrderListPost listPost = new OrderListPost();
        listPost.setBm_id(bm_id);
        String is_pay = getIsPay();
        // Gson leaves out null fields by default, so on the All tab no is_pay is sent and the
        // query is not limited by payment state.
        if (is_pay != null) {
            listPost.setIs_pay(is_pay);
        }
        if (!payType.equals("0")) {
            listPost.setOrder_type(payType);
        }
        listPost.setStart_time(startTime + " 00:00:00");
        listPost.setEnd_time(endTime + " 23:59:59");
        String json = gson.toJson(listPost);
        Log.d(TAG, "getOrderList-----" + json);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(NetUrls.ORDER_ORDEREXT)
                .post(body)
                .build();

        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a background thread, so the view updates below go through
        // runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideCustomDialog();
                // A network failure is only logged; both panels keep their previous figures.
                Log.i(TAG, "onFailure: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                hideCustomDialog();
                try {
                    // A response that is not successful only closes the dialog. An exception while
                    // reading or parsing the body is shown in a toast.
                    if (response.isSuccessful()) {
                        // string() reads the whole body and then closes it, so this path needs no
                        // separate close.
                        final String res = response.body().string();
                        Log.d(TAG, "isSuccessful-----" + res);
                        // Gson gives null for an empty body.
                        final OrderInfoBean bean = Objects.requireNonNull(gson.fromJson(res, OrderInfoBean.class), "数据出错");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The tab state is read again when the reply arrives. If the user
                                // switched tabs in the meantime, the figures go to the panel of
                                // the tab shown now.
                                String isPay = getIsPay();
                                if (isPay == null) {
                                    allMoney.setText(bean.getTotal_price());
                                    allMoneyCount.setText(bean.getTotal_num());
                                    allRefund.setText(bean.getTk_price());
                                    allRefundCount.setText(bean.getTk_num());
                                } else {
                                    // "2" comes from the refund tab (state 3). It shows the refund
                                    // sum and count in the shared panel, which the paid and unpaid
                                    // tabs fill with total_price and total_num instead.
                                    if (isPay.equals("2")) {//已退款
                                        otherMoney.setText(bean.getTk_price());
                                        otherMoneyCount.setText(bean.getTk_num());
                                    } else {
                                        otherMoney.setText(bean.getTotal_price());
                                        otherMoneyCount.setText(bean.getTotal_num());
                                    }
                                }
                            }
                        });
                    } else {
                        response.close();
                    }
                } catch (Exception e) {
                    // When the body parses to null, the requireNonNull message becomes the toast
                    // text.
                    runOnUiThread(() -> Toast.makeText(OrderTodayActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

    /**
     * Converts tab state to the server's is_pay code: 0 gives null (no filter), 1 gives "1", 2
     * gives "0" and 3 gives "2"; any other state also gives null. The unpaid tab therefore sends
     * "0" and the refund tab "2", the same codes OrderInfoActivity labels as a failed payment and
     * a refund.
     */
    private String getIsPay() {
        String payState = null;
        switch (state) {
            case 0:
                payState = null;
                break;
            case 1:
                payState = "1";
                break;
            case 2:
                payState = "0";
                break;
            case 3:
                payState = "2";
                break;
        }
        return payState;
    }
}
