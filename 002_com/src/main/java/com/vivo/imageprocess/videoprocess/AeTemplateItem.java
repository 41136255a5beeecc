/*
 * Template entry for one fragment of a same-style template. Code in the package fills its fields
 * directly, and the Template getters return them unchanged. The resource type is derived from the
 * source_type string, and an update flag is kept for callers to set and read.
 */
package com.vivo.imageprocess.videoprocess;

import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.utils.Logger;

public class AeTemplateItem implements Template {
    private final static String TAG = "AeTemplateItem_";

    String effect_id;
    String transition_id;
    String res_path;
    String source_type;
    String lut;
    int start;
    int duration;
    /**
     * Start and end as fractions of the fragment; by default they cover all of it, from 0 to 1.
     */
    float effect_start = 0f;
    float effect_end = 1f;
    int transition_duration;


    /**
     * The logged total adds the transition duration, but the returned value leaves it out; 2000
     * and 500 log a total of 2500 and return 2000.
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

    int nUserIdx = 0;

    public int getFragIdx() {
        return nUserIdx;
    }

    @Override
    public String getLUTTextureID() {
        Logger.v(TAG,"getLUTTextureID lut: "+lut);
        return lut;
    }

    @Override
    public String getResourcePath() {
        return res_path;
    }

    /**
     * A null or unrecognised source_type maps to Default; "res_video", "res_image" and "none" map
     * to Video, Image and None.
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
            case "none":
                return ResourceType.None;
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

    /**
     * Set and read only through setUpdateSignal and getUpdateSignal; false until a caller sets it.
     */
    boolean has_update = false;
    public void setEffectDuration(int duration) {
        this.duration = duration;
    }

    public void setUpdateSignal(boolean update) {
        has_update = update;
    }

    public boolean getUpdateSignal() {
        return has_update;
    }


}
