/*
 * Covers the two ways of taking payment from the pay tab. The code-pay screen shows the merchant's
 * QR code, caches it to a file and saves it to the gallery; the swipe screen charges a customer's
 * payment code. Each test logs in first. The code-pay tests delete the cached image, so the code
 * has to come from the server. Results are read from toasts, view contents and direct server
 * queries.
 */
package com.belmeria.hippopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belmeria.hippopay.bean.LoginBean;
import com.belmeria.hippopay.common.CommonValue;
import com.belmeria.hippopay.common.MyApplication;
import com.belmeria.hippopay.ui.CodePayActivity;
import com.belmeria.hippopay.ui.MainActivity;
import com.belmeria.hippopay.ui.SwipePayActivity;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTest {

    /**
     * Logs in, starts the home screen and switches to its pay tab, returning the home activity for
     * further taps.
     */
    private MainActivity payTab() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tv_tab_pay);
        return main;
    }

    @Test
    public void codePayShowsEncodedMerchantCodeCachesAndSavesIt() throws Exception {
        // no cached image file: decodeFile gives null, as on a device
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Removing the cached file makes the screen fetch the code instead of showing a stored
        // image.
        new File(CommonValue.CODE_PATH_PAY).delete();
        MainActivity main = payTab();
        click(main.getWindow().getDecorView(), R.id.view_code_pay);
        CodePayActivity code = next(main, CodePayActivity.class);
        ImageView image = code.findViewById(R.id.iv_code);
        // Waits for a bitmap, not just any drawable, since only a bitmap's pixels can be decoded
        // below.
        waitFor("QR code", () -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels copies the bitmap row by row, with a stride of its width, into this array;
        // ZXing then reads it as luminance to decode the QR code's text.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded text carries the logged-in merchant's id, 1001.
        assertEquals("https://pay.example.invalid/qr?bm_id=1001", content);
        assertTrue(new File(CommonValue.CODE_PATH_PAY).isFile());
        // opened again, the cached image shows at once, before any reply could
        CodePayActivity again = Robolectric.buildActivity(CodePayActivity.class).create().get();
        assertEquals(300, ((BitmapDrawable) ((ImageView) again.findViewById(R.id.iv_code)).getDrawable()).getBitmap().getWidth());

        click(code.getWindow().getDecorView(), R.id.save_qrcode);
        // The expected toast text ends with a space and is matched exactly.
        assertEquals("图片保存成功 ", ShadowToast.getTextOfLatestToast());
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/DjgxPic");
        // The DCIM/DjgxPic folder must hold exactly one image after the first save.
        assertEquals(1, dir.list().length);
        // the cached image can be saved too
        ShadowToast.reset();
        // Toasts were cleared just before, so this check proves that saving the cached image
        // raised its own toast.
        click(again.getWindow().getDecorView(), R.id.save_qrcode);
        assertEquals("图片保存成功 ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codePayShowsWhyNoCodeCame() {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        new File(CommonValue.CODE_PATH_PAY).delete();
        loggedIn();
        // A 500 reply shows its status line as the toast, and the loading dialog must be closed
        // afterwards.
        server.breakReplies(500, "");
        expectToast("500 Internal Server Error", () -> start(CodePayActivity.class));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.breakReplies(200, "");
        expectToast("数据出错", () -> start(CodePayActivity.class));
        server.reset();
        // Saving a user with merchant id 9999 makes the server answer that the merchant does not
        // exist; that refusal is toasted and the dialog closed too.
        MyApplication.getApplication().saveUserInfo(new Gson().fromJson("{\"bm_id\":\"9999\"}", LoginBean.class));
        expectToast("商户不存在", () -> start(CodePayActivity.class));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private SwipePayActivity swipe() {
        MainActivity main = payTab();
        click(main.getWindow().getDecorView(), R.id.view_swipe);
        return next(main, SwipePayActivity.class);
    }

    private static void charge(SwipePayActivity swipe, String amount, String authCode) {
        ((EditText) swipe.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) swipe.findViewById(R.id.et_auth_code)).setText(authCode);
        click(swipe.getWindow().getDecorView(), R.id.btn_pay);
    }

    @Test
    public void swipePayChargesThePaymentCode() throws Exception {
        SwipePayActivity swipe = swipe();
        charge(swipe, "25.00", "284567890123456789");
        waitFor("reply", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful charge clears the payment-code field for the next customer.
        assertEquals("", text(swipe.getWindow().getDecorView(), R.id.et_auth_code));
        // Today's total on the server grows from 786.68 to 811.68, which is the 25.00 just
        // charged.
        String count = post("/weixinpay/apps.php/Order/count", "{\"bm_id\":\"1001\"}");
        assertTrue(count, count.contains("\"today_price\":\"811.68\""));
    }

    @Test
    public void swipePayShowsWhyAChargeFails() {
        SwipePayActivity swipe = swipe();
        // An empty amount is refused on the screen, with no request sent.
        charge(swipe, "", "284567890123456789");
        assertEquals("请输入金额和付款码", ShadowToast.getTextOfLatestToast());
        charge(swipe, "25.00", "999");
        waitFor("reply", () -> "付款码无效".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses code 999, the field keeps it, unlike a success, which clears
        // it.
        View code = swipe.findViewById(R.id.et_auth_code);
        assertEquals("999", ((EditText) code).getText().toString());
    }
}
