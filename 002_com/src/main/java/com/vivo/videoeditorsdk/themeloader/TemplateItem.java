/*
 * Holds one template entry whose fields Gson fills from serialized data, with the "effects" key
 * mapped to the effect name. The Template getters expose these values. The resource path is
 * resolved through an attached effect package when one is set. The effect duration is raised to
 * the minimum when the part before the transition is too short.
 */
package com.vivo.videoeditorsdk.themeloader;

import androidx.constraintlayout.core.motion.utils.a_2;

import com.google.gson.annotations.SerializedName;
import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.utils.Logger;

/**
 * A single template entry of a template list
 */

public class TemplateItem implements Template {
    String res_path;
    String source_type;
    String type;
    @SerializedName("effects")
    String effectname;
    String crop_mode;
    String image_crop_mode;
    String speed_control;
    int apply_effect_on_res;
    int duration_min;
    int duration_max;
    int duration;
    int transition_duration;
    float volume;
    String audio_res;
    String transition_name;
    String brightness;
    String contrast;
    String lut;
    String saturation;
    String color_filter;

    EffectPackage mEffectPackage;

    /**
     * Initial value 0 until something assigns a texture id.
     */
    int nLUTTextureID = 0;

    private static final String TAG = "TemplateItem";

    /**
     * By default the effect covers the whole span from ratio 0 to 1 unless the data sets these.
     */
    float effect_start = 0;
    float effect_end = 1.0f;

    @Override
    public int getEffectDuration() {
        Logger.v(TAG, "getEffectDuration " + duration + " " + transition_duration + " total " + (duration + transition_duration));
        // Example: duration 2000, transition 500, min 2000, max 5000; 2000 - 500 = 1500 < 2000 and
        // 2000 < 5000, so 2500 is returned. When min is not below max, or the span is long enough,
        // duration is returned unchanged.
        if( (duration - transition_duration) < duration_min) {
            if (duration_min < duration_max) {
                return duration_min + transition_duration;
            }
        }

        return duration;
    }

    @Override
    public float getEffectEndTimeRatio() {
        return effect_end;
    }

    @Override
    public String getEffectID() {
        return effectname;
    }

    @Override
    public float getEffectStartTimeRatio() {
        return effect_start;
    }

    @Override
    public String getLUTTextureID() {
        a_2.b(new StringBuilder("getLUTTextureID lut: "), lut, TAG);

        return lut;
    }

    @Override
    public String getResourcePath() {
        // A res_path that the package knows is replaced by the package's path; with no package or
        // an unknown ID, the raw res_path is returned.
        if(mEffectPackage != null) {
            String videoPath = mEffectPackage.getResourcePathByID(res_path);
            Logger.i(TAG, "getVideoPath " + res_path + " video path " + videoPath);
            if (videoPath != null) {
                return videoPath;
            }
        }

        return res_path;
    }

    @Override
    public ResourceType getResourceType() {
        // Only "res_image" and "res_video" map to specific types; null or any other value gives
        // Default.
        if(source_type == null){
            return ResourceType.Default;
        }
        switch (source_type){
            case "res_image":{
                return ResourceType.Image;
            }
            case "res_video":{
                return ResourceType.Video;
            }
        }
        return ResourceType.Default;
    }

    @Override
    public int getTransitionDuration() {
        return transition_duration;
    }

    @Override
    public String getTransitionID() {
        return transition_name;
    }

    public void setEffectPackage(EffectPackage effectPackage){
        mEffectPackage = effectPackage;
    }

}
