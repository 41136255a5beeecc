/*
 * Holds one recognized text segment with its start and end values, handed to listeners in result
 * lists; it is serializable and every field can be replaced through setters.
 */
package com.vivo.speechsdk.core.vivospeech.lasr.bean;

import java.io.Serializable;

/**
 * @Description lasr分析后的数据体，在listener中返回
 */
public class LasrResultEntity implements Serializable {
    private long bg;//起始时间
    private long ed;//结束时间
    private String onebest;//文本信息

    /**
     * The text comes first in this argument order; begin_pos fills bg and end_pos fills ed.
     */
    public LasrResultEntity(String onebest, long begin_pos, long end_pos) {
        this.onebest = onebest;
        this.bg = begin_pos;
        this.ed = end_pos;
    }

    public long getBg() {
        return bg;
    }

    public long getEd() {
        return ed;
    }

    public String getOnebest() {
        return onebest;
    }

    public void setBg(long bg) {
        this.bg = bg;
    }

    public void setEd(long ed) {
        this.ed = ed;
    }

    public void setOnebest(String onebest) {
        this.onebest = onebest;
    }

    @Override
    public String toString() {
        return "LasrResultEntity{" +
                "onebest='" + onebest + '\'' +
                ", bg=" + bg +
                ", ed=" + ed +
                '}';
    }
}
