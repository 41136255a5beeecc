/*
 * ARouter provider contract that updates or sets the open state of the daily activity task.
 */
package com.vivo.space.lib.login;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * <pre>
 *
 * 每日活力任务相关服务
 * </pre>
 */
public interface ISpaceLiveService extends IProvider {
    Boolean updateLiveState(boolean isOpen);

    void setLiveState(boolean isOpen);

}
