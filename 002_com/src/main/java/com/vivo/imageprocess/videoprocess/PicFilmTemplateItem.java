/*
 * Template entry for one picture-film fragment. Code in the package sets its fields directly, the
 * Template getters read them back unchanged, and the resource type is derived from source_type.
 */
package com.vivo.imageprocess.videoprocess;

import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.utils.Logger;

public class PicFilmTemplateItem implements Template {
    private final static String TAG = "PicFilmTemplateItem_";

    String effect_id;
    String transition_id;
    String res_path;
    String source_type;
    String lut;
    int start;
    int duration;
    /**
     * Fractions of the fragment; the default covers the whole span, from 0 to 1.
     */
    float effect_start = 0f;
    float effect_end = 1f;
    int transition_duration;

    String type;

    /**
     * Logs duration plus transition duration as a total, but returns duration alone.
     */
    @Override
    public int getEffectDuration() {
        Logger.v(TAG,"getEffectDuration " + duration + " " + transition_duration + " total " + (duration + transition_duration));
        return duration;
    }

    @Override
    public float getEffectEndTimeRatio() {
        return effect_end;
    }

    @Override
    public String getEffectID() {
        return effect_id;
    }

    @Override
    public float getEffectStartTimeRatio() {
        return effect_start;
    }

    @Override
    public String getLUTTextureID() {
        Logger.v(TAG,"getLUTTextureID lut: "+lut);
        return lut;
    }

    @Override
    public String getResourcePath() {
        return null;
    }

    /**
     * A null or unknown source_type gives Default. There is no "none" case as AeTemplateItem has,
     * so "none" also falls to Default.
     */
    @Override
    public ResourceType getResourceType() {
        if(source_type == null)
            return ResourceType.Default;

        switch (source_type){
            case "res_video":
                return ResourceType.Video;
            case "res_image":
                return ResourceType.Image;
            default:
                return ResourceType.Default;
        }
    }

    @Override
    public int getTransitionDuration() {
        return transition_duration;
    }

    @Override
    public String getTransitionID() {
        return transition_id;
    }
}
