/*
 * Charges a typed amount to a customer's payment code by posting the merchant id, the amount and
 * the code to the micropay endpoint, then shows the server's message. Empty inputs stop the
 * payment before any request is sent.
 */
package com.belmeria.hippopay.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.MicroPayPost;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;

import org.json.JSONObject;

/**
 * 扫码收款: charges the amount to the customer's payment code. The code is typed in, as the
 * camera scanner is a device.
 */
public class SwipePayActivity extends BaseActivity {

    private EditText etAmount;
    private EditText etAuthCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_pay);
        ct = this;
        etAmount = findViewById(R.id.et_amount);
        etAuthCode = findViewById(R.id.et_auth_code);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_pay).setOnClickListener(v -> pay());
    }

    private void pay() {
        String price = etAmount.getText().toString();
        String authCode = etAuthCode.getText().toString();
        if (price.equals("") || authCode.equals("")) {
            Toast.makeText(this, "请输入金额和付款码", Toast.LENGTH_SHORT).show();
            return;
        }
        MicroPayPost post = new MicroPayPost();
        // The merchant id comes from the stored login and is read again for each payment rather
        // than cached.
        post.setBm_id(MyApplication.getApplication().getConfigInfoString("bm_id"));
        post.setPrice(price);
        post.setAuth_code(authCode);
        post(NetUrls.MICROPAY_PAY, post, res -> {
            JSONObject jsonObject = new JSONObject(res);
            if (jsonObject.getString("status").equals("success")) {
                // On success only the payment code is cleared and the amount stays for the next
                // customer. On failure both fields keep their text so the payment can be retried.
                etAuthCode.setText("");
            }
            // The toast shows for success and failure alike, with the reply's msg or an empty
            // string if there is none.
            Toast.makeText(this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
        });
    }
}
