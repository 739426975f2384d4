/*
 * Payment QR code screen: it shows a code image, lets the user save it to the gallery, and loads a
 * banner ad. The image comes from a PNG cached at CODE_PATH_PAY when one decodes. Otherwise
 * getCode posts the stored bm_id with type "1", turns the returned code string into a QR bitmap,
 * and shows it. It also writes the bitmap to that cache so later visits skip the request.
 * imgQrcode is the one bitmap shared by display, caching and the save button.
 */
package com.belmeria.hippopay.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belmeria.hippopay.R;
import com.belmeria.hippopay.bean.CodeBean;
import com.belmeria.hippopay.bean.CodePost;
import com.belmeria.hippopay.common.CommonValue;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.http.NetUrls;
import com.belmeria.hippopay.utils.DensityUtil;
import com.union_test.toutiao.config.TTAdManagerHolder;
import com.union_test.toutiao.utils.BannerExpressHelper;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CodePayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.save_qrcode)
    TextView saveQrcode;
    /**
     * Bitmap now on screen; null until the cache is read or the server reply is encoded.
     */
    Bitmap imgQrcode;
    private static final String TAG = "CodePayActivity";

    private Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_pay);
        ButterKnife.bind(this);
        // ct must be set before initView, which may call getCode and so show the progress dialog
        // built on ct.
        ct = this;
        initView();
        initAd();
    }

    private void initAd() {
        // When the helper reports the ad cleared, the container is hidden so it leaves no empty
        // space.
        ViewGroup adContainer = findViewById(R.id.ad_container);
        BannerExpressHelper bannerExpressHelper = new BannerExpressHelper();
        bannerExpressHelper.loadBannerAd(40.0f, TTAdManagerHolder.CODEID_BANNER, this, new BannerExpressHelper.BannerAdCallback() {
            @Override
            public void onClearAd() {
                adContainer.setVisibility(View.GONE);
            }
        }, adContainer);
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        // decodeFile returns null when the file is missing or unreadable, and that is what
        // triggers the network fetch.
        Bitmap temp = BitmapFactory.decodeFile(CommonValue.CODE_PATH_PAY);
        if (temp != null) {
            imgQrcode = temp;
            ivCode.setImageBitmap(temp);
        } else {
            getCode();
        }
        saveQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imgQrcode holds the cached or fetched image; until one is shown, saving does
                // nothing.
                if (imgQrcode != null) {
                    saveImageToGallery(CodePayActivity.this, imgQrcode);
                }
            }
        });
    }

    private void getCode() {
        Log.i(TAG, "history--getOrderList-----");
        showCustomDialog(R.string.data_sending);
        String bm_id = MyApplication.getApplication().getConfigInfoString("bm_id");
        CodePost post = new CodePost();
        post.setBm_id(bm_id);
        // Only the type value "1" is sent here; bm_id comes from the app's stored configuration.
        post.setType("1");
        String postJson = gson.toJson(post);
        Log.d(TAG, "getOrderList-----" + postJson);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, postJson);
        final Request request = new Request.Builder()
                .url(NetUrls.ORDER_CODE)
                .post(body)
                .build();

        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideCustomDialog();
                Log.i(TAG, "onFailure: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {


                try {
                    if (response.isSuccessful()) {
                        String res = response.body().string();
                        Log.d(TAG, "isSuccessful-----" + res);
                        // Gson gives null for an empty body.
                        final CodeBean codeBean = Objects.requireNonNull(gson.fromJson(res, CodeBean.class), "数据出错");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any status other than "success" shows the server's msg and
                                // leaves the image empty.
                                if ("success".equals(codeBean.getStatus())) {
                                    // Width and height are both 300 dp converted to pixels, so the
                                    // code is square on any screen density.
                                    imgQrcode = EncodingUtils.createQRCode(codeBean.getCode(),
                                            DensityUtil.dip2px(CodePayActivity.this, 300.0f),
                                            DensityUtil.dip2px(CodePayActivity.this, 300.0f), null);
                                    //通过 createQRCode()创建二维码图像,传入参数(字符串内容、生成图片的宽、生成图片的高、logo )
                                    ivCode.setImageBitmap(imgQrcode);
                                    // Writing the cache here means the next onCreate finds the PNG
                                    // and skips the request.
                                    saveBitmap(imgQrcode, CommonValue.CODE_PATH_PAY);
                                    hideCustomDialog();
                                } else {
                                    hideCustomDialog();
                                    Toast.makeText(CodePayActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } else {
                        response.close();
                        // Throwing routes an error status into the catch below, so the user sees
                        // the status code and message as a toast.
                        throw new IOException(response.code() + " " + response.message());
                    }


                } catch (Exception e) {
                    // Covers an error status and failures while reading or parsing the body. The
                    // dialog and toast are handled on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideCustomDialog();
                            Toast.makeText(CodePayActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        });
    }

    /**
     * Writes bm as a PNG to path, after creating CODE_IMAGE_DIR if it is absent; the quality value
     * 90 is ignored for PNG. It also dismisses the progress dialog, and a failed write is only
     * logged.
     */
    public void saveBitmap(Bitmap bm, String path) {
        if (bm == null) {
            return;
        }
        File destDir = new File(CommonValue.CODE_IMAGE_DIR);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        File fileName = new File(path);
        try (FileOutputStream fos = new FileOutputStream(fileName)) {
            bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            Log.d(TAG, "已经保存" + path);
            hideCustomDialog();
        } catch (Exception e) {
            hideCustomDialog();
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is routed here; the save button has its own listener.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    public static void saveImageToGallery(Context context, Bitmap bmp) {

        // Gallery folder DjgxPic under the external storage DCIM directory; mkdirs creates any
        // missing parents.
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "DjgxPic");
        if (!appDir.exists()) {
            Log.e(TAG, "去创建文件夹");
            appDir.mkdirs();
        }
        // The millisecond timestamp in the name gives each save its own file instead of
        // overwriting the last one.
        String fileName = "djgx_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            Log.e(TAG, "开始保存图片");
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The media-scanner broadcast asks the system to index the new file so it appears in
            // the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(context, "图片保存成功 ", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "保存图片失败:" + e.toString());
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "保存图片失败:" + e.toString());
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_LONG).show();
        }
    }
}
