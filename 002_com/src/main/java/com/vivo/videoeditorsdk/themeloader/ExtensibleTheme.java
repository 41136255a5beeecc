/*
 * Adapts an EffectPackage to the Theme interface. Each getter reads either the package or its
 * theme template, and setAspect hands an aspect ratio to the package to choose a template. When
 * VideoEditorConfig enables it, the constructor first reports a single event naming the package,
 * then keeps the package for all later calls.
 */
package com.vivo.videoeditorsdk.themeloader;

import android.graphics.Bitmap;

import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.theme.Theme;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.util.HashMap;
import java.util.List;

public class ExtensibleTheme implements Theme {

    static String TAG = "ExtensibleTheme";
    EffectPackage mEffectPackage;

	/**
	 * Holds one entry, the counter key with the package name, which is sent with the event in the
	 * constructor.
	 */
	HashMap<String, String> EffectPackage_count = new HashMap<String, String>();

    public ExtensibleTheme(EffectPackage effectPackage) {
        // effectPackage must be non-null, since its name is read before anything else.
        Logger.v(TAG, "new ExtensibleTheme" + " name " + effectPackage.getName());

        if(VideoEditorConfig.isEnableVCode()) {
			EffectPackage_count.put("ExtensibleTheme_counter", "ExtensibleTheme name:" + effectPackage.getName());
			Tracker.onSingleEvent(new EventTracker().createSingleEvent(10023, EffectPackage_count));
		   }

        mEffectPackage = effectPackage;
    }

    /**
     * Maps the template's background music id to an audio path through the package; returns null
     * when the template names no music.
     */
    @Override
    public String getBackGroundMusic() {
        String bgmid = mEffectPackage.getThemeTempleate().template_bgm;
        String bgmPath = null;
        if (bgmid != null) {
            bgmPath = mEffectPackage.getAudioPathById(bgmid);
        }
        return bgmPath;
    }

    @Override
    public int getDefaultImageDuration() {

        return mEffectPackage.getThemeTempleate().getDefaultImageDuration();
    }

    @Override
    public String getId() {

        return mEffectPackage.getThemeTempleate().getID();
    }

    @Override
    public List<Template> getIntroTemplates() {
        return mEffectPackage.getThemeTempleate().getIntroTemplates();
    }

    @Override
    public List<Template> getLoopTemplates() {
        return mEffectPackage.getThemeTempleate().getLoopTemplates();
    }

    @Override
    public String getName() {
        return mEffectPackage.getName();
    }

    @Override
    public String getName(String language) {
        return mEffectPackage.getName(language);
    }

    @Override
    public List<Template> getOuttroTemplates() {
        return mEffectPackage.getThemeTempleate().getOuttroTemplates();
    }

    @Override
    public String getPath() {
        return mEffectPackage.getPackagePath();
    }

    /**
     * Both arguments are forwarded to the template, which decides how type and clip index pick a
     * template.
     */
    @Override
    public Template getTemplate(int nType, int clipIndex) {
        return mEffectPackage.getThemeTempleate().getTemplate(nType, clipIndex);
    }

    /**
     * Loads the bitmap from the template's thumbnail path through the package. Returns null, with
     * an error log, when the package or its template is absent.
     */
    @Override
    public Bitmap getThumbnail() {

        if (mEffectPackage == null) {
            Logger.e(TAG, "mEffectPackage is null");
            return null;
        }
        if (mEffectPackage.getThemeTempleate() == null) {
            Logger.e(TAG, "mEffectPackage.getThemeTempleate() is null");
            return null;
        }

        String thumbPath = mEffectPackage.getThemeTempleate().getThumbnailImagePath();
        Bitmap bitmap = mEffectPackage.loadBitmap(thumbPath);
        return bitmap;
    }


    @Override
    public void releaseResource() {
        Logger.v(TAG, "releaseResource");
        mEffectPackage.releaseResource();
    }

    /**
     * Logs the ratio and hands it to the package's selectTemplateByAspect.
     */
    @Override
    public void setAspect(float a) {
        Logger.i(TAG, "setAspect " + a);
        mEffectPackage.selectTemplateByAspect(a);
    }
}
