package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the push SDK (a push service is not rebuilt). A pushed message reaches the app as
 * the broadcast ACTION_MESSAGE_RECEIVED with the message text in EXTRA_MESSAGE; the registration
 * id is this device's id.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    public static String getRegistrationID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
