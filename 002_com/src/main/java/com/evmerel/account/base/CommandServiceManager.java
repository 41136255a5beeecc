package com.evmerel.account.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.evmerel.account.base.common.AccountBaseLib;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds this process's connection to the account app's command service. A command is sent as a
 * message whose data are the command's extras and the sending package; the service answers each
 * command with a message whose data carry its "commandID", which CommandManager hands to the
 * command. Commands started before the service connects wait here and are sent once it does.
 */
public final class CommandServiceManager {
    private static final String TAG = "CommandServiceManager";
    private static final int MSG_DO_COMMAND = 1;

    private static volatile CommandServiceManager instance;

    private volatile boolean isBound;
    private volatile Messenger service;
    private volatile BaseCommand pendingCommand;
    private final CopyOnWriteArrayList<BaseCommand> pendingCommands = new CopyOnWriteArrayList<>();
    private final ServiceConnection connection = new CommandServiceConnection();
    private final Messenger replyMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            CommandManager.getInstance().onCommandResult(data == null ? null : data.getString("commandID"), data);
        }
    });

    private CommandServiceManager() {
    }

    public static CommandServiceManager getInstance() {
        if (instance == null) {
            synchronized (CommandServiceManager.class) {
                if (instance == null) {
                    instance = new CommandServiceManager();
                }
            }
        }
        return instance;
    }

    /** The account app's command service, as the account SDK's other bindings name it. */
    public static Intent getBindIntent() {
        Intent intent = new Intent("com.evmerel.account.commandService");
        intent.setPackage("com.evmerel.account");
        intent.putExtra("signKey", AccountBase.getInstance().getSignKey());
        intent.putExtra("PackageName", AccountBaseLib.getContext().getPackageName());
        return intent;
    }

    /** Whether the command service is connected. */
    public final boolean isBought() {
        return isBound;
    }

    public final Messenger getService() {
        return service;
    }

    public final ServiceConnection getConnection() {
        return connection;
    }

    /** The command being started, until it is sent or cancelled. */
    public final void setPendingCommand(BaseCommand command) {
        pendingCommand = command;
    }

    public final void addPendingCommand(BaseCommand command) {
        if (command != null && !pendingCommands.contains(command)) {
            pendingCommands.add(command);
        }
    }

    final void removePendingCommand(BaseCommand command) {
        pendingCommands.remove(command);
        if (pendingCommand == command) {
            pendingCommand = null;
        }
    }

    /** Sends one command's extras to the service; without a connection nothing is sent. */
    public final void doCommand(String packageName, Bundle extras) {
        Messenger target = service;
        if (target == null) {
            AccountLog.warning(TAG, "doCommand, service is not connected");
            return;
        }
        Bundle data = extras == null ? new Bundle() : new Bundle(extras);
        data.putString("packageName", packageName);
        Message message = Message.obtain(null, MSG_DO_COMMAND);
        message.setData(data);
        message.replyTo = replyMessenger;
        try {
            target.send(message);
        } catch (RemoteException e) {
            AccountLog.error(TAG, "", e);
        }
    }

    private final class CommandServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            AccountLog.info(TAG, "onServiceConnected");
            service = new Messenger(binder);
            isBound = true;
            // The commands queued while not connected are recorded and sent now, in their order.
            for (BaseCommand command : pendingCommands) {
                pendingCommands.remove(command);
                CommandManager.getInstance().addCommand(command);
                command.doCommand();
            }
            pendingCommand = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AccountLog.info(TAG, "onServiceDisconnected");
            isBound = false;
            service = null;
        }
    }
}
