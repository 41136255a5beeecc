/*
 * Describes a theme template: its resource type and path, effect and transition durations, effect
 * start/end time ratios, and LUT, transition and effect IDs.
 */
package com.vivo.videoeditorsdk.theme;

public interface Template {
    public enum ResourceType {
        Default,
        Video,
        Image,
        None,
    }
    ResourceType getResourceType();
    String getResourcePath();
    int getEffectDuration();
    int getTransitionDuration();
    float getEffectStartTimeRatio();
    float getEffectEndTimeRatio();
    String getLUTTextureID();
    String getTransitionID();
    String getEffectID();

}
