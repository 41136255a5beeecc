/*
 * Loads packages of face images and converts face markup in text. Bundled .vgz zip archives from
 * the assets are unpacked into the directory from getFacesDirectory. A FaceParserTask then reads
 * each package directory's XML config and images on a background executor. Its onPostExecute
 * publishes the packages on the main thread into a key map and a list, and notifies listeners. The
 * singleton's constructor starts the first parse: if no enabled package turns up, the archives are
 * extracted and parsed again, and a stored version decides whether enabled packages are deleted
 * and reinstalled. Static helpers convert between "[key:code:order]" codes, short tags and HTML
 * img tags.
 */
package app.face.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Xml;
import android.widget.EditText;

import androidx.fragment.app.x_2;

import app.face.text.FaceManager.FaceListener;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PcModeUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import app.display.FontSizeUtil;
import payment.bean.ExceptionLogger;
import logging.IndexLog;
import logging.ConcatLogger;
import app.screen.ScreenSizeUtil;
import logging.LogHelper;
import app.threading.ExecutorPools;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FaceManager {
    /**
     * Bound on how long a face code can be. It starts at 10, and onPostExecute raises it to the
     * longest "[key:code:order]" a loaded package can form; in this class it is only ever set to a
     * larger value.
     */
    private static int codeMaxLength;
    public static final int DEFAULT_FLAG;
    /**
     * Matches codes such as "[emoji:01:2]". The key may hold no whitespace or '[', the code no
     * whitespace, '^' or '['; each is followed by a colon, then come decimal digits and ']'.
     */
    private static Pattern faceCodePattern;
    /**
     * Matches short tags like "[abc123]": letters (the class also admits spaces) as group 1, then
     * two to four digits as group 2, inside square brackets.
     */
    private static Pattern faceTagPattern;
    /**
     * Matches an img tag such as <img class="smiley abc" src="static/image/smiley/abc/12.gif">.
     * Group 1 is the key from the class, group 2 the directory from the path and group 3 the two
     * to four digit code.
     */
    private static Pattern htmlFacePattern;
    /**
     * Sorts packageList by key, ignoring case; it is used only when the stored default version
     * needs no refresh.
     */
    private final Comparator<FacePackage> packageComparator = new FacePackageComparator();
    /**
     * Stays null until the first addListener, so every reader checks for null before iterating.
     */
    private ArrayList<FaceListener> listeners;
    /**
     * Packages by key, filled in step with packageList: onPostExecute adds to both and
     * sortAndRefreshDefaults removes from both, so the two hold the same packages.
     */
    private HashMap<String, FacePackage> packagesByKey = new HashMap<>();
    /**
     * Packages in load order, sorted by key once the stored default version needs no refresh;
     * getPackages hands out this same list.
     */
    private ArrayList<FacePackage> packageList = new ArrayList<>();
    private BaseApplication context;
    /**
     * Holds the singleton; create() runs when get() first needs an instance, and the constructor
     * it calls starts parsing.
     */
    private static ResettableLazy<FaceManager> instanceHolder = new ResettableLazy<FaceManager>() {
        @Override
        protected final FaceManager create() {
            return new FaceManager();
        }
    };

    static {
        codeMaxLength = 10;
        DEFAULT_FLAG = 0;
        faceCodePattern = Pattern.compile("(\\[[^\\[\\s]+?:[^\\s^\\[]+?:\\d+\\])");
        faceTagPattern = Pattern.compile("\\[([a-z A-Z]+?)([0-9]{2,4})\\]");
        htmlFacePattern = Pattern.compile("<img class=\"smiley ([a-z A-Z]+?)\" src=\"static/image/smiley/([a-z A-Z]+?)/([0-9]{2,4}).gif\"[^>]*>");
    }

    private FaceManager() {
        this.context = BaseApplication.getInstance();
        // The parse runs asynchronously, so the package list may be empty right after getInstance;
        // packages arrive later through onPackageAdded.
        new FaceManager.FaceParserTask().executeOnExecutor(ExecutorPools.NETWORK_EXECUTOR, new Void[]{null});
    }

    public static FaceManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * Resolves a face from a path-like string: the second-to-last segment is the package key and
     * the last segment, minus its extension, is the item code. For example,
     * "static/image/smiley/abc/12.gif" yields package "abc" and code "12". Returns null for a null
     * or too short string, an unknown package or item, or a failed bitmap wrap; otherwise returns
     * a drawable with square bounds from getDrawableBounds.
     */
    public static BitmapDrawable getFaceDrawable(Context context, String faceCode) {
        FaceItem faceItem = null;
        if (faceCode != null) {
            String[] faceCodes = faceCode.split("/");
            int len = faceCodes.length;
            // At least three segments are needed, so "abc/12.gif" (two segments) yields null even
            // though it names a package and a file.
            if (len > 2 && !TextUtils.isEmpty(faceCodes[len - 2]) && !TextUtils.isEmpty(faceCodes[len - 1])) {
                // Keeps the text before the first dot, so "12.gif" gives "12", and a name without
                // a dot is used whole.
                String faceItemCode = faceCodes[len - 1].split("\\.")[0];
                FacePackage faceManager = getInstance().getFacePackage(faceCodes[len - 2]);
                if (faceManager != null) {
                    faceItem = faceManager.getItem(faceItemCode);
                }
            }
        }

        if (faceItem == null) {
            return null;
        } else {
            BitmapDrawable bitmapDrawable = null;

            // A failure building the drawable is logged and leaves it null, which is what the
            // caller gets back.
            try {
                bitmapDrawable = new BitmapDrawable(faceItem.getBitmap());
            } catch (Exception e) {
                LogUtils.errorWithThrowable("FaceManager", "ex", e);
            }

            if (bitmapDrawable != null) {
                int drawableBounds = getDrawableBounds(context);
                bitmapDrawable.setBounds(0, 0, drawableBounds, drawableBounds);
            }

            return bitmapDrawable;
        }
    }

    /**
     * Loads a bundled fallback image for keys that contain up to three digits, one more character
     * and "gif", such as "015.gif"; flag 2 is Pattern.CASE_INSENSITIVE. Returns null when the key
     * has no such part or the asset cannot be opened. The key must be non-null because the matcher
     * reads it directly.
     */
    public static BitmapDrawable loadCompatFaceDrawable(Context context, String key) {
        BitmapDrawable drawable = null;
        Matcher matcher = Pattern.compile("\\d{1,3}.gif", 2).matcher(key);
        if (matcher.find()) {
            InputStream inputStream = null;

            try {
                // The first match is mapped to a PNG asset, so ".../015.gif" opens
                // "compat_face/015.png".
                inputStream = context.getAssets().open("compat_face/" + matcher.group().replace("gif", "png"));
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                drawable = new BitmapDrawable(bitmap);
                int drawableBounds = getDrawableBounds(context);
                drawable.setBounds(0, 0, drawableBounds, drawableBounds);
            } catch (IOException e) {
                LogUtils.errorWithThrowable("FaceManager", "ex", e);
            } finally {
                // The stream is closed whether or not decoding succeeded; a close failure is only
                // logged.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        LogUtils.errorWithThrowable("FaceManager", "ex", e);
                    }
                }

            }
        }

        return drawable;
    }

    /**
     * Returns the edge length in pixels for face drawables. Desk mode uses the dp18 dimension.
     * Otherwise, pages with a font level below 3 get 40, and larger levels pick a size by real
     * screen width: width 720 gives 48, and an unlisted width such as 1200 falls to 55.
     */
    public static int getDrawableBounds(Context context) {
        if (PcModeUtils.isDeskModeDisplay(context)) {
            return context.getResources().getDimensionPixelSize(R.dimen.dp18);
        }
        int drawableBounds = 40;
        if (FontSizeUtil.getPageFontLevel(context) >= 3) {
            int screenWidth = ScreenSizeUtil.getRealScreenWidth(context);
            switch(screenWidth) {
                case 480:
                    drawableBounds = 28;
                    break;
                case 540:
                    drawableBounds = 28;
                    break;
                case 720:
                    drawableBounds = 48;
                    break;
                case 1080:
                    drawableBounds = 55;
                    break;
                case 1440:
                    drawableBounds = 69;
                    break;
                default:
                    drawableBounds = 55;
            }
        }

        androidx.constraintlayout.widget.b_2.b(drawableBounds, "getDrawableBounds drawableBounds = ", "FaceManager");
        return drawableBounds;
    }

    /**
     * Exposes the compiled code pattern; a Pattern may be shared across threads, but each caller
     * needs its own Matcher.
     */
    public static Pattern getFaceCodePattern() {
        return faceCodePattern;
    }

    /**
     * Returns null for a null or empty key, as well as for a key that no loaded package has.
     */
    public final FacePackage getFacePackage(String key) {
        return TextUtils.isEmpty(key) ? null : this.packagesByKey.get(key);
    }

    /**
     * Extracts every .vgz archive under the "faces" asset folder, then starts a fresh
     * FaceParserTask so the extracted packages get loaded; that task's onPostExecute runs the
     * default-package check again.
     */
    private void installDefaultFacePackages() {
        LogUtils.d("FaceManager", "installDefaultFacePackages");
        Context context = this.context;

        try {
            String[] facePackages = context.getAssets().list("faces");

            for (String fileName : facePackages) {
                if (!TextUtils.isEmpty(fileName)) {
                    LogUtils.d("FaceManager", "installDefaultFacePackages, fileName = " + fileName);
                    // Only names ending in ".vgz" are treated as package archives; other assets in
                    // the folder are skipped.
                    if (fileName.endsWith(".vgz")) {
                        InputStream inputStream = context.getAssets().open("faces" + File.separator + fileName);
                        // Each archive stream goes to extractFacePackage, whose closing of the
                        // ZipInputStream also closes it.
                        this.extractFacePackage(inputStream);
                    }
                }
            }

            (new FaceManager.FaceParserTask()).executeOnExecutor(ExecutorPools.NETWORK_EXECUTOR, new Void[]{null});
        } catch (IOException e) {
            // An IOException from listing or opening an asset ends the loop, so later archives are
            // not extracted and no re-parse is started.
            LogUtils.infoWithThrowable("FaceManager", "installDefaultFacePackages ", e);
        }

    }

    /**
     * Unzips one archive into getFacesDirectory, creating directories as needed and overwriting
     * files of the same name. The stream is read to the end unless an entry name holds "../". A
     * failure inside one entry is logged and the loop moves on; a failure outside an entry ends
     * the extraction.
     */
    private void extractFacePackage(InputStream inputStream) {
        ZipInputStream zipInputStream = null;
        OutputStream bos = null;
        FileOutputStream fos = null;

        try {
            String faceDir = this.getFacesDirectory();
            zipInputStream = new ZipInputStream(inputStream);

            ZipEntry zipEntry;
            while(true) {
                // getNextEntry returns null after the last entry, which ends extraction normally;
                // the outer finally still closes the zip stream.
                zipEntry = zipInputStream.getNextEntry();
                if (zipEntry == null) {
                    return;
                }

                try {
                    String name = zipEntry.getName();
                    // an entry pointing outside the target directory ends the extraction
                    if (name.contains("../")) {
                        return;
                    }

                    File destinationFile = new File(faceDir);
                    // The target is checked on every entry, so it exists before the first
                    // directory or file is written.
                    if (!destinationFile.exists()) {
                        destinationFile.mkdirs();
                    }

                    if (zipEntry.isDirectory()) {
                        // Entry names may hold subpaths like "pkg/img/", which mkdirs creates
                        // along with all missing parents.
                        File dir = new File(faceDir + File.separator + name);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    } else {
                        File fullName = new File(faceDir + File.separator + name);
                        // Data is copied in 4096-byte chunks; zipInputStream.read returns -1 at
                        // the end of the current entry, not of the whole archive.
                        byte[] buffer = new byte[4096];
                        fos = new FileOutputStream(fullName);
                        bos = new BufferedOutputStream(fos, 4096);

                        int count;
                        while((count = zipInputStream.read(buffer, 0, 4096)) != -1) {
                            bos.write(buffer, 0, count);
                        }

                        bos.flush();
                    }
                } catch (Exception e) {
                    // A failure on one entry, for example a file whose parent directory does not
                    // exist, is only logged, and the next entry is read.
                    LogUtils.infoWithThrowable("FaceManager", "extractFace exception: ", e);
                } finally {
                    // The streams are closed after every entry; an IOException from close escapes
                    // to the outer catch and ends extraction.
                    if (bos != null) {
                        bos.close();
                    }

                    if (fos != null) {
                        fos.close();
                    }

                }
            }
        } catch (Exception e) {
            // Reached when reading the next entry or closing a stream fails; whatever was written
            // so far stays on disk.
            LogUtils.infoWithThrowable("FaceManager", "extractFace exception2: ", e);
        } finally {
            try {
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
            } catch (IOException ignored) {
            }

        }

    }

    /**
     * Builds the canonical code: package key "abc", item code "12" and order 3 give "[abc:12:3]".
     * Returns "" when either argument is null, which drops markup for unknown packages in the
     * restore methods.
     */
    public static String buildFaceCode(FacePackage facePackage, FaceItem item) {
        return facePackage != null && item != null ? "[" + facePackage.getKey() + ":" + item.getCode() + ":" + facePackage.getOrder() + "]" : "";
    }

    /**
     * Inserts the code at the start of the current selection; a null view or null text is only
     * logged.
     */
    public static void insertFace(EditText editText, String faceCode) {
        if (editText == null) {
            LogUtils.d("FaceManager", "onFaceSelected editText is null");
        } else {
            int curIndex = editText.getSelectionStart();
            Editable edit = editText.getText();
            if (edit == null) {
                LogUtils.d("FaceManager", "onFaceSelected Editable is null");
            } else {
                edit.insert(curIndex, faceCode);
            }
        }
    }

    /**
     * Deletes every "[key:code:order]" code. The matcher walks the original text while content
     * shrinks, and each found code is removed everywhere it appears, so "a[x:1:2]b[x:1:2]" becomes
     * "ab". On an exception, the text as changed so far is returned.
     */
    public static String removeFaceCodes(String content) {
        if (TextUtils.isEmpty(content)) {
            LogUtils.warn("FaceManager", "content is empty");
            return content;
        } else {
            try {
                Matcher m = faceCodePattern.matcher(content);

                while (m.find()) {
                    content = content.replace(m.group(), "");
                }
            } catch (Exception e) {
                LogUtils.error("FaceManager", "replaceFaceEmpty is error");
            }

            return content;
        }
    }

    /**
     * Rewrites "[key:code:order]" codes either into the local form (localZne true) or into HTML
     * img tags that point to "static/image/smiley/<key>/<code>.gif". Each distinct code is
     * prepared once in a map and then applied; null or empty content is returned unchanged.
     */
    public static String replaceFaceFormat(String content, boolean localZne) {
        if (TextUtils.isEmpty(content)) {
            LogUtils.warn("FaceManager", "content is empty");
        } else {
            LogUtils.d("FaceManager", "replaceFaceFormat: before " + content);
            HashMap<String, String> replaceMap = new HashMap<>();
            Matcher m = faceCodePattern.matcher(content);

            while (m.find()) {
                String faceCode = androidx.core.content.a_2.a(1, 1, m.group());
                String[] arr = faceCode.split(":");
                String group = android.support.v4.media.f_2.a("\\[", faceCode, "\\]");
                // A code seen before, or one that splits into fewer than three colon parts, is
                // skipped; arr[0] serves as the package key and arr[1] as the item code.
                if (replaceMap.containsKey(group) || arr.length < 3) {
                    continue;
                }

                String faceKey = arr[0];
                String code = arr[1];
                if (!TextUtils.isEmpty(faceKey) && !TextUtils.isEmpty(code)) {
                    // In the HTML template the key placeholder fills both the class and the
                    // directory, and the code placeholder fills the file name.
                    String replaceFace = (localZne ? x_2.b("[", faceKey, code, "]")
                            : "<img class=\"smiley k\u2005ey\" src=\"static/image/smiley/k\u2005ey/c\u2005ode.gif\" class=\"vm\">"
                            .replace("k\u2005ey", faceKey).replace("c\u2005ode", code)).replace("c\u2005ode", code);
                    replaceMap.put(group, replaceFace);
                    LogUtils.d("FaceManager", "replaceFaceFormat: replaceFace " + replaceFace);
                }
            }

            for (Map.Entry<String, String> entry : replaceMap.entrySet()) {
                try {
                    // replaceAll reads each key as a regular expression and each value as a
                    // replacement string, where '$' and '\' are special; a failing entry is logged
                    // and the rest still run.
                    content = content.replaceAll(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("FaceManager", "ex", e);
                }
            }

            LogHelper.logConcat("replaceFaceFormat: after ", content, "FaceManager");
        }

        return content;
    }

    /**
     * Returns the manager's own list, not a copy, so callers see later additions, removals and
     * sorting.
     */
    public final ArrayList<FacePackage> getPackages() {
        return this.packageList;
    }

    /**
     * Both extraction and FaceParserTask take their location from here, so archives are unpacked
     * where the parser looks.
     */
    public final String getFacesDirectory() {
        return android.support.v4.media.d_2.a(new StringBuilder().append(this.context.getFilesDir()), File.separator, "faces");
    }

    /**
     * The same listener can be added twice and will then be notified twice.
     */
    public final void addListener(FaceListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }

        this.listeners.add(listener);
    }

    /**
     * Turns short tags into canonical codes: "[abc12]" becomes "[abc:12:<order of package abc>]".
     * When no package "abc" is loaded it becomes "", so tags for unknown packages vanish from the
     * text.
     */
    public final String restoreFaceFormat(String content) {
        if (TextUtils.isEmpty(content)) {
            LogUtils.warn("FaceManager", "content is empty");
            return content;
        } else {
            LogUtils.d("FaceManager", "restoreFaceFormat: before " + content);
            HashMap<String, String> replaceMap = new HashMap<>();
            Matcher m = faceTagPattern.matcher(content);

            while (m.find()) {
                String face = android.support.v4.media.f_2.a("\\[", androidx.core.content.a_2.a(1, 1, m.group(0)), "\\]");
                // This item only carries the code into buildFaceCode; it is never added to a
                // package.
                FaceItem faceItem = new FaceItem();
                FaceItem.setCode(faceItem, m.group(2));
                String replaceFace = buildFaceCode(this.getFacePackage(m.group(1)), faceItem);
                ConcatLogger.log("restoreFaceFormat: replaceFace ", replaceFace, ",face:", face, "FaceManager");
                replaceMap.put(face, replaceFace);
            }

            for (Map.Entry<String, String> entry : replaceMap.entrySet()) {
                String faceKey = entry.getKey();
                String toReplace = entry.getValue();

                try {
                    // Keys are applied as regular expressions through replaceAll; a failing
                    // replacement is logged and the remaining ones still run.
                    content = content.replaceAll(faceKey, toReplace);
                    LogUtils.d("FaceManager", "content:" + content);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("FaceManager", "ex", e);
                }
            }

            LogHelper.logConcat("replaceFaceFormat: after ", content, "FaceManager");
            return content;
        }
    }

    /**
     * Turns HTML smiley img tags back into canonical codes using the class key and the digits:
     * class "smiley abc" with ".../abc/12.gif" becomes "[abc:12:<order>]". Tags for unloaded
     * packages are replaced by "", and empty or null content comes back unchanged.
     */
    public final String restoreFaceFormatLocal(String content) {
        if (!TextUtils.isEmpty(content)) {
            LogUtils.d("FaceManager", "restoreFaceFormatLocal: before " + content);
            HashMap<String, String> replaceMap = new HashMap<>();
            Matcher matcher = htmlFacePattern.matcher(content);

            while(matcher.find()) {
                String matchFace = matcher.group(0);
                String packageKey = matcher.group(1);
                String faceCode = matcher.group(3);
                FaceItem faceItem = new FaceItem();
                FaceItem.setCode(faceItem, faceCode);
                String replaceFace = buildFaceCode(this.getFacePackage(packageKey), faceItem);
                ConcatLogger.log("restoreFaceFormatLocal: replaceFace ", replaceFace, ",face:", matchFace, "FaceManager");
                replaceMap.put(matchFace, replaceFace);
            }

            for (Map.Entry<String, String> entry : replaceMap.entrySet()) {
                String faceKey = entry.getKey();
                String faceCode = entry.getValue();

                try {
                    // Unlike restoreFaceFormat, this replaces literal text, so the tag's quotes
                    // and dots need no escaping.
                    content = content.replace(faceKey, faceCode);
                    LogUtils.d("FaceManager", "content:" + content);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("FaceManager", "ex", e);
                }
            }

            LogHelper.logConcat("restoreFaceFormatLocal: after ", content, "FaceManager");
            return content;
        } else {
            LogUtils.warn("FaceManager", "content is empty");
            return content;
        }
    }

    /**
     * Removes only the first occurrence of the listener; before any addListener it does nothing.
     */
    public final void removeListener(FaceListener listener) {
        if (this.listeners != null) {
            this.listeners.remove(listener);
        }
    }

    /**
     * These static accessors give FaceParserTask's onPostExecute access to the manager's private
     * state.
     */
    static ArrayList<FaceListener> getListeners(FaceManager faceManager) {
        return faceManager.listeners;
    }

    static HashMap<String, FacePackage> getPackagesByKey(FaceManager faceManager) {
        return faceManager.packagesByKey;
    }

    static ArrayList<FacePackage> getPackageList(FaceManager faceManager) {
        return faceManager.packageList;
    }

    /**
     * Runs after a parse that found an enabled package. When the stored default version is 21 or
     * higher, or was never stored, it records 21 and sorts packageList by key. Otherwise it
     * deletes each enabled package's directory, tells listeners, and drops the package from the
     * map and list. It then extracts the bundled archives again, which starts a new parse.
     */
    static void sortAndRefreshDefaults(FaceManager faceManager) {
        BaseMmkv preferences = CachePreferences.getInstance();
        // -1 means no version was stored yet, which is treated like the current version rather
        // than as outdated.
        int oldVersion = preferences.getInt("com.vivo.space.spkey.PREF_FACE_PKGS_DEFAUL_VERSION", -1);
        IndexLog.print(oldVersion, "oldVersion = ", ", currentVersion = 21", "FaceManager");
        ArrayList<FacePackage> packageList = faceManager.packageList;
        if (21 <= oldVersion || oldVersion == -1) {
            preferences.putInt("com.vivo.space.spkey.PREF_FACE_PKGS_DEFAUL_VERSION", 21);
            Collections.sort(packageList, faceManager.packageComparator);
        } else {
            LogUtils.d("FaceManager", "uninstallDefaultFacePackages");

            // Iterating over a copy lets packages be removed from packageList inside the loop
            // without a ConcurrentModificationException.
            for (FacePackage pkg : new ArrayList<>(packageList)) {
                // Only enabled packages are removed; the others keep their files and stay loaded.
                if (!FacePackage.isEnabled(pkg)) {
                    continue;
                }
                String key = FacePackage.keyOf(pkg);
                LogHelper.logConcat("face package removed, key = ", key, "FaceManager");
                HashMap<String, FacePackage> packagesByKey = faceManager.packagesByKey;
                FacePackage facePackage = packagesByKey.get(key);
                if (facePackage == null) {
                    continue;
                }
                String path = FacePackage.getPath(facePackage);
                // A package without a path stays in the map and list, since nothing on disk can be
                // deleted for it.
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                LogUtils.d("FaceManager", "unInstallPackageImpl, path = " + path);
                deleteRecursively(new File(path));
                ArrayList<FaceListener> listeners = faceManager.listeners;
                if (listeners != null) {
                    for (FaceListener listener : listeners) {
                        // Listeners hear of the removal before the package leaves the map and
                        // list.
                        listener.onPackageRemoved(facePackage);
                    }
                }

                packagesByKey.remove(key);
                packageList.remove(facePackage);
            }

            // The new version is stored right after the re-parse starts. That task's onPostExecute
            // runs later on the main thread, finds version 21 and takes the sorting branch instead
            // of deleting again.
            faceManager.installDefaultFacePackages();
            preferences.putInt("com.vivo.space.spkey.PREF_FACE_PKGS_DEFAUL_VERSION", 21);
        }

    }

    /**
     * Used by onPostExecute when no enabled package was parsed.
     */
    static void reinstallDefaultFacePackages(FaceManager faceManager) {
        faceManager.installDefaultFacePackages();
    }

    static int getCodeMaxLength() {
        return codeMaxLength;
    }

    static void setCodeMaxLength(int codeMaxLength) {
        FaceManager.codeMaxLength = codeMaxLength;
    }

    /**
     * Deletes children before the directory itself, since File.delete fails on a non-empty
     * directory; a false result from delete is ignored.
     */
    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null && children.length > 0) {
                for (String child : children) {
                    deleteRecursively(new File(file, child));
                }
            }
        }

        file.delete();
    }

    /**
     * Receives package changes; the callbacks come from onPostExecute or from
     * sortAndRefreshDefaults, which runs inside it, so they arrive on the main thread.
     */
    public interface FaceListener {
        void onPackageAdded(FacePackage facePackage);

        void onPackageRemoved(FacePackage facePackage);
    }

    /**
     * One face image of a package, filled by FaceParserTask; the restore methods also create bare
     * items that carry only a code.
     */
    public static final class FaceItem {
        private String code;
        private String name;
        private Bitmap bitmap;
        /**
         * Sort key taken from the face's order attribute, 0 when missing; FaceItemComparator sorts
         * items by it.
         */
        private int index;
        /**
         * File path of the face's icon, while the bitmap may come from a separate image attribute.
         */
        private String path;

        public final String getPath() {
            return this.path;
        }

        public final String getCode() {
            return this.code;
        }

        public final Bitmap getBitmap() {
            return this.bitmap;
        }

        public final String getName() {
            return this.name;
        }

        static void setName(FaceItem faceItem, String name) {
            faceItem.name = name;
        }

        static void setBitmap(FaceItem faceItem, Bitmap bitmap) {
            faceItem.bitmap = bitmap;
        }

        static int getIndex(FaceItem faceItem) {
            return faceItem.index;
        }

        static void setIndex(FaceItem faceItem, int index) {
            faceItem.index = index;
        }

        static void setPath(FaceItem faceItem, String path) {
            faceItem.path = path;
        }

        static void setCode(FaceItem faceItem, String code) {
            faceItem.code = code;
        }
    }

    /**
     * One package parsed from a directory's XML config; its items sit both in itemMap, for lookup
     * by code, and in itemList, sorted by index.
     */
    public static final class FacePackage {
        private String key;
        /**
         * Order number that goes last in every code built for this package.
         */
        private int order;
        private Drawable icon;
        /**
         * Target width in pixels: the attribute times display density, then replaced by each
         * loaded bitmap's width, so later items are scaled to match.
         */
        private float width;
        private float height;
        private boolean flag;
        /**
         * Holds the length of the longest item code, which onPostExecute adds into the code length
         * bound.
         */
        private int version;
        private String path;
        /**
         * Set when attribute 8 equals 1. Such packages count as defaults for the reinstall check,
         * and they are the ones deleted when the stored version is outdated.
         */
        private boolean enabled;
        private HashMap<String, FaceItem> itemMap = new HashMap<>();
        private ArrayList<FaceItem> itemList = new ArrayList<>();

        public final int getVersion() {
            return this.version;
        }

        public final FaceItem getItem(String itemCode) {
            return this.itemMap.get(itemCode);
        }

        public final ArrayList<FaceItem> getItems() {
            return this.itemList;
        }

        public final float getHeight() {
            return this.height;
        }

        public final Drawable getIcon() {
            return this.icon;
        }

        public final String getKey() {
            return this.key;
        }

        public final int getOrder() {
            return this.order;
        }

        public final float getWidth() {
            return this.width;
        }

        public final boolean isFlag() {
            return this.flag;
        }

        static String keyOf(FacePackage facePackage) {
            return facePackage.key;
        }

        static void setKey(FacePackage facePackage, String key) {
            facePackage.key = key;
        }

        static void setOrder(FacePackage facePackage, int order) {
            facePackage.order = order;
        }

        static void setIcon(FacePackage facePackage, Drawable icon) {
            facePackage.icon = icon;
        }

        static float widthOf(FacePackage facePackage) {
            return facePackage.width;
        }

        static void setWidth(FacePackage facePackage, float width) {
            facePackage.width = width;
        }

        static float heightOf(FacePackage facePackage) {
            return facePackage.height;
        }

        static void setHeight(FacePackage facePackage, float height) {
            facePackage.height = height;
        }

        static void setFlag(FacePackage facePackage, boolean flag) {
            facePackage.flag = flag;
        }

        static void setVersion(FacePackage facePackage, int version) {
            facePackage.version = version;
        }

        static String getPath(FacePackage facePackage) {
            return facePackage.path;
        }

        static void setPath(FacePackage facePackage, String path) {
            facePackage.path = path;
        }

        static boolean isEnabled(FacePackage facePackage) {
            return facePackage.enabled;
        }

        static void setEnabled(FacePackage facePackage, boolean enabled) {
            facePackage.enabled = enabled;
        }

        static HashMap<String, FaceItem> getItemMap(FacePackage facePackage) {
            return facePackage.itemMap;
        }

        static ArrayList<FaceItem> getItemList(FacePackage facePackage) {
            return facePackage.itemList;
        }
    }

    /**
     * Parses every package directory under getFacesDirectory in doInBackground and publishes the
     * results in onPostExecute; as an inner class it reaches the manager's state through
     * FaceManager.this.
     */
    @SuppressLint("StaticFieldLeak")
    final class FaceParserTask extends AsyncTask<Void, Void, Void> {
        /**
         * Packages parsed in the background and handed to onPostExecute; stays null when none was
         * created.
         */
        private ArrayList<FacePackage> parsedPackages;
        private final Comparator<FaceItem> itemComparator = new FaceItemComparator();

        /**
         * Returns the attribute at a position, or null if the parser throws, for example when the
         * tag has fewer attributes; callers treat null like a missing value through
         * TextUtils.isEmpty.
         */
        private static String getAttributeSafely(XmlPullParser parser, int index) {
            try {
                return parser.getAttributeValue(index);
            } catch (Exception e) {
                ExceptionLogger.log(e, new StringBuilder("getAttributeValue exception : "), "FaceManager");
                return null;
            }
        }

        @Override
        protected final Void doInBackground(Void... params) {
            String facesDirectory = FaceManager.this.getFacesDirectory();
            if (!TextUtils.isEmpty(facesDirectory)) {
                File facesDir = new File(facesDirectory);
                if (facesDir.exists() && facesDir.isDirectory()) {
                    File[] facePackageDirs = facesDir.listFiles();
                    if (facePackageDirs != null && facePackageDirs.length != 0) {
                        for (File facePackageDir : facePackageDirs) {
                            // Only directories are package candidates; plain files in the faces
                            // directory are ignored.
                            if (facePackageDir != null && !facePackageDir.isFile()) {
                                String path = facePackageDir.getAbsolutePath();
                                String configPath = android.support.v4.media.d_2.a(
                                        androidx.constraintlayout.core.a_2.b(path), File.separator, "face.xml");
                                File configFile = new File(configPath);
                                FacePackage facePackage = null;
                                // A directory at the config path is skipped; a missing config file
                                // throws on open, which is logged and leaves no package.
                                if (!configFile.isDirectory()) {
                                    FileInputStream fis = null;
                                    try {
                                        fis = new FileInputStream(configFile);
                                        XmlPullParser xmlParser = Xml.newPullParser();
                                        xmlParser.setInput(fis, "UTF-8");
                                        // A document without a "faces" root throws here, before
                                        // the package object exists, so that directory adds
                                        // nothing.
                                        FaceManager.FaceParserTask.verifyRootTag(xmlParser);
                                        facePackage = new FacePackage();
                                        if ("faces".equals(xmlParser.getName())) {
                                            FacePackage.setPath(facePackage, path);
                                            // Root attributes are read by position, not by name: 0
                                            // key, 1 order, 2 icon file, 5 width, 6 height, 7
                                            // flag, 8 enabled.
                                            FacePackage.setKey(facePackage, getAttributeSafely(xmlParser, 0));
                                            String order = getAttributeSafely(xmlParser, 1);
                                            FacePackage.setOrder(facePackage, TextUtils.isEmpty(order) ? 0 : Integer.parseInt(order));
                                            FacePackage.setIcon(facePackage, Drawable.createFromPath(path + File.separator + getAttributeSafely(xmlParser, 2)));
                                            // Positions 3 and 4 are read, but their values are not
                                            // used.
                                            getAttributeSafely(xmlParser, 3);
                                            getAttributeSafely(xmlParser, 4);
                                            String width = getAttributeSafely(xmlParser, 5);
                                            String height = getAttributeSafely(xmlParser, 6);
                                            // A width of "24" at density 3 becomes 72 pixels; a
                                            // missing width leaves 0, which turns off scaling for
                                            // the first bitmap.
                                            FacePackage.setWidth(facePackage, TextUtils.isEmpty(width) ? 0.0F : Float.parseFloat(width) * AppInfoUtils.getDensity());
                                            FacePackage.setHeight(facePackage, TextUtils.isEmpty(height) ? 0.0F : Float.parseFloat(height) * AppInfoUtils.getDensity());
                                            String flag = getAttributeSafely(xmlParser, 7);
                                            if (!TextUtils.isEmpty(flag)) {
                                                // Only the value 1 sets the flag; any other number
                                                // clears it, and an absent value leaves the default
                                                // false.
                                                FacePackage.setFlag(facePackage, Integer.parseInt(flag) == 1);
                                            }

                                            String enabled = getAttributeSafely(xmlParser, 8);
                                            FacePackage.setEnabled(facePackage, !TextUtils.isEmpty(enabled) && Integer.parseInt(enabled) == 1);
                                        }

                                        // Depth of the root tag, used to stop at its end tag.
                                        int parserDepth = xmlParser.getDepth();
                                        int codeMaxLength = 0;

                                        while (true) {
                                            int next = xmlParser.next();
                                            // 1, 2 and 3 are XmlPullParser's END_DOCUMENT,
                                            // START_TAG and END_TAG. The loop ends at the root's
                                            // end tag or the document end, then stores the longest
                                            // code length and sorts the items by index.
                                            if ((next == 3 && xmlParser.getDepth() <= parserDepth) || next == 1) {
                                                FacePackage.setVersion(facePackage, codeMaxLength);
                                                Collections.sort(FacePackage.getItemList(facePackage), this.itemComparator);
                                                break;
                                            }

                                            // Only start tags named "face" become items; other
                                            // events are skipped.
                                            if (next != 2 || !"face".equals(xmlParser.getName())) {
                                                continue;
                                            }

                                            String code = getAttributeSafely(xmlParser, 0);
                                            String imageName = getAttributeSafely(xmlParser, 1);
                                            String iconName = getAttributeSafely(xmlParser, 2);
                                            String name = getAttributeSafely(xmlParser, 3);
                                            String order = getAttributeSafely(xmlParser, 4);
                                            // A face needs a code and an icon name, and the first
                                            // face with a given code wins over later duplicates.
                                            if (TextUtils.isEmpty(code) || FacePackage.getItemMap(facePackage).containsKey(code) || TextUtils.isEmpty(iconName)) {
                                                continue;
                                            }

                                            // Without an image attribute, the icon file doubles as
                                            // the bitmap source.
                                            if (TextUtils.isEmpty(imageName)) {
                                                imageName = iconName;
                                            }

                                            File faceFile = new File(path + File.separator + imageName);
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                            FileInputStream faceFis = null;
                                            Bitmap faceBitmap = null;

                                            try {
                                                faceFis = new FileInputStream(faceFile);
                                                faceBitmap = BitmapFactory.decodeStream(faceFis, null, options);
                                            } catch (Exception e) {
                                                LogUtils.errorWithThrowable("FaceManager", "ex", e);
                                            } finally {
                                                if (faceFis != null) {
                                                    try {
                                                        faceFis.close();
                                                    } catch (Exception e) {
                                                        LogUtils.errorWithThrowable("FaceManager", "ex", e);
                                                    }
                                                }

                                            }

                                            // A face whose file could not be opened, or whose data
                                            // did not decode, adds no item and is logged as an
                                            // error.
                                            if (faceFis != null && faceBitmap != null) {
                                                // With a package size of 72x72, a 96x96 image is
                                                // scaled to 72x72; the float sizes are truncated to
                                                // ints.
                                                if (FacePackage.widthOf(facePackage) > 0.0F && FacePackage.heightOf(facePackage) > 0.0F) {
                                                    faceBitmap = Bitmap.createScaledBitmap(faceBitmap, (int) FacePackage.widthOf(facePackage), (int) FacePackage.heightOf(facePackage), true);
                                                }

                                                if (faceBitmap != null) {
                                                    // The package size becomes this bitmap's size. With
                                                    // no size attributes, the first bitmap (say 60x60)
                                                    // sets the size, and every later face is scaled to
                                                    // 60x60.
                                                    FacePackage.setWidth(facePackage, faceBitmap.getWidth());
                                                    FacePackage.setHeight(facePackage, faceBitmap.getHeight());
                                                    FaceItem faceItem = new FaceItem();
                                                    FaceItem.setCode(faceItem, code);
                                                    FaceItem.setName(faceItem, name);
                                                    FaceItem.setBitmap(faceItem, faceBitmap);
                                                    // A non-numeric order throws NumberFormatException,
                                                    // which ends this package's parsing in the outer
                                                    // catch.
                                                    FaceItem.setIndex(faceItem, TextUtils.isEmpty(order) ? 0 : Integer.parseInt(order));
                                                    FaceItem.setPath(faceItem, path + File.separator + iconName);
                                                    FacePackage.getItemMap(facePackage).put(code, faceItem);
                                                    FacePackage.getItemList(facePackage).add(faceItem);
                                                    // The local codeMaxLength shadows the static field
                                                    // and tracks the longest code in this package only.
                                                    int length = code.length();
                                                    if (length > codeMaxLength) {
                                                        codeMaxLength = length;
                                                    }
                                                }
                                            } else {
                                                LogUtils.error("FaceManager", "something is error ,FileInputStream is null");
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Once the package object exists, a later failure such as
                                        // a non-numeric attribute still leaves it to be collected
                                        // with whatever was set so far.
                                        LogUtils.debugWithThrowable("FaceManager", "parserFacePackageXml exception:", e);
                                    } finally {
                                        if (fis != null) {
                                            try {
                                                fis.close();
                                            } catch (Exception ignored) {
                                            }
                                        }

                                    }
                                }

                                if (facePackage != null) {
                                    if (this.parsedPackages == null) {
                                        this.parsedPackages = new ArrayList<>();
                                    }

                                    this.parsedPackages.add(facePackage);
                                }
                            }
                        }
                    }
                }
            }

            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            boolean defaultPkgLoaded = false;
            ArrayList<FacePackage> loadList = this.parsedPackages;
            if (loadList != null) {
                for (FacePackage pkg : loadList) {
                    String key = pkg.getKey();
                    // Packages without a key are dropped, so every published package has the
                    // non-empty key that FacePackageComparator reads.
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    // An enabled package counts even when its key is already loaded and it is
                    // skipped below.
                    if (FacePackage.isEnabled(pkg)) {
                        defaultPkgLoaded = true;
                    }

                    // A key already present keeps its first package; the new one is dropped
                    // without notifying listeners.
                    if (FaceManager.getPackagesByKey(FaceManager.this).containsKey(key)) {
                        continue;
                    }

                    FaceManager.getPackagesByKey(FaceManager.this).put(key, pkg);
                    FaceManager.getPackageList(FaceManager.this).add(pkg);
                    int keyLength = pkg.getKey().length();
                    // Key "abc", longest item code "12" and order 3 give 1 + (2 + 3) + 4 = 10, the
                    // length of "[abc:12:3]".
                    int keyAndCodeLength = pkg.getVersion() + keyLength;
                    // two brackets and two colons around key, code and order
                    int codeLength = String.valueOf(pkg.getOrder()).length() + keyAndCodeLength + 4;
                    // Only a larger length replaces the bound, which starts at 10.
                    if (codeLength > FaceManager.getCodeMaxLength()) {
                        FaceManager.setCodeMaxLength(codeLength);
                    }

                    android.support.v4.media.a_2.b(androidx.activity.result.c_2.a("FaceParserTask, face package loaded, key = ",
                            key, ", mFaceCodeMaxLength = "), FaceManager.getCodeMaxLength(), "FaceManager");
                    if (FaceManager.getListeners(FaceManager.this) != null) {
                        for (FaceListener listener : FaceManager.getListeners(FaceManager.this)) {
                            listener.onPackageAdded(pkg);
                        }
                    }
                }
            }

            x_2.c("FaceParserTask, defaultPkgLoaded = ", "FaceManager", defaultPkgLoaded);
            // When nothing enabled arrived, the archives are extracted and a new parse starts,
            // whose onPostExecute checks again.
            if (defaultPkgLoaded) {
                FaceManager.sortAndRefreshDefaults(FaceManager.this);
            } else {
                FaceManager.reinstallDefaultFacePackages(FaceManager.this);
            }

        }

        /**
         * Skips to the first start tag and checks that it is "faces"; a document with no start
         * tag, or with another root, throws XmlPullParserException.
         */
        private static void verifyRootTag(XmlPullParser parser) throws IOException, XmlPullParserException {
            int type;
            do {
                type = parser.next();
            } while (type != 2 && type != 1);
            if (type != 2) {
                throw new XmlPullParserException("No start tag found");
            }
            if (!parser.getName().equals("faces")) {
                throw new XmlPullParserException("Unexpected start tag: found " + parser.getName() + ", expected faces");
            }
        }
    }
}
