/*
 * Wraps one EffectPackage as a Theme so callers can read theme data from it. The name, path,
 * background music, default colour filter id and aspect-driven template choice all come from the
 * package. Most other Theme getters return null or 0, and the setters for text, title and duration
 * do nothing. Every method that reads mEffectPackage needs the one-argument constructor, because
 * the no-argument one leaves it null. The viewport size is kept in protected fields, where
 * subclasses can read it.
 */
package com.vivo.videoeditorsdk.effect;

import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.constraintlayout.core.motion.utils.b_2;

import com.vivo.space.forum.widget.LogCallback;
import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.theme.Theme;
import com.vivo.videoeditorsdk.themeloader.EffectPackage;
import com.vivo.videoeditorsdk.themeloader.TemplateListInfo;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoTheme implements Theme {

    String TAG = "VideoTheme";

    EffectPackage mEffectPackage;
    protected int nViewPortWidth = 0;
    protected int nViewPortHeight = 0;
    /**
     * 埋点需要的
     */
    HashMap<String, String> EffectPackage_count = new HashMap<>();

    public VideoTheme(EffectPackage pack) {
        mEffectPackage = pack;
        // The usage event goes out only when VideoEditorConfig.isEnableVCode() is true; the
        // package is stored either way.
        if (VideoEditorConfig.isEnableVCode()) {
            EffectPackage_count.put("VideoTheme_counter", "path" + pack.getPackagePath());
            Tracker.onSingleEvent((new EventTracker()).createSingleEvent(10025, EffectPackage_count));
        }
    }

    public VideoTheme() {
    }

    public EffectPackage getEffectPackage() {
        return mEffectPackage;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getName() {
        return mEffectPackage.getName();
    }

    @Override
    public String getName(String languageTag) {
        return null;
    }


    @Override
    public String getPath() {
        return mEffectPackage.getPackagePath();
    }

    @Override
    public Bitmap getThumbnail() {
        return null;
    }

    @Override
    public String getBackGroundMusic() {

        // Reads the template's background-music id and resolves it to an audio path through the
        // package; with no id set, the method returns null.
        TemplateListInfo templateinfo = mEffectPackage.getThemeTempleate();

        if (templateinfo.getTemplatebgm() != null) {
            return mEffectPackage.getAudioPathById(templateinfo.getTemplatebgm());
        }
        return null;
    }


    public String getTitle() {
        return null;
    }


    public RectF getTitlePos() {
        return null;
    }


    @Override
    public int getDefaultImageDuration() {
        return 0;
    }

    /**
     * Returns the LUT id from the package's theme template, or null when the package has no
     * template or the template has no default id.
     */
    public String getDefaultColorFilterID() {

        String lutID = null;
        TemplateListInfo templateinfo = mEffectPackage.getThemeTempleate();
        if (templateinfo != null)
            lutID = templateinfo.getTemplateDefaultLUTID();
        b_2.d("getDefaultColorFilterID ",lutID,TAG);

        return lutID;
    }

    public float getDefaultColorFilterLevel() {
        // A fixed level that is returned for every package, whatever the chosen filter id.
        return 0.7f;
    }

    /*资源释放*/
    @Override
    public void releaseResource() {
        // Hands release on to the package; it needs a non-null package.
        mEffectPackage.releaseResource();
    }


    @Override
    public List<Template> getIntroTemplates() {
        return null;
    }

    @Override
    public List<Template> getLoopTemplates() {
        return null;
    }

    @Override
    public List<Template> getOuttroTemplates() {
        return null;
    }


    @Override
    public Template getTemplate(int templateId, int type) {
        return null;
    }

    public void setRenderDuration(int duration) {

    }

    public void setTitle(String titleString) {

    }

    public void setTextStringMap(Map<String, String> textLists) {

    }

    @Override
    public void setAspect(float aspect) {
        Logger.i(TAG, "setAspect " + aspect);
        // The package chooses its template from the aspect ratio, so a later
        // getDefaultColorFilterID or getBackGroundMusic call reads that chosen template.
        mEffectPackage.selectTemplateByAspect(aspect);
    }


    public HashMap<String, Float> getTextTimeMap() {
        return null;
    }

    public void updateRenderEngine() {
        return;
    }

    public void setViewPortSize(int Width, int Height) {
        LogCallback.logValues(Width, Height, "setViewPortSize nViewPortWidth ", " nViewPortHeight ", TAG);

        // Stored without any checks, so zero or negative sizes are kept as given.
        nViewPortWidth = Width;
        nViewPortHeight = Height;
    }
}
