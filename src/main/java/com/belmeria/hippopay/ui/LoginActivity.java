package com.belmeria.hippopay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.LoginBean;
import com.belmeria.hippopay.bean.LoginPost;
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
 * 登录: a merchant already logged in goes straight to the main screen.
 */
public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    private EditText etName;
    private EditText etPassword;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.getApplication().getConfigInfoString("bm_id") != null) {
            startMain();
            return;
        }
        setContentView(R.layout.activity_login);
        ct = this;
        etName = findViewById(R.id.et_name);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void login() {
        String name = etName.getText().toString();
        String pass = etPassword.getText().toString();
        if (name.equals("") || pass.equals("")) {
            Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        showCustomDialog(R.string.data_sending);
        LoginPost loginPost = new LoginPost();
        loginPost.setBm_name(name);
        loginPost.setBm_pass(pass);
        loginPost.setBm_app_dev(JPushInterface.getRegistrationID(this));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(loginPost));
        Request request = new Request.Builder()
                .url(NetUrls.LOGIN)
                .post(body)
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "onFailure: " + e);
                runOnUiThread(() -> {
                    hideCustomDialog();
                    Toast.makeText(LoginActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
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
                            MyApplication.getApplication().saveUserInfo(gson.fromJson(res, LoginBean.class));
                            startMain();
                        } else {
                            Toast.makeText(LoginActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
