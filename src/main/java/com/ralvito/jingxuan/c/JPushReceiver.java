package com.ralvito.jingxuan.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush's custom messages arrive here (the manifest registers it for JPush's broadcast); each body
 * goes to the screens listening on EventBusHelper.
 */
public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; only custom messages are forwarded.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // getStringExtra may give null, which is posted to listeners as is.
            EventBusHelper.getInstance().post(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        }
    }
}
