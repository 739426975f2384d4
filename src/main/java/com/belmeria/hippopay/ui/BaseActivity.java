/*
 * Base screen for activities: onCreate locks portrait and draws content under a transparent status
 * bar with dark icons, getResources pins a default configuration, and helpers manage one progress
 * dialog and one alert dialog. Subclasses must assign ct before any dialog helper runs, since both
 * dialogs are built on it. post() ties these together: it shows the progress dialog and sends a
 * JSON body with OkHttp. Then, on the UI thread, it dismisses the dialog before passing the reply
 * to an OnResult or toasting the failure.
 */
package com.belmeria.hippopay.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.widget.BaseDialog;
import com.belmeria.hippopay.widget.CustomDialog;
import com.belmeria.hippopay.widget.CustomProgressDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseActivity extends AppCompatActivity {
    protected BroadcastReceiver baseReceiver;
    /**
     * Context used to build both dialogs; null until a subclass sets it, which the subclasses here
     * do in onCreate right after binding views.
     */
    protected Context ct;

    /**
     * 自定义对话框
     */
    protected CustomProgressDialog customProgressDialog;

    protected CustomDialog mCustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content extend under the status
            // bar while keeping the insets stable when bars change.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            //同时设置字体颜色为黑色
            View decor = window.getDecorView();
            // Reads the flags back and ORs in the light-status-bar flag so the two layout flags
            // set above are kept; the light flag only takes effect from API 23.
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void showCustomDialog(int id) {
        // Only one progress dialog exists at a time: while the field is non-null a second call is
        // ignored, and the message id of the first call stays.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(ct);
            customProgressDialog.setMessage(id);
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
    }

    public void hideCustomDialog() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
            // The field is cleared only when the dialog was showing, so after that a later
            // showCustomDialog(int) builds a fresh dialog.
            customProgressDialog = null;
        }
    }

    protected boolean isCustomDialogShowing() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Builds a new alert dialog on each call and keeps it in mCustomDialog; a null title or
     * message leaves the dialog's default, and the cancel button appears only when cancelListener
     * is non-null.
     */
    public void showCustomDialog(String title, String msg,
                                 BaseDialog.OnPositiveBtnClickListener listener, BaseDialog.OnNagtiveBtnClickListener cancelListener) {
        mCustomDialog = new CustomDialog(ct);
        if (title != null)
            mCustomDialog.setCustomTitle(title);
        if (msg != null)
            mCustomDialog.setCustomMsg(msg);
        mCustomDialog.setOnPositiveBtnClickListener(listener);
        if (cancelListener != null) {
            mCustomDialog.showCancelBtn();
            mCustomDialog.setOnNagtiveBtnClickListener(cancelListener);
        }
        // While a progress dialog is on screen the alert is built but not shown.
        if (customProgressDialog == null || !customProgressDialog.isShowing()) {
            mCustomDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("onResume", "pageName:" + getClass().getSimpleName());
    }

    // Always use the default configuration (e.g. ignore the system font scale)
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Callback for post(); it may throw, and the thrown message is then shown as a toast.
     */
    protected interface OnResult {
        void onResult(String res) throws Exception;
    }

    /**
     * Posts data as JSON behind the progress dialog and hands the reply body to onResult on the UI
     * thread; an exception there is shown as a toast.
     */
    protected void post(String url, Object data, OnResult onResult) {
        showCustomDialog(R.string.data_sending);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(data));
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("BaseActivity", "onFailure: " + e);
                runOnUiThread(() -> {
                    hideCustomDialog();
                    Toast.makeText(BaseActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's worker thread whatever the HTTP status, and only
                // the resulting string crosses to the UI thread.
                String res = response.body().string();
                Log.d("BaseActivity", "res-----" + res);
                runOnUiThread(() -> {
                    // The dialog is hidden before onResult runs so the callback can open an alert,
                    // which showCustomDialog(String, ...) would not show while the progress dialog
                    // is up.
                    hideCustomDialog();
                    try {
                        onResult.onResult(res);
                    } catch (Exception e) {
                        Toast.makeText(BaseActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
