package com.vivo.videoeditorsdk.theme;

import android.graphics.Bitmap;

import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;

import java.util.List;

/**
 * A "same style" template: a fixed sequence of fragments, some filled with the user's clips,
 * drawn as a whole by the template itself over its total time.
 */
public interface SameStyleTemplate {
    /** One fragment of the template, its time within it in ms. */
    class FragmentInfo {
        public final int startTimeMs;
        public final int endTimeMs;
        /** The user texture it shows; negative for the template's own resource. */
        public final int textureIndex;
        public final int index;
        /** Width over height of the fragment. */
        public final float ratio;
        public final int rotation;
        public final String resPath;
        public final boolean userTexture;
        /** True when the content is fitted in; false when it fills the fragment. */
        public final boolean fitIn;

        public FragmentInfo(int startTimeMs, int endTimeMs, int textureIndex, int index, float ratio, int rotation,
                            String resPath, boolean userTexture, boolean fitIn) {
            this.startTimeMs = startTimeMs;
            this.endTimeMs = endTimeMs;
            this.textureIndex = textureIndex;
            this.index = index;
            this.ratio = ratio;
            this.rotation = rotation;
            this.resPath = resPath;
            this.userTexture = userTexture;
            this.fitIn = fitIn;
        }

        public int getDurationMs() {
            return endTimeMs - startTimeMs;
        }

        @Override
        public String toString() {
            return "FragmentInfo " + index + " [" + startTimeMs + "," + endTimeMs + "] texture " + textureIndex
                    + " ratio " + ratio + " user " + userTexture + " fitIn " + fitIn + " " + resPath;
        }
    }

    FragmentInfo getFragmentInfo(int index);

    /** How many fragments take the user's clips. */
    int getUserClipCount();

    int getAllClipCount();

    int getTotalTime();

    float getRatio();

    String getBackGroundMusic();

    Bitmap getThumbnail();

    List<Template> getIntroTemplates();

    List<Template> getLoopTemplates();

    List<Template> getOuttroTemplates();

    /** Hands the template the current frame of the user clip shown in fragment index. */
    void setRenderData(int index, RenderData renderData);

    /** Draws the template at currentTime; 0 on success. */
    int renderFrame(LayerRender layerRender, int currentTime, int width, int height);
}
