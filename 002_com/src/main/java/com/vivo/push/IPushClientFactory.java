/*
 * Factory that builds a PushCommand from a received Intent, then turns that command into a
 * PushTask or a ReceiveTask.
 */
package com.vivo.push;

import android.content.Intent;

import com.vivo.push.i.ReceiveTask;

public interface IPushClientFactory {
    PushCommand createReceiverCommand(Intent intent);

    PushTask createTask(PushCommand pushCommand);

    ReceiveTask createReceiveTask(PushCommand pushCommand);
}
