package com.vivo.playengine.engine;

import android.content.Context;
import android.widget.Toast;

import com.vivo.space.lib.R;

/**
 * Shows the network error toast; posted to the main thread when a request fails with no message.
 */
public final class NetworkErrorToastTask implements Runnable {
    private final Context context;

    public NetworkErrorToastTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, R.string.space_lib_msg_network_error, Toast.LENGTH_SHORT).show();
    }
}
