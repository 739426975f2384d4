/*
 * Shows the merchant's Yulibao name, today's earnings, total earnings and withdrawable balance,
 * and handles withdrawals. getAccount loads the account when the screen opens and again after each
 * withdrawal reply. The withdraw dialog takes an amount and an SMS code, which its send-code link
 * requests, and posts both with the merchant id.
 */
package com.belmeria.hippopay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.YulibaoBean;
import com.belmeria.hippopay.bean.YulibaoPost;
import com.belmeria.hippopay.bean.YulibaoWithdrawPost;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;

import org.json.JSONObject;

/**
 * 余粒宝: account earnings and balance; a withdrawal needs the SMS code sent to the merchant.
 */
public class YulibaoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_withdraw_history)
    TextView tvWithdrawHistory;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_yulibao_today_money)
    TextView tvYulibaoTodayMoney;
    @BindView(R.id.tv_yulibao_all_money)
    TextView tvYulibaoAllMoney;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;

    private Gson gson = new Gson();
    private String bmID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yulibao);
        // ButterKnife.bind must come after setContentView because the bound views are looked up in
        // the inflated layout, and the listeners below use them.
        ButterKnife.bind(this);
        ct = this;
        // Read once here and reused by every request on this screen.
        bmID = MyApplication.getApplication().getConfigInfoString("bm_id");
        ivBack.setOnClickListener(v -> finish());
        tvWithdrawHistory.setOnClickListener(v -> startActivity(new Intent(this, YulibaoHistoryActivity.class)));
        btnWithdraw.setOnClickListener(v -> showWithdrawDialog());
        getAccount();
    }

    private void getAccount() {
        YulibaoPost post = new YulibaoPost();
        post.setBm_id(bmID);
        post(NetUrls.YULIBAO_INFO, post, res -> {
            YulibaoBean bean = gson.fromJson(res, YulibaoBean.class);
            // Calling equals on the constant keeps a reply without a status from throwing. Any
            // status other than "success" leaves the previous values on screen.
            if ("success".equals(bean.getStatus())) {
                tvName.setText(bean.getName());
                tvYulibaoTodayMoney.setText(bean.getToday_money());
                tvYulibaoAllMoney.setText(bean.getAll_money());
                tvWithdrawMoney.setText(bean.getWithdraw_money());
            }
        });
    }

    private void showWithdrawDialog() {
        // The root is null because the dialog attaches the view itself. A fresh view is built each
        // time the dialog opens, so its fields start empty.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw, null);
        EditText etPrice = view.findViewById(R.id.et_price);
        EditText etCode = view.findViewById(R.id.et_code);
        view.findViewById(R.id.tv_send_code).setOnClickListener(v -> {
            YulibaoPost post = new YulibaoPost();
            post.setBm_id(bmID);
            // Requests the SMS code and shows only the reply's msg.
            post(NetUrls.YULIBAO_CODE, post, this::showMsg);
        });
        new AlertDialog.Builder(this)
                .setTitle("提现")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The amount and code are taken as typed at the moment OK is pressed and
                    // posted with the merchant id.
                    YulibaoWithdrawPost post = new YulibaoWithdrawPost();
                    post.setBm_id(bmID);
                    post.setPrice(etPrice.getText().toString());
                    post.setV_code(etCode.getText().toString());
                    post(NetUrls.YULIBAO_WITHDRAW, post, res -> {
                        showMsg(res);
                        // Reloads the account after every withdrawal reply, so the balance on
                        // screen follows the server.
                        getAccount();
                    });
                })
                .show();
    }

    /**
     * Declared to throw because new JSONObject throws a checked JSONException on malformed text;
     * that lets it serve as a post callback through a method reference.
     */
    private void showMsg(String res) throws Exception {
        Toast.makeText(this, new JSONObject(res).optString("msg"), Toast.LENGTH_SHORT).show();
    }
}
