/*
 * Lets a user change a password: the old password and the new one entered twice are checked
 * locally, then posted to the server as JSON. onCreate binds the views and calls initView, which
 * attaches the click listener and styles the hints. onClick validates the form and hands off to
 * commit, which shows a progress dialog and sends the request asynchronously with OkHttp. OkHttp
 * runs the callbacks off the main thread, so toasts and finish are posted through runOnUiThread.
 * The status in the reply decides whether the screen closes or the form stays open.
 */
package com.belmeria.hippopay.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.PasswordBean;
import com.belmeria.hippopay.bean.PasswordPost;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PasswordActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "PasswordActivity";

    /**
     * Fields marked with BindView are filled by ButterKnife.bind, so they must stay non-private
     * and are only usable after binding.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_pwd_old)
    EditText etPwdOld;
    @BindView(R.id.et_pwd_new)
    EditText etPwdNew;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    /**
     * One Gson instance both serializes the request and parses the reply.
     */
    private Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        // Must follow setContentView, because binding looks the views up in the layout just set.
        // initView then relies on these fields being non-null.
        ButterKnife.bind(this);
        ct = this;
        initView();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        btnFinish.setOnClickListener(this);

        // One 14 dip size span (the true flag means dip) is reused for all three hints, so hint
        // size does not follow the EditText text size. The hints ask for the old password, the new
        // password, and the new password again. Each SpannedString copy is immutable.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14,true);
        SpannableString ss = new SpannableString("填写原密码");
        ss.setSpan(ass,0,ss.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        etPwdOld.setHint(new SpannedString(ss));
        ss = new SpannableString("填写新密码");
        ss.setSpan(ass,0,ss.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        etPwdNew.setHint(new SpannedString(ss));
        ss = new SpannableString("再次填写新密码");
        ss.setSpan(ass,0,ss.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        etPwdConfirm.setHint(new SpannedString(ss));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon closes the screen without sending anything.
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_finish:
                String oldPass = etPwdOld.getText().toString();
                String newPass = etPwdNew.getText().toString();
                String newConfirm = etPwdConfirm.getText().toString();
                // Checks run in order: any empty field stops with an "incomplete information"
                // toast, then the new password and its confirmation must match exactly. Text is
                // not trimmed, so a field holding only spaces passes. For example, new "abc1" with
                // confirmation "abc2" shows the mismatch toast, and no request is sent.
                if (oldPass.equals("") || newPass.equals("") || newConfirm.equals("")) {
                    Toast.makeText(this, "信息填写不完整", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!newPass.equals(newConfirm)) {
                    Toast.makeText(this, "两次密码输入不一致,请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the old and new passwords go to the server. The confirmation serves only
                // the local check.
                commit(oldPass, newPass);
                break;
        }
    }

    private void commit(String oldPass, String newPass) {
        // The dialog is shown before the request, and every callback path below hides it again.
        showCustomDialog(R.string.data_sending);
        String bmId = MyApplication.getApplication().getConfigInfoString("bm_id");
        Log.d(TAG, "bm_id-----" + bmId);
        PasswordPost postData = new PasswordPost();
        postData.setBm_id(bmId);
        postData.setOld_pass(oldPass);
        postData.setNew_pass(newPass);
        // The body is the PasswordPost object serialized by Gson, sent with the content type
        // application/json; charset=utf-8.
        String json = gson.toJson(postData);
        Log.d(TAG, "commit-----");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(NetUrls.ORDER_PASSWORD)
                .post(body)
                .build();
        // enqueue returns at once, and the callbacks below run later on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers connection failures and timeouts, and shows a "network connection failed"
                // toast.
                hideCustomDialog();
                Log.i(TAG, "onFailure: " + e);
                runOnUiThread(() -> Toast.makeText(PasswordActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) {
                hideCustomDialog();
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, so the body can be read
                        // only this once.
                        final String res = response.body().string();
                        Log.d(TAG, "isSuccessful-----" + res);
                        // Gson gives null for an empty body.
                        final PasswordBean bean = Objects.requireNonNull(gson.fromJson(res, PasswordBean.class), "数据出错");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Status "success" shows the message and closes the screen,
                                // "fail" shows the message and keeps the form, and any other
                                // status does nothing.
                                if ("success".equals(bean.getStatus())) {
                                    Toast.makeText(PasswordActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                    finish();
                                } else if ("fail".equals(bean.getStatus())) {
                                    Toast.makeText(PasswordActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } else {
                        // The body is never read on this path, so the response is closed before
                        // throwing to release it. The message, for example "404 Not Found",
                        // becomes the toast text.
                        response.close();
                        throw new IOException(response.code() + " " + response.message());
                    }
                } catch (final Exception e) {
                    // Covers a non-2xx status and errors raised while reading or parsing the body.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hides the dialog from the UI thread as well, then shows the
                            // exception's message as a toast.
                            hideCustomDialog();
                            Toast.makeText(PasswordActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
