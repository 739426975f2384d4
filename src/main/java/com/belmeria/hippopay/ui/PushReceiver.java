package com.belmeria.hippopay.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.belmeria.hippopay.R;
import com.belmeria.hippopay.utils.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 新订单推送: the message is the paid amount. The home screen reloads, and the amount is spoken
 * while "order_voice" is on.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(context.getString(R.string.event_refresh_home_order));
        if (SharedPreferenceUtil.getBoolean(context, "order_voice", true)) {
            String amount = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            YuyinActivity.speak(context, context.getString(R.string.voice_order, amount));
        }
    }
}
