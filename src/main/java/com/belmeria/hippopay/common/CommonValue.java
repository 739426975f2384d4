/*
 * Holds the two list-loading modes and the payment-code image paths. The paths are built once, at
 * class load, under the external storage root.
 */
package com.belmeria.hippopay.common;

import android.os.Environment;

import java.io.File;

public class CommonValue {

    // 列表加载方式: 下拉刷新 / 加载更多
    public enum LIST_ACTION {
        REFRESH, LOAD_MORE
    }

    // 收款码图片缓存
    public static final String CODE_IMAGE_DIR = Environment.getExternalStorageDirectory() + File.separator + "hippopay";
    public static final String CODE_PATH_PAY = CODE_IMAGE_DIR + File.separator + "code_pay.png";
}
