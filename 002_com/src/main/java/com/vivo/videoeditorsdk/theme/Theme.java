package com.vivo.videoeditorsdk.theme;

import android.graphics.Bitmap;

import java.util.List;

/**
 * A video theme: the templates for the start, the repeated middle and the end of a project,
 * with its music, name and thumbnail.
 */
public interface Theme {
    String getId();

    String getName();

    /**
     * The name in the given language, falling back to the default name.
     */
    String getName(String language);

    String getPath();

    Bitmap getThumbnail();

    String getBackGroundMusic();

    int getDefaultImageDuration();

    List<Template> getIntroTemplates();

    List<Template> getLoopTemplates();

    List<Template> getOuttroTemplates();

    Template getTemplate(int type, int index);

    void setAspect(float aspect);

    void releaseResource();
}
