/*
 * Base start page that checks connectivity and, while offline, shows a dialog leading to the
 * system's wireless settings. checkNetworkState registers a connectivity receiver once. It then
 * calls onNetworkAvailable when a network exists, or shows the dialog otherwise. If a network
 * appears while the dialog is up, the receiver closes the dialog and calls onNetworkAvailable. The
 * receiver stays registered until onDestroy.
 */
package com.vivo.space.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;

import network.NetworkUtils;
import com.vivo.space.res.CommonDialog;
import com.vivo.space.ui.base.BaseActivity;

/**
 * 功能描述：为VIVO客户端启动界面提供网络状态获取和网络确认对话框功能
 */
public class StartPageActivity extends BaseActivity
{
    CommonDialog networkDialog;
    /**
     * Set to false whenever a new dialog is shown, and to true by DialogDismissListener however
     * the dialog is closed.
     */
    boolean dialogDismissed = false;
    /**
     * Stops a second registration when checkNetworkState runs again, and keeps onDestroy from
     * unregistering a receiver that was never registered.
     */
    private boolean receiverRegistered;
    private NetworkReceiver connectivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    protected void onNetworkAvailable()
    {

    }

    protected final void checkNetworkState()
    {
    	int activeNetworkType = NetworkUtils.getNetworkType(this);//获取当前的网络状态
        if (!receiverRegistered)
        {
            //注册网络变换的广播接收者
            connectivityReceiver = new NetworkReceiver(this);
            IntentFilter intent = new IntentFilter();
            intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intent);
            receiverRegistered = true;
        }
        // Network type 0 is treated as no network.
        if (activeNetworkType != 0) //网络可用
        {
            onNetworkAvailable();
        } else
        {
            showNetworkDialog();//展示网络设置对话框
        }
    }

    protected final void showNetworkDialog()
    {
        // A dialog already on screen is kept, so repeated offline checks don't stack dialogs.
        if (networkDialog == null || !networkDialog.isShowing())
        {
            dialogDismissed = false;
            networkDialog = new CommonDialog(this);
            networkDialog.setOperationMode(2)//设置对话框右上角关闭按钮
                    .setContentText(2131559538)//内容
                    .setTitleText(2131559145)
                    .setPositiveButton(2131559538, new DialogConfirmListener(this))//处理点击对话框了按钮事件
                    .setNegativeButton(2131558522)
                    .build();
            networkDialog.setOnDismissListener(new DialogDismissListener(this));//监听对话框消失
            networkDialog.show();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (receiverRegistered)
        {
            unregisterReceiver(connectivityReceiver);
        }
    }

    /** While the network dialog waits, a connection closes it and the page goes on. */
    static final class NetworkReceiver extends BroadcastReceiver
    {
        private final StartPageActivity activity;

        NetworkReceiver(StartPageActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Acts only while the dialog is showing. A change with no dialog, or one that leaves
            // the device offline, is ignored. Dismissing here also fires DialogDismissListener.
            if (NetworkUtils.getNetworkType(activity) != 0 && activity.networkDialog != null
                    && activity.networkDialog.isShowing())
            {
                activity.networkDialog.dismiss();
                activity.onNetworkAvailable();
            }
        }
    }

    /** The dialog's button opens the system's network settings. */
    static final class DialogConfirmListener implements DialogInterface.OnClickListener
    {
        private final StartPageActivity activity;

        DialogConfirmListener(StartPageActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    static final class DialogDismissListener implements DialogInterface.OnDismissListener
    {
        private final StartPageActivity activity;

        DialogDismissListener(StartPageActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onDismiss(DialogInterface dialog)
        {
            activity.dialogDismissed = true;
        }
    }
}
