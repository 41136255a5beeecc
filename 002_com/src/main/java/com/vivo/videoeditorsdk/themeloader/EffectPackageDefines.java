/*
 * Holds the package-layout constants and the plain data classes that a package's JSON descriptors
 * are read into, plus small helpers that turn a descriptor's filename into a resource path. The
 * info file name and the folder prefixes say where each kind of item sits inside a package. Each
 * item class gets its root folder after loading, through setRoot, setItemRoot or setPath, and only
 * after that do its path getters return a full path. Lable carries per-language names, with Gson's
 * SerializedName mapping the zh-cn key onto a Java field.
 */
package com.vivo.videoeditorsdk.themeloader;

import androidx.constraintlayout.core.motion.utils.a_2;

import com.google.gson.annotations.SerializedName;
import com.vivo.videoeditorsdk.effect.UserTextInfo;

import java.io.File;
import java.util.List;

public class EffectPackageDefines {

    static String TAG = "EffectPackageDefines";

    public static String ThemeInfoFileName = "packageinfo.json";

    /**
     * Each prefix ends in a slash, so appending a name, as in audio/ plus x.mp3, needs no extra
     * separator.
     */
    public static String TemplateRootPrefix = "template/";
    public static String AudioRootPrefix = "audio/";
    public static String BackGroundRootPrefix = "background/";
    public static String TransitionRootPrefix = "transition/";
    public static String ColorFilterRootPrefix = "filter/";
    public static String EffectRootPrefix = "effect/";

    // 模板
    public static class TemplateInfo
    {
        String filename;
        boolean hidden;
        String icon;
        String id;
        Lable label;
        String type;

        /**
         * Joins every field except label into one text and hands it, together with type and TAG,
         * to a_2.b.
         */
        void dump()
        {
            a_2.b(new StringBuilder("filename ").append(filename).append(" hidden ").append(hidden).append(" icon ")
                    .append(icon).append(" id ").append(id).append(" type "), type, TAG);
        }
    }

    // 多语种
    public static class Lable
    {

        /**
         * Gson reads the JSON key zh-cn into this field because a hyphen cannot appear in a Java
         * name; en keeps its own name as the key.
         */
        @SerializedName("zh-cn")
        String zh_cn;
        String en;
    }


    // 音频
    public static class AudioInfo {
        String filename, type, id;
        Lable label;
        boolean hidden;
        /**
         * Set by setRoot; until then it is null, and getPath would then start with the text null.
         */
        String itemRoot;

        /**
         * Joins the root and filename with the platform separator; root a/b and filename x.mp3
         * give a/b/x.mp3.
         */
        String getPath() {
            String path = itemRoot + File.separator + filename;
            return path;
        }
        void setRoot(String path) {
            itemRoot = path;
        }
    }

    public static class ItemInfoJsonObject {
        String filename;
        String type;
        String id;
        boolean hidden;
        Lable label;
        List<String> mergePaths;
        String mItemRootPath;

        /**
         * Calls startsWith on filename, so filename must be non-null. For example, /shared/a.png
         * gives shared/a.png, while a.png with root r gives r/a.png.
         */
        public String getFilePath() {
            // a leading slash drops the item root and only the slash is stripped
            if (filename.startsWith("/")) {
                return filename.substring(1);
            } else {
                return mItemRootPath + File.separator + filename;
            }
        }

        public void setItemRoot(String path) {
            mItemRootPath = path;
        }

        public String getFilename() {
            return filename;
        }

    }

    public static class FilterInfoJson {
        String filename;
        String type;
        String id;
        boolean hidden;
        Lable label;
        List<String> mergePaths;
        String mItemRootPath;

        /**
         * Follows the same rule as getFilePath: with a leading slash, filename is used with only
         * that slash removed; otherwise it is joined to the root set by setItemRoot.
         */
        public String getFilterImagePath()
        {
            if (filename.startsWith("/")){
                return filename.substring(1);
            }else {
                return mItemRootPath + File.separator + filename;
            }
        }

        public void setItemRoot(String path) {
            mItemRootPath = path;
        }
    }

    public static class EffectInfoJson {
        String filename;
        String type;
        String id;
        boolean hidden;
        Lable label;
        List<String> mergePaths;
        String mPath;
        /**
         * When present, this replaces filename as the data file in getEffectDataPath.
         */
        String adaptfile;
        /**
         * Joined to mPath by getUserFiledFilePath.
         */
        String userfiledfile;

        static public String EffectTypeTextOverlay = "textoverlayeffect";
        static public String EffectTypeLottieTextOverlay = "lottie.textoverlayeffect";

        /**
         * True only when type is exactly lottie; a null type or lottie.textoverlayeffect gives
         * false, because equals compares the whole string.
         */
        public boolean isLottieStyle()
        {
            if (type != null) {
                return type.equals("lottie");
            }
            return false;
        }

        /**
         * With mPath p, adaptfile a.xml and filename b.xml, the result is p/a.xml; without
         * adaptfile it is p/b.xml.
         */
        public String getEffectDataPath() {
            String path = mPath + File.separator;
            if (adaptfile != null) {
                path += adaptfile;
            }  else {
                path += filename;
            }
            return path;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the first merge path, or null when the JSON carried no mergePaths.
         */
        public String getEffectImagePath() {
            if (mergePaths == null) {
                return null;
            }
            return mergePaths.get(0);
        }

        public List<String> getEffectImagePaths() {

            return mergePaths;
        }

        public void setPath(String path) {
            mPath = path;
        }

        public String getUserFiledFilePath() {
            return mPath + File.separator + userfiledfile;
        }
    }
    /**
     * Wraps a JSON object whose usertextlist array holds the user text entries.
     */
    public static class UserTextInfoJson {
        List<UserTextInfo> usertextlist;

        public List<UserTextInfo> getUserTextList() {
            return usertextlist;
        }
    }
}
