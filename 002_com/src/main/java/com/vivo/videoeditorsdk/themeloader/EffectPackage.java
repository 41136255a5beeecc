package com.vivo.videoeditorsdk.themeloader;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.google.gson.reflect.TypeToken;
import com.vivo.videoeditorsdk.effect.LottieEffect;
import com.vivo.videoeditorsdk.effect.LottieTextOverlayEffect;
import com.vivo.videoeditorsdk.effect.TextOverlayEffect;
import com.vivo.videoeditorsdk.effect.UserTextInfo;
import com.vivo.videoeditorsdk.effect.VideoTheme;
import com.vivo.videoeditorsdk.layer.MixEffect;
import com.vivo.videoeditorsdk.layer.Transition;
import com.vivo.videoeditorsdk.theme.EffectResourceLoader;
import com.vivo.videoeditorsdk.theme.Theme;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.JsonParser;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A theme and effect package: a folder (on storage, or in the app's assets) whose packageinfo.json
 * names the package and lists its items: theme templates under template/, music under audio/,
 * background resources under background/, transitions under transition/, colour filter LUTs under
 * filter/ and effects (also text overlays) under effect/. Each item's file is found under its
 * folder; a file name starting with "/" is taken from the package root. The package reads its
 * files through a ThemeFileLoader and keeps the textures it loaded until releaseResource.
 */
public class EffectPackage implements EffectResourceLoader {
    static String TAG = "EffectPackage";

    /** The contents of packageinfo.json. */
    public static class PackageInfoJson {
        String id;
        String format;
        EffectPackageDefines.Lable label;
        List<EffectPackageDefines.TemplateInfo> template;
        List<EffectPackageDefines.AudioInfo> audio;
        List<EffectPackageDefines.ItemInfoJsonObject> background;
        List<EffectPackageDefines.ItemInfoJsonObject> transition;
        List<EffectPackageDefines.FilterInfoJson> filter;
        List<EffectPackageDefines.EffectInfoJson> effect;
    }

    /** Reads a package that lies in the app's assets, by paths relative to its root. */
    static class AssetThemeFileLoader implements ThemeFileLoader {
        final String mRoot;

        AssetThemeFileLoader(String root) {
            mRoot = root;
        }

        String assetPath(String path) {
            return mRoot + File.separator + path;
        }

        @Override
        public Bitmap loadBitmap(String path) {
            return FileUtil.loadBitmapFromAssets(assetPath(path));
        }

        @Override
        public byte[] loadBufferFromFile(String filePath) {
            return FileUtil.loadBufferFromAssets(assetPath(filePath));
        }

        @Override
        public String loadStringFromFile(String filePath) {
            return FileUtil.loadStringFromAsset(assetPath(filePath));
        }

        @Override
        public int loadTexture(String path) {
            Bitmap bitmap = loadBitmap(path);
            if (bitmap == null) {
                Logger.w(TAG, "load bitmap failed path " + path);
                return 0;
            }
            int texture = com.vivo.videoeditorsdk.render.GlUtil.initTexture(bitmap);
            bitmap.recycle();
            return texture;
        }

        @Override
        public int loadTextureAbsolutePath(String imagePath) {
            Bitmap bitmap = FileUtil.loadBitmap(imagePath);
            if (bitmap == null) {
                return 0;
            }
            int texture = com.vivo.videoeditorsdk.render.GlUtil.initTexture(bitmap);
            bitmap.recycle();
            return texture;
        }
    }

    /** The path the package was asked for, as given (asset packages keep the asset prefix). */
    final String mPackagePath;
    /** The package root its loader reads under: the file path, or the asset path without prefix. */
    final String mRootPath;
    final boolean bAsset;
    final ThemeFileLoader mFileLoader;
    final PackageInfoJson mPackageInfo;
    TemplateListInfo mThemeTemplate;
    EffectPackageDefines.TemplateInfo mSelectedTemplateInfo;
    final Map<String, Integer> mTextureCache = new HashMap<>();

    /**
     * A package at path, read through fileLoader (null: chosen by the path, assets for an
     * "assets:/" path) with the item lists of packageInfo (null: a package of no listed items).
     */
    public EffectPackage(String path, ThemeFileLoader fileLoader, PackageInfoJson packageInfo) {
        mPackagePath = path;
        bAsset = path != null && path.startsWith(VideoEditorConfig.ASSTESFILEPREFIX);
        mRootPath = bAsset ? path.substring(VideoEditorConfig.ASSTESFILEPREFIX.length()) : path;
        if (fileLoader != null) {
            mFileLoader = fileLoader;
        } else if (bAsset) {
            mFileLoader = new AssetThemeFileLoader(mRootPath);
        } else {
            mFileLoader = new ExternalThemeFileLoader(mRootPath);
        }
        mPackageInfo = packageInfo != null ? packageInfo : new PackageInfoJson();
        setItemRoots();
    }

    /**
     * Reads the package at path (for an asset package, its asset path without prefix). Returns null
     * when it has no readable packageinfo.json.
     */
    public static EffectPackage loadPackage(String path, boolean isAsset) {
        if (path == null) {
            return null;
        }
        ThemeFileLoader loader = isAsset ? new AssetThemeFileLoader(path) : new ExternalThemeFileLoader(path);
        String json = loader.loadStringFromFile(EffectPackageDefines.ThemeInfoFileName);
        if (json == null) {
            Logger.w(TAG, "loadPackage no " + EffectPackageDefines.ThemeInfoFileName + " in " + path);
            return null;
        }
        PackageInfoJson info = (PackageInfoJson) JsonParser.stringToObject(json, new TypeToken<PackageInfoJson>() {
        }.getType());
        if (info == null) {
            Logger.w(TAG, "loadPackage bad package info " + path);
            return null;
        }
        return new EffectPackage(isAsset ? VideoEditorConfig.ASSTESFILEPREFIX + path : path, loader, info);
    }

    private static String folder(String prefix) {
        return prefix.endsWith("/") ? prefix.substring(0, prefix.length() - 1) : prefix;
    }

    private void setItemRoots() {
        if (mPackageInfo.audio != null) {
            for (EffectPackageDefines.AudioInfo info : mPackageInfo.audio) {
                info.setRoot(folder(EffectPackageDefines.AudioRootPrefix));
            }
        }
        if (mPackageInfo.background != null) {
            for (EffectPackageDefines.ItemInfoJsonObject info : mPackageInfo.background) {
                info.setItemRoot(folder(EffectPackageDefines.BackGroundRootPrefix));
            }
        }
        if (mPackageInfo.transition != null) {
            for (EffectPackageDefines.ItemInfoJsonObject info : mPackageInfo.transition) {
                info.setItemRoot(folder(EffectPackageDefines.TransitionRootPrefix));
            }
        }
        if (mPackageInfo.filter != null) {
            for (EffectPackageDefines.FilterInfoJson info : mPackageInfo.filter) {
                info.setItemRoot(folder(EffectPackageDefines.ColorFilterRootPrefix));
            }
        }
        if (mPackageInfo.effect != null) {
            for (EffectPackageDefines.EffectInfoJson info : mPackageInfo.effect) {
                info.setPath(folder(EffectPackageDefines.EffectRootPrefix));
            }
        }
    }

    /** A path relative to the package root as a full path: a file path, or "assets:/..." for an asset package. */
    String getFullPath(String relativePath) {
        return mPackagePath + File.separator + relativePath;
    }

    /** A path relative to the package root as the Lottie loader reads it: a file path, or an asset path. */
    String getLoadablePath(String relativePath) {
        return mRootPath + File.separator + relativePath;
    }

    public String getPackagePath() {
        return mPackagePath;
    }

    public String getPackageFormat() {
        return mPackageInfo.format;
    }

    /** The package's name in English, else in Chinese, else its id or folder name. */
    public String getName() {
        EffectPackageDefines.Lable label = mPackageInfo.label;
        if (label != null && label.en != null) {
            return label.en;
        }
        if (label != null && label.zh_cn != null) {
            return label.zh_cn;
        }
        if (mPackageInfo.id != null) {
            return mPackageInfo.id;
        }
        return mRootPath == null ? null : new File(mRootPath).getName();
    }

    /** The name for a language tag: Chinese for "zh..." when the package has one, else getName(). */
    public String getName(String language) {
        EffectPackageDefines.Lable label = mPackageInfo.label;
        if (language != null && language.toLowerCase().startsWith("zh") && label != null && label.zh_cn != null) {
            return label.zh_cn;
        }
        return getName();
    }

    public boolean haveThemeTemplate() {
        return mPackageInfo.template != null && !mPackageInfo.template.isEmpty();
    }

    /**
     * The package's theme: a VideoTheme for a template of mode "video", else an ExtensibleTheme;
     * null without a template.
     */
    public Theme createTheme() {
        TemplateListInfo template = getThemeTempleate();
        if (template == null) {
            return null;
        }
        if ("video".equals(template.getMode())) {
            return new VideoTheme(this);
        }
        return new ExtensibleTheme(this);
    }

    /** The selected theme template (the first one until selectTemplateByAspect), read on first use. */
    public TemplateListInfo getThemeTempleate() {
        if (mThemeTemplate == null && haveThemeTemplate()) {
            loadTemplate(mSelectedTemplateInfo != null ? mSelectedTemplateInfo : mPackageInfo.template.get(0));
        }
        return mThemeTemplate;
    }

    private void loadTemplate(EffectPackageDefines.TemplateInfo info) {
        String json = mFileLoader.loadStringFromFile(info.filename != null && info.filename.startsWith("/")
                ? info.filename.substring(1)
                : folder(EffectPackageDefines.TemplateRootPrefix) + File.separator + info.filename);
        TemplateListInfo template = (TemplateListInfo) JsonParser.stringToObject(json, new TypeToken<TemplateListInfo>() {
        }.getType());
        if (template == null) {
            Logger.e(TAG, "load template failed " + info.filename);
            return;
        }
        template.setID(info.id);
        if (info.icon != null) {
            template.setThumbnailImagePath(folder(EffectPackageDefines.TemplateRootPrefix) + File.separator + info.icon);
        }
        template.setEffectPackage(this);
        mSelectedTemplateInfo = info;
        mThemeTemplate = template;
    }

    /**
     * Selects the template whose type names the aspect (width / height) closest to aspect, such as
     * "16:9", "9x16" or "1.0"; templates whose type names none are taken only when no other is.
     */
    public void selectTemplateByAspect(float aspect) {
        if (!haveThemeTemplate()) {
            return;
        }
        EffectPackageDefines.TemplateInfo best = null;
        float bestDistance = Float.MAX_VALUE;
        for (EffectPackageDefines.TemplateInfo info : mPackageInfo.template) {
            float templateAspect = parseAspect(info.type);
            if (templateAspect <= 0) {
                continue;
            }
            float distance = Math.abs(templateAspect - aspect);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = info;
            }
        }
        if (best == null) {
            best = mPackageInfo.template.get(0);
        }
        if (best != mSelectedTemplateInfo || mThemeTemplate == null) {
            loadTemplate(best);
        }
    }

    static float parseAspect(String type) {
        if (type == null) {
            return -1f;
        }
        String[] parts = type.trim().toLowerCase().split("[:xv_/]");
        try {
            if (parts.length == 2) {
                float height = Float.parseFloat(parts[1]);
                return height > 0 ? Float.parseFloat(parts[0]) / height : -1f;
            }
            if (parts.length == 1) {
                return Float.parseFloat(parts[0]);
            }
        } catch (NumberFormatException e) {
            return -1f;
        }
        return -1f;
    }

    /** The full path of the music with this id, or null. */
    public String getAudioPathById(String id) {
        if (id == null || mPackageInfo.audio == null) {
            return null;
        }
        for (EffectPackageDefines.AudioInfo info : mPackageInfo.audio) {
            if (id.equals(info.id)) {
                return getFullPath(info.getPath());
            }
        }
        return null;
    }

    /** The full path of the background resource, transition or effect with this id, or null. */
    public String getResourcePathByID(String id) {
        if (id == null) {
            return null;
        }
        EffectPackageDefines.ItemInfoJsonObject item = findItem(mPackageInfo.background, id);
        if (item == null) {
            item = findItem(mPackageInfo.transition, id);
        }
        if (item != null) {
            return getFullPath(item.getFilePath());
        }
        EffectPackageDefines.EffectInfoJson effect = findEffect(id, false);
        if (effect != null) {
            return getFullPath(effect.getEffectDataPath());
        }
        return null;
    }

    private static EffectPackageDefines.ItemInfoJsonObject findItem(List<EffectPackageDefines.ItemInfoJsonObject> items, String id) {
        if (items == null) {
            return null;
        }
        for (EffectPackageDefines.ItemInfoJsonObject item : items) {
            if (id.equals(item.id)) {
                return item;
            }
        }
        return null;
    }

    private static boolean isTextOverlay(EffectPackageDefines.EffectInfoJson info) {
        return EffectPackageDefines.EffectInfoJson.EffectTypeTextOverlay.equals(info.type)
                || EffectPackageDefines.EffectInfoJson.EffectTypeLottieTextOverlay.equals(info.type);
    }

    /** The effect item with this id (any id when null), only text overlays when textOverlay is set. */
    private EffectPackageDefines.EffectInfoJson findEffect(String id, boolean textOverlay) {
        if (mPackageInfo.effect == null) {
            return null;
        }
        for (EffectPackageDefines.EffectInfoJson info : mPackageInfo.effect) {
            if ((id == null || id.equals(info.id)) && (!textOverlay || isTextOverlay(info))) {
                return info;
            }
        }
        return null;
    }

    /** The images of a Lottie item: its merge paths under its folder's "merge" folder. */
    private String[] getLottieImagePaths(String itemFolder, List<String> mergePaths) {
        if (mergePaths == null) {
            return new String[0];
        }
        String[] paths = new String[mergePaths.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = getLoadablePath(itemFolder + File.separator + "merge" + File.separator + mergePaths.get(i));
        }
        return paths;
    }

    private MixEffect createEffect(String type, String dataPath, String itemFolder, List<String> mergePaths) {
        if ("lottie".equals(type)) {
            return new LottieEffect(VideoEditorConfig.getContext(), getLoadablePath(dataPath),
                    getLottieImagePaths(itemFolder, mergePaths));
        }
        String imagePath = (mergePaths == null || mergePaths.isEmpty()) ? null : mergePaths.get(0);
        return new ExtensibleEffectProxy(this, dataPath, imagePath);
    }

    /** A new instance of the effect with this id, or null. */
    public MixEffect getEffectById(String id) {
        EffectPackageDefines.EffectInfoJson info = findEffect(id, false);
        if (info == null || id == null) {
            return null;
        }
        return createEffect(info.type, info.getEffectDataPath(), info.mPath, info.mergePaths);
    }

    /** A new instance of the transition with this id, or null. */
    public Transition getTransitionById(String id) {
        if (id == null) {
            return null;
        }
        EffectPackageDefines.ItemInfoJsonObject item = findItem(mPackageInfo.transition, id);
        if (item == null) {
            return null;
        }
        return createEffect(item.type, item.getFilePath(), item.mItemRootPath, item.mergePaths);
    }

    /** A new instance of the package's first transition, or null when it has none. */
    public Transition getTransition() {
        if (mPackageInfo.transition == null || mPackageInfo.transition.isEmpty()) {
            return null;
        }
        return getTransitionById(mPackageInfo.transition.get(0).id);
    }

    private TextOverlayEffect createTextOverlayEffect(EffectPackageDefines.EffectInfoJson info) {
        if (EffectPackageDefines.EffectInfoJson.EffectTypeLottieTextOverlay.equals(info.type)) {
            List<UserTextInfo> userTexts = null;
            if (info.userfiledfile != null) {
                String json = mFileLoader.loadStringFromFile(info.getUserFiledFilePath());
                EffectPackageDefines.UserTextInfoJson userTextInfoJson = (EffectPackageDefines.UserTextInfoJson) JsonParser.stringToObject(json,
                        new TypeToken<EffectPackageDefines.UserTextInfoJson>() {
                        }.getType());
                if (userTextInfoJson != null) {
                    userTexts = userTextInfoJson.getUserTextList();
                }
            }
            return new LottieTextOverlayEffect(VideoEditorConfig.getContext(), getLoadablePath(info.getEffectDataPath()),
                    getLottieImagePaths(info.mPath, info.mergePaths), userTexts);
        }
        return new ExtensibleEffectProxy(this, info.getEffectDataPath(), info.getEffectImagePath());
    }

    /** A new instance of the package's first text overlay, or null. */
    public TextOverlayEffect getTextOverlayEffect() {
        EffectPackageDefines.EffectInfoJson info = findEffect(null, true);
        return info == null ? null : createTextOverlayEffect(info);
    }

    /** A new instance of the text overlay with this id, or null. */
    public TextOverlayEffect getTextOverlayEffectById(String id) {
        EffectPackageDefines.EffectInfoJson info = id == null ? null : findEffect(id, true);
        return info == null ? null : createTextOverlayEffect(info);
    }

    private EffectPackageDefines.FilterInfoJson findFilter(String id) {
        if (id == null || mPackageInfo.filter == null) {
            return null;
        }
        for (EffectPackageDefines.FilterInfoJson info : mPackageInfo.filter) {
            if (id.equals(info.id)) {
                return info;
            }
        }
        return null;
    }

    public boolean haveColorFilterLUTTexture(String id) {
        return findFilter(id) != null;
    }

    /** The LUT texture of the colour filter, loaded once; 0 when the package has none or it can't be read. */
    public int getColorFilterTextureByID(String id) {
        EffectPackageDefines.FilterInfoJson info = findFilter(id);
        return info == null ? 0 : getTextureByName(info.getFilterImagePath());
    }

    /** The full path of the colour filter's LUT image, or null. */
    public String getColorFilterLUTPath(String id) {
        EffectPackageDefines.FilterInfoJson info = findFilter(id);
        return info == null ? null : getFullPath(info.getFilterImagePath());
    }

    /** An image of the package by its path relative to the root; null when missing. */
    public Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        return mFileLoader.loadBitmap(path);
    }

    /** The texture of an image of the package (path relative to the root), loaded once. */
    @Override
    public synchronized int getTextureByName(String textureName) {
        if (textureName == null) {
            return 0;
        }
        Integer texture = mTextureCache.get(textureName);
        if (texture == null || texture == 0) {
            texture = mFileLoader.loadTexture(textureName);
            if (texture != 0) {
                mTextureCache.put(textureName, texture);
            }
        }
        return texture;
    }

    /** A file of the package: a path relative to the root, or a full path inside the package. */
    @Override
    public byte[] loadBufferFromFile(String filePath) {
        if (filePath == null) {
            return null;
        }
        if (filePath.startsWith(mPackagePath + File.separator)) {
            filePath = filePath.substring(mPackagePath.length() + 1);
        } else if (mRootPath != null && filePath.startsWith(mRootPath + File.separator)) {
            filePath = filePath.substring(mRootPath.length() + 1);
        }
        return mFileLoader.loadBufferFromFile(filePath);
    }

    /** Deletes the textures the package loaded; they are loaded again when next asked for. Needs the GL context. */
    public synchronized void releaseResource() {
        if (mTextureCache.isEmpty()) {
            return;
        }
        int[] textures = new int[mTextureCache.size()];
        int i = 0;
        for (Integer texture : mTextureCache.values()) {
            textures[i++] = texture;
        }
        GLES20.glDeleteTextures(textures.length, textures, 0);
        mTextureCache.clear();
    }
}
