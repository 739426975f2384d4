package com.belmeria.hippopay.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.MicroPayPost;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 扫码收款: charges the amount to the customer's payment code. The code is typed in, as the
 * camera scanner is a device.
 */
public class SwipePayActivity extends BaseActivity {

    private static final String TAG = "SwipePayActivity";

    private EditText etAmount;
    private EditText etAuthCode;
    private Gson gson = new Gson();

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
        showCustomDialog(R.string.data_sending);
        MicroPayPost post = new MicroPayPost();
        post.setBm_id(MyApplication.getApplication().getConfigInfoString("bm_id"));
        post.setPrice(price);
        post.setAuth_code(authCode);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(post));
        Request request = new Request.Builder()
                .url(NetUrls.MICROPAY_PAY)
                .post(body)
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "onFailure: " + e);
                runOnUiThread(() -> {
                    hideCustomDialog();
                    Toast.makeText(SwipePayActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.d(TAG, "res-----" + res);
                runOnUiThread(() -> {
                    hideCustomDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        if (jsonObject.getString("status").equals("success")) {
                            etAuthCode.setText("");
                        }
                        Toast.makeText(SwipePayActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(SwipePayActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
