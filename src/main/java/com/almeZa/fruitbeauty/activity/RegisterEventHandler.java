/*
 * Forwards each SMS SDK event to RegisterActivity's handler as a Message. The event goes in arg1,
 * the result in arg2 and the payload in obj, so the handler processes it on its own thread.
 */
package com.almeZa.fruitbeauty.activity;

import android.os.Message;

import cn.smssdk.EventHandler;

class RegisterEventHandler extends EventHandler
{
    RegisterEventHandler(RegisterActivity activity)
    {
        this.activity = activity;
    }

    public void afterEvent(int event, int result, Object data)
    {
        Message msg = new Message();
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        activity.handler.sendMessage(msg);
    }

    final RegisterActivity activity;
}
