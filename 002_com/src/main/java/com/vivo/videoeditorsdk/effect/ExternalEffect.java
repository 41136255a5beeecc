/*
 * Wraps an effect package folder, described by its _info.json, as both an Effect and a Transition.
 * The constructor parses the info file and chooses the inner MixEffect. Lottie-style packages get
 * a LottieEffect; all others get an ExtensibleEffectProxy, fed by a resource loader that reads
 * from assets or from files. Both renderFrame overloads forward their arguments unchanged to that
 * inner effect. Paths that start with VideoEditorConfig.ASSTESFILEPREFIX are read from the app
 * assets with the prefix stripped, and any other path is read from storage.
 */
package com.vivo.videoeditorsdk.effect;

import android.support.v4.media.d_2;

import androidx.concurrent.futures.c_2;
import androidx.constraintlayout.core.a_2;
import androidx.constraintlayout.core.motion.utils.b_2;

import com.google.gson.reflect.TypeToken;
import com.vivo.videoeditorsdk.layer.Effect;
import com.vivo.videoeditorsdk.layer.MixEffect;
import com.vivo.videoeditorsdk.layer.Transition;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.theme.EffectResourceLoader;
import com.vivo.videoeditorsdk.themeloader.EffectPackageDefines;
import com.vivo.videoeditorsdk.themeloader.ExtensibleEffectProxy;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.JsonParser;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.File;
import java.util.List;

public class ExternalEffect implements Effect, Transition {
    String EffectPath;
    boolean isAsset = false;
    MixEffect mEffect;
    static String TAG = "ExternalEffect";

    /**
     * A package counts as supported only when its _info.json can be found.
     */
    public static boolean isSupportedPath(String path) {
        Logger.i(TAG, "isSupportedPath " + path);
        String infoJsonPath = path + File.separator + "_info.json";
        if (path.startsWith(VideoEditorConfig.ASSTESFILEPREFIX)) {
            // For assets, existence is tested by opening and then closing the stream; any
            // exception, including a missing file, means unsupported.
            try {
                VideoEditorConfig.getResource().getAssets().open(infoJsonPath.substring(VideoEditorConfig.ASSTESFILEPREFIX.length())).close();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return effect.EffectPackageChecker.exists(infoJsonPath);
    }

    public static Effect createEffectByPath(String path) {
        return new ExternalEffect(path);
    }

    public static Transition createTransitionByPath(String path) {
        Logger.i(TAG, "createTransitionByPath " + path);
        // Transitions and effects come from the same constructor; the caller chooses which
        // interface to use.
        return new ExternalEffect(path);
    }

    ExternalEffect(String path) {
        String infoJsonPath = d_2.a(a_2.b(path), File.separator, "_info.json");
        // isAsset decides whether the info JSON is loaded from the assets, with the prefix
        // removed, or from a file.
        this.isAsset = infoJsonPath.startsWith(VideoEditorConfig.ASSTESFILEPREFIX);
        this.EffectPath = path;
        EffectPackageDefines.EffectInfoJson effectInfoJson = (EffectPackageDefines.EffectInfoJson) JsonParser.stringToObject(this.isAsset ? FileUtil.loadStringFromAsset(infoJsonPath.substring(VideoEditorConfig.ASSTESFILEPREFIX.length())) : FileUtil.loadStringFromFile(infoJsonPath), new TypeToken<EffectPackageDefines.EffectInfoJson>() {
        }.getType());
        effectInfoJson.setPath(path);
        String effectDataPath = effectInfoJson.getEffectDataPath();
        if (effectInfoJson.isLottieStyle()) {
            List<String> effectImagePaths = effectInfoJson.getEffectImagePaths();
            // There is one entry per listed image, in the same order, and each is built from
            // EffectPath and that image's name.
            String[] imagePaths = new String[effectImagePaths.size()];
            for (int i = 0; i < effectImagePaths.size(); i++) {
                StringBuilder sb = new StringBuilder();
                sb.append(this.EffectPath);
                String separator = File.separator;
                c_2.a(sb, separator, "merge", separator);
                String imagePath = sb.append(effectImagePaths.get(i)).toString();
                imagePaths[i] = new String(imagePath);
            }
            // The Lottie branch returns here, so the resource loader below is built only for
            // non-Lottie packages.
            this.mEffect = new LottieEffect(VideoEditorConfig.getContext(), effectDataPath, imagePaths);
            return;
        }
        // getTextureByName always answers 0, and loadBufferFromFile chooses assets or storage by
        // the same prefix rule the constructor uses.
        EffectResourceLoader resourceLoader = new EffectResourceLoader() {
            @Override
            public int getTextureByName(String name) {
                return 0;
            }

            @Override
            public byte[] loadBufferFromFile(String filePath) {
                b_2.d("loadBufferFromFile ", filePath, ExternalEffect.TAG);
                if (filePath.startsWith(VideoEditorConfig.ASSTESFILEPREFIX)) {
                    return FileUtil.loadBufferFromAssets(filePath.substring(VideoEditorConfig.ASSTESFILEPREFIX.length()));
                }
                return FileUtil.loadBufferFromFile(filePath);
            }
        };
        // Non-Lottie packages pass a single image path to the proxy, not a list.
        this.mEffect = new ExtensibleEffectProxy(resourceLoader, effectDataPath, effectInfoJson.getEffectImagePath());
    }

    @Override
    public int renderFrame(LayerRender layerRender, RenderData renderData, int pts, int durationMs) {
        // Single-input rendering; the return value is the inner effect's.
        return this.mEffect.renderFrame(layerRender, renderData, pts, durationMs);
    }

    @Override
    public void renderFrame(LayerRender layerRender, RenderData renderData, RenderData renderData2, int pts, int durationMs) {
        // Two-input rendering passes both render data objects through to the inner effect.
        this.mEffect.renderFrame(layerRender, renderData, renderData2, pts, durationMs);
    }

    @Override
    public void release() {
    }
}
