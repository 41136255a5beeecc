package com.evmerel.account.base;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The commands sent to the account app that wait for their answer, by command id. An answer goes
 * to its command once, on the main thread; a cancelled command hears nothing.
 */
public final class CommandManager {
    private static volatile CommandManager instance;

    private final ConcurrentHashMap<String, BaseCommand> commands = new ConcurrentHashMap<>();

    private CommandManager() {
    }

    public static CommandManager getInstance() {
        if (instance == null) {
            synchronized (CommandManager.class) {
                if (instance == null) {
                    instance = new CommandManager();
                }
            }
        }
        return instance;
    }

    public final void addCommand(BaseCommand command) {
        if (command != null && !TextUtils.isEmpty(command.commandId)) {
            commands.put(command.commandId, command);
        }
    }

    /** Also drops the command from the ones still waiting for the service to connect. */
    public final void removeCommand(BaseCommand command) {
        if (command == null) {
            return;
        }
        if (!TextUtils.isEmpty(command.commandId)) {
            commands.remove(command.commandId);
        }
        CommandServiceManager.getInstance().removePendingCommand(command);
    }

    /** The account app's answer to the command with this id. */
    public final void onCommandResult(final String commandId, final Bundle bundle) {
        AccountLog.info("CommandManager", "onCommandResult commandID : " + commandId);
        if (TextUtils.isEmpty(commandId)) {
            return;
        }
        final BaseCommand command = commands.remove(commandId);
        if (command == null) {
            return;
        }
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                command.onResult(commandId, bundle == null ? new Bundle() : bundle);
            }
        });
    }
}
