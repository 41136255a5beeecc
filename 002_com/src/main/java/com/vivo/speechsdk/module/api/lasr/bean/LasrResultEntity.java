/*
 * Serializable value object for one LASR result segment: its text, bg and ed values, speaker and
 * lid, with getters, setters and a toString that lists every field.
 */
package com.vivo.speechsdk.module.api.lasr.bean;

import java.io.Serializable;

public class LasrResultEntity implements Serializable {
    private String onebest;
    private long bg;
    private long ed;
    private int speaker;
    private long lid;

    public LasrResultEntity(String onebest, long bg, long ed, int speaker, long lid) {
        this.onebest = onebest;
        this.bg = bg;
        this.ed = ed;
        this.speaker = speaker;
        this.lid = lid;
    }

    /**
     * Leaves lid at 0, so callers cannot tell an unset lid from a real 0.
     */
    public LasrResultEntity(String onebest, long bg, long ed, int speaker) {
        this.onebest = onebest;
        this.bg = bg;
        this.ed = ed;
        this.speaker = speaker;
    }

    public long getBg() {
        return bg;
    }

    public long getEd() {
        return ed;
    }

    public long getLid() {
        return lid;
    }

    public String getOnebest() {
        return onebest;
    }

    public int getSpeaker() {
        return speaker;
    }

    public void setBg(long bg) {
        this.bg = bg;
    }

    public void setEd(long ed) {
        this.ed = ed;
    }

    public void setLid(long lid) {
        this.lid = lid;
    }

    public void setOnebest(String onebest) {
        this.onebest = onebest;
    }

    public void setSpeaker(int speaker) {
        this.speaker = speaker;
    }

    /**
     * Prints all five fields and quotes onebest, for example LasrResultEntity{onebest='hi', bg=0,
     * ed=1200, speaker=1, lid=0}.
     */
    @Override
    public String toString() {
        return "LasrResultEntity{" +
                "onebest='" + onebest + '\'' +
                ", bg=" + bg +
                ", ed=" + ed +
                ", speaker=" + speaker +
                ", lid=" + lid +
                '}';
    }
}
