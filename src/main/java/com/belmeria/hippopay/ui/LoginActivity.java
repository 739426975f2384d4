/*
 * Logs the merchant in by posting name, password and push registration id, then stores the reply
 * and opens MainActivity. A merchant who already has a stored bm_id skips the form entirely. Empty
 * fields are caught before any request is sent, and a failed reply shows the server's msg.
 */
package com.belmeria.hippopay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.LoginBean;
import com.belmeria.hippopay.bean.LoginPost;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;

import org.json.JSONObject;

/**
 * 登录: a merchant already logged in goes straight to the main screen.
 */
public class LoginActivity extends BaseActivity {

    private EditText etName;
    private EditText etPassword;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after startMain skips setContentView, so no form is ever built for a
        // merchant who is already logged in.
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
        // Finishing takes the login screen off the back stack, so pressing Back on the main screen
        // doesn't return here.
        finish();
    }

    private void login() {
        String name = etName.getText().toString();
        String pass = etPassword.getText().toString();
        if (name.equals("") || pass.equals("")) {
            Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        LoginPost loginPost = new LoginPost();
        loginPost.setBm_name(name);
        loginPost.setBm_pass(pass);
        // The push service's registration id for this device is sent along with the credentials.
        loginPost.setBm_app_dev(JPushInterface.getRegistrationID(this));
        post(NetUrls.LOGIN, loginPost, res -> {
            JSONObject jsonObject = new JSONObject(res);
            // Only a status of "success" saves bm_id, bm_name and b_id from the same reply.
            // getString throws if status is missing, while msg uses optString and falls back to an
            // empty string.
            if (jsonObject.getString("status").equals("success")) {
                MyApplication.getApplication().saveUserInfo(gson.fromJson(res, LoginBean.class));
                startMain();
            } else {
                Toast.makeText(this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
