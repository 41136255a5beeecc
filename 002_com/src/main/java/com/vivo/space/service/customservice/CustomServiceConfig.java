/*
 * Holds the settings of one custom-service session; setters fill them in and getters read them
 * back. Several values are normalised on the way. The channel and app code fall back to "paradise"
 * and the session key to "paradise_0". String flags count as on only when they are exactly "1".
 * The connect-people list is seeded from a cached preference and can be extended. The question
 * panel, feedback, tag and evaluation settings are carried as plain objects.
 */
package com.vivo.space.service.customservice;

import android.text.TextUtils;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.service.jsonparser.customservice.QuestionPanelData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CustomServiceConfig {
    private String channel;
    private String sessionKey;
    private String serviceType;
    /**
     * These defaults match what setModeConfig falls back to for an unknown mode.
     */
    private String mode = "1";
    private String scope = "all";
    /**
     * Engine names from the constructor's preference and from addConnectPeople; duplicates are
     * kept.
     */
    private ArrayList<String> connectPeople = new ArrayList<>();
    /**
     * Set from string codes by their setters; all start false.
     */
    private boolean aiEnabled = false;
    private boolean evalEnabled = false;
    private boolean manualService = false;
    private boolean queued = false;
    private String autoSendMessage;
    private boolean autoConnect = false;
    private QuestionPanelData sender;

    private String sourceId;
    private String sourceTag;

    private String extraInfo;

    /**
     * Starts empty rather than null, though setDraft may still set null.
     */
    private String draft = "";
    private String origin;

    private String bizName;
    private FeedbackConfig feedbackConfig;
    private TagInfo tagInfo;
    /**
     * Created once with the config and never replaced; only its lists change.
     */
    private final EvalConfig evalConfig = new EvalConfig();

    /**
     * Splitting runs only when the gating call on the cached string returns false. The pieces are
     * added exactly as split, so "a,,b" adds a, an empty entry and b.
     */
    public CustomServiceConfig() {
        String con = CachePreferences.getInstance().getString("com.vivo.space.spkey.CTSERVICE_ROBOT_CONN_PEOPLE_KEY", "");
        if (!androidx.multidex.a_2.b("CtsQuickFuncHandler() configs=", con, "CustomServiceConfig", con)) {
            String[] array = con.split(",");
            if (array != null) {
                connectPeople.addAll(Arrays.asList(array));
            }
        }
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * mode 只接受 1、2、3，其他按 1 处理且 scope 取 all；scope 为空时取 all。
     */
    public void setModeConfig(String mode, String scope, String extraInfo) {
        // With an invalid mode, extraInfo is left unchanged (null if never set); with a valid one,
        // a null or empty extraInfo is stored as "".
        if (!"1".equals(mode) && !"2".equals(mode) && !"3".equals(mode)) {
            this.mode = "1";
            this.scope = "all";
        } else {
            this.mode = mode;
            if (TextUtils.isEmpty(scope)) {
                this.scope = "all";
            } else {
                this.scope = scope;
            }
            if (TextUtils.isEmpty(extraInfo)) {
                this.extraInfo = "";
            } else {
                this.extraInfo = extraInfo;
            }
        }
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setEvalEnabled(String evalEnabled) {
        // Only the exact string "1" enables evaluation; null and anything else disable it.
        this.evalEnabled = "1".equals(evalEnabled);
    }

    public void setManualService(String manual) {
        // The paradise channel, which also covers an empty channel through getChannel, always
        // enables manual service; other channels need "1". So the channel must be set before this
        // call.
        if ("paradise".equals(getChannel())) {
            this.manualService = true;
        } else {
            this.manualService = "1".equals(manual);
        }
    }

    public void setAiEnabled(String aiEnabled) {
        // Same rule as evaluation: only "1" turns the AI answer on.
        this.aiEnabled = "1".equals(aiEnabled);
    }

    public void setChannelSession(String channel, String channelSourceId) {
        // The raw channel is kept, while the key substitutes defaults: channel "shop" with an
        // empty source id gives "shop_0", and a null channel with id "12" gives "paradise_12".
        this.channel = channel;
        this.sessionKey = TextUtils.isEmpty(channel) ? "paradise" : channel;
        this.sessionKey += "_" + (TextUtils.isEmpty(channelSourceId) ? "0" : channelSourceId);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        // Null and empty both read as paradise, while the field keeps the raw value.
        return TextUtils.isEmpty(channel) ? "paradise" : channel;
    }

    /**
     * The app code the service servers expect is the channel, so it falls back to "paradise" the
     * same way.
     */
    public String getAppCode() {
        return getChannel();
    }

    public String getSessionKey() {
        // A key never built by setChannelSession becomes "paradise_0" here and stays cached.
        if (TextUtils.isEmpty(sessionKey)) {
            sessionKey = "paradise" + "_" + "0";
        }
        return sessionKey;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        // "1" maps to sale, "2" to cservice, and every other non-empty code to internet. Null or
        // empty keeps the current value, which starts null.
        if (!TextUtils.isEmpty(serviceType)) {
            switch (serviceType) {
                case "1":
                    this.serviceType = "sale";
                    return;
                case "2":
                    this.serviceType = "cservice";
                    return;
                case "3":
                    this.serviceType = "internet";
                    return;
                default:
                    this.serviceType = "internet";
                    return;
            }
        }
    }

    public ArrayList<String> getConnectPeople() {
        // Returns the live list, so changes made by callers alter the config.
        return connectPeople;
    }

    public void addConnectPeople(String engines) {
        if (TextUtils.isEmpty(engines)) {
            return;
        }
        // Empty pieces are skipped: "a,,b" appends a and b, and entries already present are
        // appended again.
        String[] array = engines.split(",");
        if (array != null && array.length > 0) {
            for (String engine : array) {
                if (!TextUtils.isEmpty(engine)) {
                    connectPeople.add(engine);
                }
            }
        }
    }

    public QuestionPanelData getSender() {
        return sender;
    }

    public void setSender(QuestionPanelData sender) {
        // Shares its field with setQuestionPanelData; the last call of either wins.
        this.sender = sender;
    }

    /**
     * The question panel the session opened with (title separator, guide switches, hot
     * questions); the same object as getSender.
     */
    public QuestionPanelData getQuestionPanelData() {
        return sender;
    }

    public void setQuestionPanelData(QuestionPanelData panelData) {
        this.sender = panelData;
    }

    public boolean isQueued() {
        return queued;
    }

    public void setQueued(boolean queued) {
        this.queued = queued;
    }

    /** Text an outside entrance hands in, sent to the robot once the chat opens (queued only). */
    public String getAutoSendMessage() {
        return autoSendMessage;
    }

    public void setAutoSendMessage(String autoSendMessage) {
        this.autoSendMessage = autoSendMessage;
    }

    /** Whether a queued outside entrance connects to a person once the user role is known. */
    public boolean needAutoConnect() {
        return autoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public boolean getEvalEnabled() {
        return evalEnabled;
    }

    public boolean getManualService() {
        return manualService;
    }

    public boolean getAiEnabled() {
        return aiEnabled;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public String getMode() {
        return mode;
    }

    public String getScope() {
        return scope;
    }

    public String getExtra() {
        return extraInfo;
    }

    public String getDraft() {
        return draft;
    }

    public String getOrigin() {
        return origin;
    }

    public boolean hasServiceType() {
        // False until setServiceType receives a non-empty code.
        return !TextUtils.isEmpty(serviceType);
    }

    /**
     * The business the chat is opened for, sent to the people service with the client info; null
     * or empty means the app itself.
     */
    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    /** The reasons offered when a robot answer is marked unhelpful; null when none are set. */
    public FeedbackConfig getFeedbackConfig() {
        return feedbackConfig;
    }

    public void setFeedbackConfig(FeedbackConfig feedbackConfig) {
        this.feedbackConfig = feedbackConfig;
    }

    /** The session's tag, reported as tag_content; null when the session has none. */
    public TagInfo getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(TagInfo tagInfo) {
        this.tagInfo = tagInfo;
    }

    /**
     * The robot evaluation's reason lists; empty lists until the session sets them, and then the
     * evaluation uses its bundled reasons.
     */
    public EvalConfig getEvalConfig() {
        return evalConfig;
    }

    /** The satisfied and unsatisfied reasons offered by the robot evaluation. */
    public static final class EvalConfig {
        /**
         * The setters replace these list objects rather than copying into them.
         */
        private List<String> satisfyFeedbacks = new ArrayList<>();
        private List<String> unsatisfyFeedbacks = new ArrayList<>();

        public List<String> getSatisfyFeedbacks() {
            return satisfyFeedbacks;
        }

        public void setSatisfyFeedbacks(List<String> satisfyFeedbacks) {
            this.satisfyFeedbacks = satisfyFeedbacks;
        }

        public List<String> getUnsatisfyFeedbacks() {
            return unsatisfyFeedbacks;
        }

        public void setUnsatisfyFeedbacks(List<String> unsatisfyFeedbacks) {
            this.unsatisfyFeedbacks = unsatisfyFeedbacks;
        }
    }

    /** The unhelpful-answer reasons of a session. */
    public static final class FeedbackConfig {
        /**
         * Held as given, with no copy; a null list stays null.
         */
        private final ArrayList<String> reasonList;

        public FeedbackConfig(ArrayList<String> reasonList) {
            this.reasonList = reasonList;
        }

        public ArrayList<String> getReasonList() {
            return reasonList;
        }
    }

    /** The tag a session is opened under. */
    public static final class TagInfo {
        private final String content;

        public TagInfo(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
