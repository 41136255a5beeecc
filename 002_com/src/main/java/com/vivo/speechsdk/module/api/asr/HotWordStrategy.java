/*
 * Prepares client hot words (contact lists) for upload to a recognition engine. getHotWords reads
 * either a string array or a JSON text from the Bundle. For "ENGINE_TC" it joins the array into
 * one comma-separated string capped by word count and byte size; other engines get words filtered
 * by length and a per-engine count limit, rewritten as JSON, but only when the content hash
 * changed, the engine's saved flag is false, or the caller forces it. The hash and per-engine
 * flags persist in SpUtil, and updateUploadFlag is the follow-up call that records an upload's
 * outcome and reports statistics. Filter statistics sit in static counters that each parse resets,
 * so a report describes the most recent parse in the process.
 */
package com.vivo.speechsdk.module.api.asr;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.common.performance.PerformanceTracer;
import com.vivo.speechsdk.common.store.IndicatorSize;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.common.utils.SpUtil;
import com.vivo.speechsdk.module.api.session.HotwordInfo;
import com.vivo.speechsdk.module.api.session.ISessionCollect;
import com.vivo.speechsdk.module.api.session.ISessionCollectFactory;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotWordStrategy {

    /**
     * Engine names serve as the SpUtil keys for each engine's upload flag and as the selectors in
     * getTimeoutByEngine and engineTypeCode.
     */
    public static final String ASR_ENGINE_IPC = "ENGINE_IPC";
    public static final String ASR_ENGINE_ONLINE = "ENGINE_ONLINE";
    public static final String ASR_ENGINE_OFFLINE = "ENGINE_OFFLINE";
    public static final String ASR_ENGINE_TC = "ENGINE_TC";
    public static final String ASR_ENGINE_YM = "ENGINE_YM";
    private static final String LOG_TAG = "HotWordStrategy";
    /**
     * Words longer than 15 characters are dropped by the filters. The 3000-word and 10000-byte
     * caps apply only to the joined-string path.
     */
    private static final int MAX_WORD_LENGTH = 15;
    private static final int MAX_WORD_COUNT = 3000;
    private static final int MAX_BYTES = 10000;

    /**
     * Created lazily by getContactCache. writeContactFile writes through it, and resetCache drops
     * it in debug mode.
     */
    private IndicatorSize cache;

    /**
     * These counters are static, so all instances share them. The filters store each list's
     * oversize count and longest length here, and reportHotWordStats reads them later.
     */
    private static int nameFilteredCount = 0;
    private static int nickFilteredCount = 0;
    private static int markFilteredCount = 0;
    private static int nameMaxLength = 0;
    private static int nickMaxLength = 0;
    private static int markMaxLength = 0;

    /**
     * Input counts as empty only when both sources are missing: the array is null or zero-length,
     * and the JSON text is null or empty. In that case a listener, if given, gets error 30301, the
     * same code used for unparsable JSON.
     */
    private static boolean isHotWordEmpty(Bundle params, UpdateHotwordListener listener) {
        String[] contacts = params.getStringArray("key_hotword_content");
        String jsonData = params.getString("key_hotword_json");
        boolean isEmpty = (contacts == null || contacts.length == 0) && (jsonData == null || TextUtils.isEmpty(jsonData));
        if (isEmpty) {
            if (listener != null) {
                listener.onError(30301, null);
            }
            LogUtil.e(LOG_TAG, "client hot word is null");
        }
        return isEmpty;
    }

    /**
     * An engine that was never recorded reads as false, which forces an upload.
     */
    private boolean isUploaded(String engineName) {
        return SpUtil.getInstance().get(engineName, false);
    }

    private void writeContactFile(String engineName) {
        getContactCache().write(engineName, "utf-8");
    }

    /**
     * A code of 0 saves the engine's flag as true and any other code saves it as false, so a
     * failed upload is sent again next time whatever the hash says. This also ends the debug trace
     * begun in getHotWords and reports the statistics of the latest parse.
     */
    public static void updateUploadFlag(String engineName, int code, String message, int srcId) {
        SpUtil.getInstance().save(engineName, code == 0);
        tracePerformance(false);
        reportHotWordStats(code, message, engineTypeCode(engineName), srcId);
    }

    /**
     * Begins the debug trace and clears the statistics before parsing. An empty result means there
     * is nothing to upload: the input was empty or invalid, or the stored hash and flag show it
     * was already sent.
     */
    @NonNull
    public String getHotWords(Bundle params, String engineName, boolean ignoreHashCheck, UpdateHotwordListener listener) {
        tracePerformance(true);
        resetCounters();
        // engineName must not be null, because equals is called on it.
        if (engineName.equals(ASR_ENGINE_TC)) {
            return joinHotWords(params);
        } else {
            return buildUploadData(params, engineName, ignoreHashCheck, listener);
        }
    }

    /**
     * Reads only the name list (the string array, or the "0" array of the JSON text). It applies
     * no hash or upload-flag check and returns an empty list after reporting 30301 on empty or
     * malformed input.
     */
    @NonNull
    public List<String> getHotWords2(Bundle params, String engineName, UpdateHotwordListener listener) {
        resetCounters();
        boolean empty = isHotWordEmpty(params, listener);
        if (empty) {
            return Collections.emptyList();
        }
        LogUtil.d(LOG_TAG, "sdk start parse hot word, engineType name::" + engineName);
        tracePerformance(true);
        try {
            String[] txtData = params.getStringArray("key_hotword_content");
            String jsonData = params.getString("key_hotword_json");
            // The array takes precedence: the JSON text is read only when the array is null or
            // empty.
            boolean fromJson = txtData == null || txtData.length <= 0;
            List<String> contactNamesSorted;
            if (!fromJson) {
                contactNamesSorted = filterWords(getTimeoutByEngine(engineName), txtData, STATS_KEY_NAME);
            } else {
                JSONObject root = new JSONObject(jsonData);
                // getJSONArray throws when "0" is missing or is not an array, and control then
                // goes to the catch below.
                JSONArray names = root.getJSONArray("0");
                contactNamesSorted = filterJsonWords(getTimeoutByEngine(engineName), names, STATS_KEY_NAME);
            }
            LogUtil.d(LOG_TAG, "sdk has filter and start upload");
            return contactNamesSorted;
        } catch (JSONException e) {
            LogUtil.e(LOG_TAG, "client hot word is illegal");
            if (null != listener) {
                listener.onError(30301, null);
            }
        }
        return Collections.emptyList();
    }

    /**
     * The returned value is used as the cap on how many words each list keeps: 10000 for online,
     * 2000 for YM, 5000 for offline and IPC, 3000 for TC, and 5000 for any other name.
     */
    private int getTimeoutByEngine(String engineType) {
        if (engineType.equals(ASR_ENGINE_ONLINE)) {
            return 10000;
        } else if (engineType.equals(ASR_ENGINE_YM)) {
            return 2000;
        } else if (engineType.equals(ASR_ENGINE_OFFLINE) || engineType.equals(ASR_ENGINE_IPC)) {
            return 5000;
        } else if (engineType.equals(ASR_ENGINE_TC)) {
            return 3000;
        }
        return 5000;
    }

    /**
     * Only in debug mode: closes and forgets the cache, so the next getContactCache deletes
     * contact.txt and opens it afresh.
     */
    private void resetCache() {
        if (ModuleManager.getInstance().getSpeechContext().isDebug()) {
            getContactCache().close(false);
            cache = null;
        }
    }

    /**
     * Runs before each parse so that a list absent from this input, such as a missing "nicheng"
     * key, reports 0 rather than an older value.
     */
    private static void resetCounters() {
        nameFilteredCount = 0;
        nickFilteredCount = 0;
        markFilteredCount = 0;
        nameMaxLength = 0;
        nickMaxLength = 0;
        markMaxLength = 0;
    }

    @NonNull
    private String buildUploadData(Bundle params, String engineName, boolean ignoreHashCheck, UpdateHotwordListener listener) {
        try {
            boolean empty = isHotWordEmpty(params, listener);
            if (empty) {
                return "";
            }
            LogUtil.d(LOG_TAG, "sdk start parse hot word, engineType name::" + engineName);
            String[] txtData = params.getStringArray("key_hotword_content");
            String jsonData = params.getString("key_hotword_json");
            boolean fromJson = txtData == null || txtData.length <= 0;
            List<String> contactNamesSorted;
            List<List<String>> allContacts = new ArrayList<>();
            // Array path: only names are sent, under the key "0".
            if (!fromJson) {
                contactNamesSorted = filterWords(getTimeoutByEngine(engineName), txtData, STATS_KEY_NAME);
                LogUtil.d(LOG_TAG, "client upload contact name count is ::" + txtData.length
                        + " , after filter count is :: " + contactNamesSorted.size());
                allContacts.add(contactNamesSorted);
                // Order matters here. When ignoreHashCheck is true the check short-circuits, so
                // isHashChanged never runs and the stored hash stays as it was. Otherwise
                // isHashChanged runs first and may clear every engine's flag before isUploaded
                // reads this one.
                if (ignoreHashCheck || isHashChanged(allContacts) || !isUploaded(engineName)) {
                    JSONObject root = new JSONObject();
                    root.put("0", new JSONArray(contactNamesSorted));
                    return root.toString();
                }
                // The hash is unchanged and this engine already uploaded it, so success is
                // reported at once and nothing is returned for upload.
                if (listener != null) {
                    listener.onSuccess();
                }
                return "";
            } else {
                // JSON path: "0" is required, while "nicheng" and "beizhu" are optional.
                JSONObject root = new JSONObject(jsonData);
                JSONArray names = root.getJSONArray("0");
                contactNamesSorted = filterJsonWords(getTimeoutByEngine(engineName), names, STATS_KEY_NAME);
                allContacts.add(contactNamesSorted);
                LogUtil.d(LOG_TAG, "client upload contact name count is ::" + names.length() +
                        " , after filter count is :: " + contactNamesSorted.size());
                // Because the defaults are empty lists, an absent key still goes out as an empty
                // array in the output, but it adds no entry to the hash input.
                List<String> contactNickSorted = new ArrayList<>();
                if (!root.isNull("nicheng")) {
                    JSONArray nicks = root.getJSONArray("nicheng");
                    contactNickSorted = filterJsonWords(getTimeoutByEngine(engineName), nicks, STATS_KEY_NICK);
                    allContacts.add(contactNickSorted);
                    LogUtil.d(LOG_TAG, "client upload contact nick count is ::" + nicks.length() +
                            " , after filter count is :: " + contactNickSorted.size());
                }
                List<String> contactMarkSorted = new ArrayList<>();
                if (!root.isNull("beizhu")) {
                    JSONArray marks = root.getJSONArray("beizhu");
                    contactMarkSorted = filterJsonWords(getTimeoutByEngine(engineName), marks, STATS_KEY_MARK);
                    allContacts.add(contactMarkSorted);
                    LogUtil.d(LOG_TAG, "client upload contact mark count is ::" + marks.length() +
                            " , after filter count is :: " + contactMarkSorted.size());
                }
                LogUtil.d(LOG_TAG, "client upload data format is right");
                resetCache();
                // Here isHashChanged is evaluated first, so the stored hash is updated even when
                // ignoreHashCheck is true, unlike on the array path.
                if (isHashChanged(allContacts) || !isUploaded(engineName) || ignoreHashCheck) {
                    JSONObject sorted = new JSONObject();
                    sorted.put("0", new JSONArray(contactNamesSorted));
                    sorted.put("nicheng", new JSONArray(contactNickSorted));
                    sorted.put("beizhu", new JSONArray(contactMarkSorted));
                    return sorted.toString();
                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        } catch (JSONException e) {
            LogUtil.e(LOG_TAG, "client hot word is illegal::" + e.getMessage());
            if (null != listener) {
                listener.onError(30301, null);
            }
        }
        return "";
    }

    private static void sortByLength(@NonNull List<String> words) {
        //按字符串长度由小到大排序
        Collections.sort(words, HotWordStrategy::lengthDifference);
    }

    /**
     * Reads only the string array, with no length filtering. For example, ["Ann","Bob"] becomes
     * "Ann,Bob", and input that has only JSON text yields "".
     */
    @NonNull
    private String joinHotWords(@NonNull Bundle params) {
        if (isHotWordEmpty(params, null)) {
            return "";
        }
        String[] contacts = params.getStringArray("key_hotword_content");
        // Reached when isHotWordEmpty returned false only because JSON text was supplied.
        if (contacts == null) {
            return "";
        }
        // The count cap is applied before the byte cap, so only the first 3000 words are joined.
        if (contacts.length > MAX_WORD_COUNT) {
            contacts = Arrays.copyOfRange(contacts, 0, MAX_WORD_COUNT);
        }
        StringBuilder sb = new StringBuilder();
        if (contacts.length > 0) {
            sb.append(contacts[0]);
            for (int i = 1; i < contacts.length; i++) {
                sb.append(",").append(contacts[i]);
            }
        }
        String joined = sb.toString();
        byte[] bytes = joined.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        // Cuts to 10000 UTF-8 bytes, then back to the last comma so a partial final word is
        // dropped. For example, a 10005-byte string keeps its first 10000 bytes minus any text
        // after the last comma in them. With no comma in them, nothing is kept.
        if (length > MAX_BYTES) {
            bytes = Arrays.copyOfRange(bytes, 0, MAX_BYTES);
            String truncated = new String(bytes);
            int lastComma = truncated.lastIndexOf(",");
            joined = lastComma >= 0 ? truncated.substring(0, lastComma) : "";
            LogUtil.w(LOG_TAG, "your hotword size : " + length + " max size : " + MAX_BYTES + " byte" );
        }
        return joined;
    }

    /**
     * Each list is copied and sorted by length, and the lists are concatenated in their
     * List.toString form. Collections.sort is stable, so words of equal length keep input order
     * and that order still affects the hash. A single "HOT_WORD_HASH" entry is shared by all
     * engines. Calling this also saves the new hash and, when it differs, clears every engine's
     * upload flag.
     */
    private boolean isHashChanged(@NonNull List<List<String>> allContacts) {
        StringBuilder sb = new StringBuilder();
        for (List<String> contacts : allContacts) {
            List<String> cloned = new ArrayList<>(contacts.size());
            cloned.addAll(contacts);
            sortByLength(cloned);
            sb.append(cloned);
        }
        String hash = String.valueOf(sb.toString().hashCode());
        String cachedHash = SpUtil.getInstance().get("HOT_WORD_HASH", "");
        if (!Objects.equals(cachedHash, hash)) {
            SpUtil.getInstance().save("HOT_WORD_HASH", hash);
            for (String engine : new String[]{ASR_ENGINE_IPC, ASR_ENGINE_ONLINE, ASR_ENGINE_OFFLINE, ASR_ENGINE_TC, ASR_ENGINE_YM}) {
                SpUtil.getInstance().save(engine, false);
            }
        }
        // cachedHash still holds the previous value, so this comparison repeats the result of the
        // check above.
        boolean equals = Objects.equals(cachedHash, hash);
        boolean changed = !equals;
        if (!equals) {
            LogUtil.d(LOG_TAG, "hash not same ::" + cachedHash + " ,new hash is::" + hash);
        } else {
            LogUtil.d(LOG_TAG, "already upload ::" + hash);
        }
        return changed;
    }

    /**
     * A word is invalid when it is null, empty, the literal text "null", or longer than
     * invalidLength UTF-16 characters. Only the last case counts toward the oversize statistic.
     */
    private static boolean isInvalidWord(int invalidLength, String word) {
        return "null".equals(word) || word == null ||
                TextUtils.isEmpty(word) || word.length() > invalidLength;
    }

    private static final String STATS_KEY_NAME = "name";
    private static final String STATS_KEY_NICK = "nick";
    private static final String STATS_KEY_MARK = "mark";

    /**
     * Comparator used by sortByLength. The subtraction cannot overflow because both lengths are
     * non-negative ints.
     */
    private static int lengthDifference(String s1, String s2) {
        return s1.length() - s2.length();
    }

    @NonNull
    private List<String> filterJsonWords(int limit, JSONArray contacts, String statsKey) {
        if (contacts == null) {
            return new ArrayList<>();
        }
        List<String> sorted = new ArrayList<>(Math.min(contacts.length(), limit));
        int filterLength = MAX_WORD_LENGTH;
        int oversizeCount = 0;
        int maxLength = 0;
        try {
            for (int i = 0; i < contacts.length(); i++) {
                String name = contacts.getString(i);
                if (name != null) {
                    maxLength = Math.max(name.length(), maxLength);
                }
                if (!isInvalidWord(filterLength, name)) {
                    sorted.add(name);
                    if (sorted.size() == limit) {
                        break;
                    }
                } else {
                    if (name != null && name.length() > filterLength) {
                        oversizeCount++;
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.e(LOG_TAG, "client hot word is illegal::" + e.getMessage());
        }
        recordStats(oversizeCount, maxLength, statsKey);
        return sorted;
    }

    /**
     * Stores the values under the list named by statsKey. An unknown key is ignored.
     */
    private void recordStats(int oversizeCount, int maxLength, String statsKey) {
        switch (statsKey) {
            case STATS_KEY_NAME:
                nameFilteredCount = oversizeCount;
                nameMaxLength = maxLength;
                break;
            case STATS_KEY_NICK:
                nickFilteredCount = oversizeCount;
                nickMaxLength = maxLength;
                break;
            case STATS_KEY_MARK:
                markFilteredCount = oversizeCount;
                markMaxLength = maxLength;
                break;
        }
    }

    @NonNull
    private List<String> filterWords(int limit, String[] words, String statsKey) {
        if (words == null ) {
            return new ArrayList<>();
        }
        List<String> sorted = new ArrayList<>(Math.min(words.length, limit));
        int filterLength = MAX_WORD_LENGTH;
        int oversizeCount = 0;
        int maxLength = 0;
        for (String name : words) {
            if (name != null) {
                maxLength = Math.max(name.length(), maxLength);
            }
            if (!isInvalidWord(filterLength, name)) {
                sorted.add(name);
                if (sorted.size() == limit) {
                    break;
                }
            } else {
                if (name != null && name.length() > filterLength) {
                    oversizeCount++;
                }
            }
        }
        recordStats(oversizeCount, maxLength, statsKey);
        return sorted;
    }

    /**
     * Sends a HotwordInfo as event 18 to the session collector for srcId, and only logs when the
     * session module or collector is absent. When code is positive the statistics fields are
     * blank; otherwise they carry name,nick,mark triples such as "2,0,1".
     */
    private static void reportHotWordStats(int code, String message, int engineType, int srcId) {
        ISessionCollectFactory factory = (ISessionCollectFactory) ModuleManager.getInstance().
                getFactory("Session");
        if (factory == null) {
            LogUtil.e(LOG_TAG, "session module not found ");
            return;
        }
        ISessionCollect sessionCollect = factory.getAsrSessionCollect(srcId);
        if (sessionCollect == null) {
            LogUtil.e(LOG_TAG, "asr session module not found ");
            return;
        }
        HotwordInfo hotWordInfo = new HotwordInfo();
        hotWordInfo.mError = code;
        hotWordInfo.mMessage = message;
        hotWordInfo.engineName = String.valueOf(engineType);
        if (code > 0) {
            hotWordInfo.mStrMaxLength = "";
            hotWordInfo.mOutstripLimitedNum = "";
        } else {
            hotWordInfo.mOutstripLimitedNum = nameFilteredCount + "," + nickFilteredCount + "," + markFilteredCount;
            hotWordInfo.mStrMaxLength = nameMaxLength + "," + nickMaxLength + "," + markMaxLength;
        }
        sessionCollect.event(18, 0, 0, hotWordInfo);
    }

    /**
     * The codes are powers of two: 1, 2, 4 and 8. ENGINE_TC and any unknown name map to 0.
     */
    private static int engineTypeCode(String engineName) {
        switch (engineName) {
            case ASR_ENGINE_ONLINE:
                return 1;
            case ASR_ENGINE_OFFLINE:
                return 2;
            case ASR_ENGINE_YM:
                return 4;
            case ASR_ENGINE_IPC:
                return 8;
            default:
                return 0;
        }
    }

    /**
     * On first use, an existing contact.txt in the external cache directory is deleted and a new
     * IndicatorSize is opened on that path, so each cache starts with an empty file.
     */
    private IndicatorSize getContactCache() {
        if (cache == null) {
            Context context = ModuleManager.getInstance().getSpeechContext().context();
            String filepath = context.getExternalCacheDir() + File.separator + "contact.txt";
            LogUtil.d(LOG_TAG, "contact file path ::" + filepath);
            File saved = new File(filepath);
            if (saved.exists()) {
                boolean delete = saved.delete();
                LogUtil.d(LOG_TAG, "delete contact file success::" + delete);
            }
            cache = new IndicatorSize(filepath, true);
        }
        return cache;
    }

    /**
     * Does nothing outside debug mode. true begins the "sdk upload hot word" section and false
     * ends it.
     */
    private static void tracePerformance(boolean value) {
        if (ModuleManager.getInstance().getSpeechContext().isDebug()) {
            if (value) {
                PerformanceTracer.begin("sdk upload hot word");
            } else {
                PerformanceTracer.end("sdk upload hot word");
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EngineType {}

}
