/*
 * Backs the settings screen: it shows the app's version name, toggles the stored "order_voice"
 * flag, opens the password, Yulibao and Yuyin screens, and handles logout and calling a support
 * number. Logout runs from a confirmation dialog to loginOut, which posts the JPush registration
 * ID. The reply goes to exit(), which on the UI thread clears user info, opens LoginActivity and
 * broadcasts a logout string on EventBus. The call path goes from a dialog to callPhone, which
 * asks for CALL_PHONE through EasyPermissions and then dials in call(). onCreateView must fill the
 * views, the version name and deviceToken before any of this runs.
 */
package com.belmeria.hippopay.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.LoginBean;
import com.belmeria.hippopay.bean.LoginOutPost;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;
import com.belmeria.hippopay.ui.BaseFragment;
import com.belmeria.hippopay.ui.LoginActivity;
import com.belmeria.hippopay.ui.PasswordActivity;
import com.belmeria.hippopay.ui.YulibaoActivity;
import com.belmeria.hippopay.ui.YuyinActivity;
import com.belmeria.hippopay.utils.SharedPreferenceUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The view fields are filled by ButterKnife.bind in onCreateView and set back to null by the
     * binding's unbind, so they are only usable between those two points.
     */
    @BindView(R.id.view_password)
    LinearLayout viewPassword;
    @BindView(R.id.iv_sound_toggle)
    ImageView ivSoundToggle;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.view_yulibao)
    RelativeLayout viewYulibao;
    @BindView(R.id.view_contact)
    LinearLayout viewContact;
    @BindView(R.id.view_test)
    LinearLayout viewTest;

    private static final String TAG = "MineFragment";

    private Gson gson = new Gson();

    /**
     * Mirrors the "order_voice" preference, which counts as true while it has never been written.
     */
    private boolean isOpen;

    /**
     * Stays null if the package lookup fails, and initView passes whatever it holds to tvVersion.
     */
    private String localVersionName;

    /**
     * JPush registration ID read when the view is created. loginOut sends it as bm_app_dev.
     */
    private String deviceToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding has to come before initView, which uses the bound fields. getAPPLocalVersion has
        // to run before initView, which shows localVersionName.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        getAPPLocalVersion(getActivity());
        initView();
        deviceToken = JPushInterface.getRegistrationID(getActivity());
        return view;
    }

    /**
     * This fragment defers no work, so the lazy-load hook does nothing.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Looks up this app's own package with no extra flags and keeps its versionName. A
     * NameNotFoundException is only printed, so the field keeps its previous value.
     */
    private void getAPPLocalVersion(Context activity) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            localVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        viewPassword.setOnClickListener(this);
        tvLoginOut.setOnClickListener(this);
        viewYulibao.setOnClickListener(this);
        viewContact.setOnClickListener(this);
        ivSoundToggle.setOnClickListener(this);
        viewTest.setOnClickListener(this);

        // Reads the preference with a default of true, so a fresh install shows the sound-on icon.
        isOpen = SharedPreferenceUtil.getBoolean(getActivity(), "order_voice", true);
        ivSoundToggle.setImageResource(isOpen ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);

        tvVersion.setText(localVersionName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_password:

                Intent intent = new Intent(getActivity(), PasswordActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_sound_toggle:

                // The toggle trusts the stored value rather than the field. It reads the
                // preference, writes the opposite and reads it back. For example, stored true
                // saves false, isOpen becomes false and the icon switches to ic_sound_off.
                isOpen = SharedPreferenceUtil.getBoolean(getActivity(), "order_voice", true);
                SharedPreferenceUtil.saveBoolean(getActivity(), "order_voice", !isOpen);
                isOpen = SharedPreferenceUtil.getBoolean(getActivity(), "order_voice", true);
                ivSoundToggle.setImageResource(isOpen ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);

                break;

            case R.id.tv_login_out:
                showLoginOutDialog();
                break;

            case R.id.view_contact:
                showCallDialog();

                break;

            case R.id.view_yulibao:
                startActivity(new Intent(getActivity(), YulibaoActivity.class));
                break;

            case R.id.view_test:
                startActivity(new Intent(getActivity(), YuyinActivity.class));

                break;
        }
    }

    /**
     * Builds a confirm/cancel dialog. Only the positive button starts loginOut, and both buttons
     * dismiss the dialog.
     */
    private void showLoginOutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("您确定要退出吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loginOut();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Posts the device registration ID to the logout endpoint. Any HTTP response, including a
     * non-2xx status or an unreadable body, leads to exit(). A network failure hides the dialog,
     * says so and leaves the user on this screen.
     */
    private void loginOut() {
        // Shows the progress dialog, which onFailure hides again.
        showCustomDialog(R.string.data_sending);

        LoginOutPost loginOutPost = new LoginOutPost();
        loginOutPost.setBm_app_dev(deviceToken);

        String json = gson.toJson(loginOutPost);
        Log.d(TAG, "loginOut-----" + json);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // Each logout builds its own OkHttpClient and sends the JSON form of LoginOutPost as a
        // UTF-8 POST body.
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(mediaType, json);

        Request request = new Request.Builder()
                .url(NetUrls.LOGIN_OUT)
                .post(body)
                .build();

        // Kept for the reply, which may arrive after this fragment has left its activity.
        final FragmentActivity activity = getActivity();
        // OkHttp runs both callbacks on a background thread, so any UI work is handed to the saved
        // activity.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "onFailure: " + e);
                hideCustomDialog();
                activity.runOnUiThread(() -> Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    if (response.isSuccessful()) {
                        // The body is read and parsed only for a 2xx status.
                        String res = response.body().string();
                        Log.d(TAG, "res-----" + res);

                        JSONObject jsonObject = new JSONObject(res);
                        // Only a "status" of "success" parses the reply into a LoginBean and
                        // stores it through saveUserInfo. A missing "status" key throws
                        // JSONException, which lands in the catch below.
                        if (jsonObject.getString("status").equals("success")) {

                            LoginBean loginBean = gson.fromJson(res, LoginBean.class);
                            MyApplication.getApplication().saveUserInfo(loginBean);
                        }
                    }

                } catch (Exception e) {
                    // Read and parse errors are only printed, so control still reaches close and
                    // exit.
                    e.printStackTrace();
                }
                // Closing releases the connection on every path, including non-2xx replies whose
                // body was never read.
                response.close();
                exit(activity);

            }
        });
    }

    /**
     * Called from OkHttp's callback thread, so the work is posted to the UI thread before clearing
     * user info and starting an activity. The EventBus string lets other subscribers react to
     * logout. It goes through the given activity, as this fragment may have left it by then.
     */
    private void exit(final FragmentActivity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApplication.getApplication().clearUserInfo();
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                EventBus.getDefault().post(activity.getString(R.string.event_login_out));
            }
        });
    }

    private final static int REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it call the @AfterPermissionGranted method
        // for REQUEST_CALL_PHONE once the permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs from the dialog's call button and again through EasyPermissions after a grant. On that
     * second run hasPermissions is true, so it goes straight to call().
     */
    @AfterPermissionGranted(REQUEST_CALL_PHONE)
    public void callPhone() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CALL_PHONE)) {
            Log.d(TAG, "如果有权限或者授予了权限");
            call();
        } else {
            Log.d("jason", "如果没有授予权限 并且没有勾选 禁止再次弹出");
            EasyPermissions.requestPermissions(this, getString(R.string.permission_call_request), REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
        }
    }

    private void call() {
        // Builds a tel: URI from the R.string.phone resource, so the number is kept in resources.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.phone)));
        // ACTION_CALL throws SecurityException without CALL_PHONE, so this check quietly returns
        // instead of starting the activity.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    private void showCallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The layout is inflated with no parent because the dialog becomes its container through
        // setView.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_phone, null);
        builder.setView(v);

        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView call = v.findViewById(R.id.call);
        TextView cancel = v.findViewById(R.id.cancel);

        // The call button leaves the dialog open, and only cancel dismisses it.
        call.setOnClickListener(v1 -> {
            callPhone();
        });
        cancel.setOnClickListener(v12 -> dialog.dismiss());


    }

}
