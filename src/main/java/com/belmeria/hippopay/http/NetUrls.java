/*
 * Holds the server endpoint addresses as string constants built by concatenation. HOST comes from
 * the hippopay.host system property, with a fixed default. Every endpoint except VERSION is
 * derived from HOST through BASE or BASE_PAY.
 */
package com.belmeria.hippopay.http;

/**
 * 网络接口地址
 */

public class NetUrls {

    // 服务器地址, over TLS: -Dhippopay.host=http://127.0.0.1:8080 points the app at a local server
    public static final String HOST = System.getProperty("hippopay.host", "https://api.payserver.example");

    public static final String BASE = HOST + "/weixinpay/apps.php";

    public static final String LOGIN = BASE + "/Login";
    public static final String LOGIN_OUT = BASE + "/Login/logout";
    public static final String ORDER_COUNT = BASE + "/Order/count";
    public static final String ORDER_CODE = BASE + "/User/code";
    public static final String ORDER_PASSWORD = BASE + "/User/pass";

    public static final String ORDER_ORDEREXT = BASE + "/Order/orderListExt";
    public static final String ORDER_ORDERLIST = BASE + "/Order/orderList";
    public static final String ORDER_DIAG = BASE + "/Order/orderDiag";
    public static final String ORDER_CHARTS = BASE + "/Order/tongji";



    // 余粒宝提现验证码
    public static final String YULIBAO_CODE = BASE + "/Yulibao/sendSms";
    // 余粒宝账户信息
    public static final String YULIBAO_INFO = BASE + "/Yulibao/account";
    // 余粒宝提现
    public static final String YULIBAO_WITHDRAW = BASE + "/Yulibao/ransom";
    // 余粒宝列表
    public static final String YULIBAO_LIST = BASE + "/Yulibao/list_tran";

    public static final String BASE_PAY = HOST + "/weixinpay/api.php";

    public static final String MICROPAY_PAY = BASE_PAY + "/MicroPay/pay";
    public static final String MICROPAY_QUERY = BASE_PAY + "/MicroPay/query";

    // 版本更新接口
    public static final String VERSION = "https://files.update.example/hippopay/apk_version.json";


}
