/*
 * Extends Entity with several ways to describe a schedule date: a recent count with a unit, a
 * range split into start and end date and time strings, or one selected calendar date and time,
 * plus a value string and a selectType int that defaults to 0.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class ScheduleCompareEntity extends Entity {

    /**
     * 下列字段禁止混淆
     */

    public int selectType = 0;

    public int recentDateNum;
    public String recentDateUnit;

    public String scheduleRangeStartDate;
    public String scheduleRangeStartTime;

    public String scheduleRangeEndDate;
    public String scheduleRangeEndTime;

    public String selectCalenderDate;
    public String selectCalenderTime;

    public String value;

    @Override
    public boolean validate() {
        return false;
    }
}
