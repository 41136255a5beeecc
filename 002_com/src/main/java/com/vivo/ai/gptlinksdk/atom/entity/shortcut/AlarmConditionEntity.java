/*
 * Carries alarm-based condition data: a list of alarms, an anytime flag, and a mode that starts at
 * 1.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;
import com.vivo.ai.gptlinksdk.atom.entity.specific.AlarmEntity;

import java.util.List;

/**
 * 实体参数描述：
 *  alarmList：闹钟列表
 *  isAnytime：boolean
 *  mode：int，默认为1
 */
@Keep
public class AlarmConditionEntity extends Entity {
    public List<AlarmEntity> alarmList;
    public boolean isAnytime;
    public int mode = 1;

    @Override
    public boolean validate() {
        return false;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * here. Mode is not a parameter and keeps its default of 1.
     */
    public AlarmConditionEntity(boolean isAnytime, List<AlarmEntity> alarmList) {
        this.isAnytime = isAnytime;
        this.alarmList = alarmList;
    }
}
