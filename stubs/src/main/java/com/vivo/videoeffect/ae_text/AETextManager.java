package com.vivo.videoeffect.ae_text;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's effect engine text manager (com.vivo.videoeffect.ae_text.AETextManager):
 * the texts of a template, which the user may replace. Where a text sits and when it shows are
 * known to the native engine only, which is not part of this program.
 */
public class AETextManager {
    private final List<String> texts = new ArrayList<>();
    private final List<Object> textConfigs = new ArrayList<>();
    private String configPath;

    public synchronized void setTextConfigList(String path, List<Object> configs) {
        configPath = path;
        textConfigs.clear();
        if (configs != null) {
            textConfigs.addAll(configs);
        }
    }

    public synchronized void setTextList(List<String> list) {
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
    }

    public synchronized void setTextByIndex(int index, String text) {
        while (texts.size() <= index) {
            texts.add("");
        }
        texts.set(index, text);
    }

    public synchronized String getTextByIndex(int index) {
        return index >= 0 && index < texts.size() ? texts.get(index) : null;
    }

    /** The text's place on screen; unknown without the engine. */
    public synchronized RectF getTextPosByIndex(int index) {
        return null;
    }

    /** When the text shows (start, end); unknown without the engine. */
    public synchronized PointF getTextDurationByIndex(int index) {
        return null;
    }
}
