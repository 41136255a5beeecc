/*
 * Base for commands sent to a remote command service. start records the caller's package and
 * builds a uniquely numbered extras bundle. It then either sends the bundle at once when
 * CommandServiceManager is connected, or queues the command and requests a bind. CommandManager
 * holds commands that were sent, and cancel removes them; subclasses supply the type, extra
 * parameters and result handler.
 */
package com.evmerel.account.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.listener.UnRegisterble;
import com.evmerel.account.base.utils.AccountUtils;

import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseCommand implements UnRegisterble {
    public final String tag;
    public final String commandType;
    public String commandId;
    public Bundle extras;
    public String packageName;
    /**
     * Shared by all commands and incremented atomically, so ids stay distinct across threads; the
     * first id uses 1.
     */
    public static final AtomicLong idCounter = new AtomicLong(1);

    public BaseCommand() {
        this.tag = getClass().getSimpleName();
        // Called from the constructor before subclass fields are initialised, so getCommandType
        // must not depend on them.
        this.commandType = getCommandType();
    }

    /**
     * 代码功能描述：该命令的编号
     */
    public abstract String getCommandType();

    /**
     * 代码功能描述：为该请求的extras里设置特殊参数
     */
    public void fillBundle(Bundle bundle) {

    }

    /**
     * 代码功能描述：生成command信息
     */
    public final void createCommand() {
        AccountLog.info(this.tag , "Command createCommand");
        // For example, a packageName of p and a counter value of 7 give p_command_7; start must
        // set packageName before this runs.
        this.commandId = packageName + "_command_" +idCounter.getAndIncrement();
        // Existing extras are kept, and fillBundle runs after the id and type are put, so
        // subclasses add their keys last.
        this.extras = this.extras == null ? new Bundle() : this.extras;
        this.extras.putString(new String("commandID"), this.commandId);
        this.extras.putString(new String("commandType"),this.commandType);
        AccountLog.info(this.tag , "createCommand commandID :" + commandId + ", commandType :"+ commandType);
        fillBundle(this.extras);
    }

    /**
     * 代码功能描述：执行command命令进行处理
     */
    public void doCommand() {
        CommandServiceManager commandServiceManager = CommandServiceManager.getInstance();
        commandServiceManager.doCommand(this.packageName, this.extras);
    }

    /**
     * 代码功能描述：Command对外的启动接口
     */
    public final void start() {
        AccountLog.info(this.tag , "Command start");
        //获取包名和pid
        this.packageName = AccountUtils.getPkgNameAndPID(AccountBaseLib.getContext());

        CommandServiceManager commandServiceManager = CommandServiceManager.getInstance();
        //保存不一定成功的command
        commandServiceManager.setPendingCommand(this);
        //如果已经建立连接的话，直接创建command指令，并通过该方式执行走通
        AccountLog.debug("CommandServiceManager" , "bindCommandService  -- isBound:" + commandServiceManager.isBought() + " -- aidl is null:" + (commandServiceManager.getService() == null));
        // Connected means both bound and holding a binder; otherwise the command is queued with
        // addPendingCommand and a bind is requested with the manager's intent and connection.
        if (commandServiceManager.isBought() && commandServiceManager.getService() != null) {
            AccountLog.info("CommandServiceManager" , "Service is Connected");
            createCommand();
            //保存确定成功的command
            CommandManager instance = CommandManager.getInstance();
            instance.addCommand(this);
            AccountLog.info(this.tag , "Command operation");
            doCommand();
        } else {
            AccountLog.info("CommandServiceManager" , "Service is not Connected");
            createCommand();
            //保存不一定成功的command
            commandServiceManager.addPendingCommand(this);
            Context context = AccountBaseLib.getContext();
            Intent intent = CommandServiceManager.getBindIntent();
            boolean bindServiceEnd = context.bindService(intent, commandServiceManager.getConnection(), Context.BIND_AUTO_CREATE);
            AccountLog.info("CommandServiceManager" , "bindServiceEnd = " + bindServiceEnd);
        }
    }

    public abstract void onResult(String stat, Bundle bundle);

    @Override
    public void unregisterListener() {
        cancel();
    }

    /**
     * 代码功能描述：Command对外取消命令的接口
     */
    public final void cancel() {
        AccountLog.info(this.tag , "Command cancel CommandID : " + commandId + ", CommandType : " + commandType);
        CommandManager instance = CommandManager.getInstance();
        instance.removeCommand(this);
    }
}
