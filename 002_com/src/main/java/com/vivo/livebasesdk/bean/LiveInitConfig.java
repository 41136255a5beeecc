/*
 * Holds the start-up options of the live SDK: feature flags, int switches compared against OPEN
 * and CLOSE, a package name, player parameters and a play overtime. An instance comes either from
 * one of the two boolean constructors, which set five or six values, or from Builder, whose
 * build() copies all sixteen builder fields. The two routes give different defaults. Builder
 * starts with IMEI, voice room and home-page jump on, while the plain constructors take those from
 * their arguments and leave all other fields false, 0 or null. Every value can still be changed
 * afterwards through setters, and none of them checks its input.
 */
package com.vivo.livebasesdk.bean;

import androidx.annotation.Keep;

import com.vivo.playersdk.model.PlayerParams;

@Keep
public class LiveInitConfig {
    /**
     * CLOSE is 0, so any int switch never assigned reads as CLOSE; nothing here rejects ints other
     * than 0 and 1.
     */
    public static final int CLOSE = 0;
    public static final int OPEN = 1;

    /**
     * 是否需要定位
     */
    private boolean mIsNeedLocate;

    /**
     * 网络请求参数是否需要加入Imei
     */
    private boolean mIsNeedImei;

    /**
     * 是否基础模式
     */
    private boolean mIsBasicModel;

    /**
     * 是否需要语音房
     */
    private boolean mIsNeedVoiceRoom;

    /**
     * This field is true by default only when built through Builder; the boolean constructors take
     * it from their fifth argument.
     */
    private boolean mIsNeedJumpToSdkHomePage;

    /**
     * Background play stays false on both construction routes unless setEnableBackgroundPlay is
     * called.
     */
    private boolean mEnableBackgroundPlay;

    /**
     * 包名
     */
    private String mPackageName;

    /**
     * 播放器参数
     */
    private PlayerParams mPlayerParams;

    /**
     * 是否禁用滑动预加载打开直播间
     */
    private boolean mDisableScrollPreload;

    /**
     * 是否禁用点击预加载打开直播间
     */
    private boolean mDisableJumpPreload;

    /**
     * 新的直播间间隔轮训策略 {@link LiveInitConfig#OPEN and CLOSE}
     */
    private int mNewPollingStrategySwitch = CLOSE;

    /**
     * 未设置时间戳时是否停止轮询 {@link LiveInitConfig#OPEN and CLOSE}
     */
    private int mNotSetTimeStampSwitch = CLOSE;
    /**
     * Whether a room join or switch passes on only the entrance values -2, 1 and 2 as its "from"
     * {@link LiveInitConfig#OPEN and CLOSE}
     */
    private int mFromFilterSwitch = CLOSE;

    /**
     * 是否开启写文件 {@link LiveInitConfig#OPEN and  CLOSE}
     */
    private int mWriteLog;

    /**
     * 是否支持横屏滑动直播间
     */
    private boolean mEnableLiveRoomHorizontalScroll;

    /**
     * 视频播放overtime
     */
    private long mLivePlayOverTime;

    /**
     * Returns the value exactly as stored, or 0 when neither the builder nor the setter assigned
     * it; no unit or range is applied here.
     */
    public long getLivePlayOverTime() {
        return mLivePlayOverTime;
    }

    public int getNewPollingStrategySwitch() {
        return mNewPollingStrategySwitch;
    }

    public int getNotSetTimeStampSwitch() {
        return mNotSetTimeStampSwitch;
    }

    public int getFromFilterSwitch() {
        return mFromFilterSwitch;
    }

    public String getPackageName() {
        return mPackageName;
    }

    /**
     * Can be null: the builder's default is null and neither boolean constructor sets it.
     */
    public PlayerParams getPlayerParams() {
        return mPlayerParams;
    }

    /**
     * An int switch rather than a boolean; 0 by default, which equals CLOSE.
     */
    public int getWriteLog() {
        return mWriteLog;
    }

    public boolean isBasicModel() {
        return mIsBasicModel;
    }

    public boolean isDisableJumpPreload() {
        return mDisableJumpPreload;
    }

    public boolean isDisableScrollPreload() {
        return mDisableScrollPreload;
    }

    public boolean isEnableBackgroundPlay() {
        return mEnableBackgroundPlay;
    }

    public boolean isEnableLiveRoomHorizontalScroll() {
        return mEnableLiveRoomHorizontalScroll;
    }

    public boolean isNeedImei() {
        return mIsNeedImei;
    }

    public boolean isNeedJumpToSdkHomePage() {
        return mIsNeedJumpToSdkHomePage;
    }

    public boolean isNeedLocate() {
        return mIsNeedLocate;
    }

    public boolean isNeedVoiceRoom() {
        return mIsNeedVoiceRoom;
    }

    public void setBasicModel(boolean basicModel) {
        mIsBasicModel = basicModel;
    }

    public void setDisableJumpPreload(boolean disableJumpPreload) {
        mDisableJumpPreload = disableJumpPreload;
    }

    public void setDisableScrollPreload(boolean disableScrollPreload) {
        mDisableScrollPreload = disableScrollPreload;
    }

    public void setEnableBackgroundPlay(boolean enableBackgroundPlay) {
        mEnableBackgroundPlay = enableBackgroundPlay;
    }

    public void setEnableLiveRoomHorizontalScroll(boolean enableLiveRoomHorizontalScroll) {
        mEnableLiveRoomHorizontalScroll = enableLiveRoomHorizontalScroll;
    }

    public void setLivePlayOverTime(long livePlayOverTime) {
        mLivePlayOverTime = livePlayOverTime;
    }

    public void setNeedImei(boolean needImei) {
        mIsNeedImei = needImei;
    }

    public void setNeedJumpToSdkHomePage(boolean needJumpToSdkHomePage) {
        mIsNeedJumpToSdkHomePage = needJumpToSdkHomePage;
    }

    public void setNeedLocate(boolean needLocate) {
        mIsNeedLocate = needLocate;
    }

    public void setNeedVoiceRoom(boolean needVoiceRoom) {
        mIsNeedVoiceRoom = needVoiceRoom;
    }

    /**
     * Stores any int unchecked, so a value other than OPEN or CLOSE is kept as given.
     */
    public void setNewPollingStrategySwitch(int newPollingStrategySwitch) {
        mNewPollingStrategySwitch = newPollingStrategySwitch;
    }

    public void setNotSetTimeStampSwitch(int notSetTimeStampSwitch) {
        mNotSetTimeStampSwitch = notSetTimeStampSwitch;
    }

    /**
     * Stores any int; the meaning of OPEN is described on the field.
     */
    public void setFromFilterSwitch(int fromFilterSwitch) {
        mFromFilterSwitch = fromFilterSwitch;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setPlayerParams(PlayerParams playerParams) {
        mPlayerParams = playerParams;
    }

    public void setWriteLog(int writeLog) {
        mWriteLog = writeLog;
    }

    /**
     * Each setter returns this so calls chain before build(). Each build() makes a new
     * LiveInitConfig from the builder's current values, so one Builder can produce several
     * configs, and later builder changes do not alter configs already built. The exception is
     * PlayerParams, whose object is shared by reference.
     */
    @Keep
    public static class Builder {
        private boolean mIsNeedLocate;
        /**
         * Builder defaults IMEI, voice room and home-page jump to true. A config from build()
         * therefore differs from one made with false constructor arguments unless these are turned
         * off explicitly.
         */
        private boolean mIsNeedImei = true;
        private boolean mIsBasicModel;
        private boolean mIsNeedVoiceRoom = true;
        private boolean mIsNeedJumpToSdkHomePage = true;
        private String mPackageName;

        /**
         * 是否禁用点击预加载打开直播间
         */
        private boolean mDisableJumpPreload;

        /**
         * 是否禁用滑动预加载打开直播间
         */
        private boolean mDisableScrollPreload;

        /**
         * 后台播放开关
         */
        private boolean mEnableBackgroundPlay;

        /**
         * 新的直播间间隔轮训策略 {@link LiveInitConfig#OPEN and CLOSE } 默认关闭
         */
        private int mNewPollingStrategySwitch = LiveInitConfig.CLOSE;

        /**
         * 未设置时间戳时是否停止轮询 {@link LiveInitConfig#OPEN and CLOSE} 默认关闭
         */
        private int mNotSetTimeStampSwitch = LiveInitConfig.CLOSE;

        /**
         * Defaults to CLOSE, so filtering stays off until setFromFilterSwitch(OPEN) is called.
         */
        private int mFromFilterSwitch = LiveInitConfig.CLOSE;

        /**
         * 是否开启写文件 {@link LiveInitConfig#OPEN and  CLOSE}
         */
        private int mWriteLog;

        /**
         * 是否支持横屏滑动直播间
         */
        private boolean mEnableLiveRoomHorizontalScroll;


        /**
         * 视频播放overtime
         */
        private long mLivePlayOverTime;

        /**
         * 播放器参数
         */
        private PlayerParams mPlayerParams;

        /**
         * Each call returns a fresh instance through the Builder constructor below.
         */
        public LiveInitConfig build() {
            return new LiveInitConfig(this);
        }

        public Builder setBasicModel(boolean isBasicMode) {
            mIsBasicModel = isBasicMode;
            return this;
        }

        /**
         * 默认false，不禁点击预加载打开直播间
         */
        public Builder setDisableJumpPreload(boolean disableJumpPreload) {
            mDisableJumpPreload = disableJumpPreload;
            return this;
        }

        /**
         * 默认false，不禁滑动预加载打开直播间
         */
        public Builder setDisableScrollPreload(boolean disableScrollPreload) {
            mDisableScrollPreload = disableScrollPreload;
            return this;
        }

        public Builder setEnableBackgroundPlay(boolean enableBackgroundPlay) {
            mEnableBackgroundPlay = enableBackgroundPlay;
            return this;
        }

        public Builder setEnableLiveRoomHorizontalScroll(boolean enableLiveRoomHorizontalScroll) {
            mEnableLiveRoomHorizontalScroll = enableLiveRoomHorizontalScroll;
            return this;
        }

        /**
         * Named differently from LiveInitConfig.setWriteLog and takes an int switch, not a
         * boolean, so pass OPEN or CLOSE.
         */
        public Builder setEnableWriteLog(int writeLog) {
            this.mWriteLog = writeLog;
            return this;
        }

        /**
         * Stored unchecked, so a zero or negative value passes straight into the config.
         */
        public Builder setLivePlayOverTime(long livePlayOverTime) {
            this.mLivePlayOverTime = livePlayOverTime;
            return this;
        }

        /**
         * Only passing false turns IMEI off, because the builder starts with it on.
         */
        public Builder setNeedImei(boolean needImei) {
            mIsNeedImei = needImei;
            return this;
        }

        public Builder setNeedJumpToSdkHomePage(boolean needJumpToSdkHomePage) {
            mIsNeedJumpToSdkHomePage = needJumpToSdkHomePage;
            return this;
        }

        public Builder setNeedLocate(boolean needLocate) {
            mIsNeedLocate = needLocate;
            return this;
        }

        public Builder setNeedVoiceRoom(boolean needVoiceRoom) {
            mIsNeedVoiceRoom = needVoiceRoom;
            return this;
        }

        /**
         * 新的直播间间隔轮训策略 {@link LiveInitConfig#OPEN and CLOSE}，默认为0
         */
        public Builder setNewPollingStrategySwitch(int pollingStrategySwitch) {
            mNewPollingStrategySwitch = pollingStrategySwitch;
            return this;
        }

        /**
         * 未设置时间戳时是否停止轮询 {@link LiveInitConfig#OPEN and CLOSE}
         *
         * @param notSetTimeStampSwitch 默认0
         */
        public Builder setNotSetTimeStampSwitch(int notSetTimeStampSwitch) {
            mNotSetTimeStampSwitch = notSetTimeStampSwitch;
            return this;
        }

        /**
         * Accepts any int; use OPEN or CLOSE.
         */
        public Builder setFromFilterSwitch(int fromFilterSwitch) {
            mFromFilterSwitch = fromFilterSwitch;
            return this;
        }

        public Builder setPackageName(String packageName) {
            mPackageName = packageName;
            return this;
        }

        /**
         * Keeps the reference, so every config built afterwards shares this same PlayerParams
         * object.
         */
        public Builder setPlayerParams(PlayerParams playerParams) {
            this.mPlayerParams = playerParams;
            return this;
        }
    }

    /**
     * Sets only the five listed flags. The package name and player params stay null, the other
     * booleans false, and the int switches and overtime 0.
     */
    public LiveInitConfig(boolean isNeedLocate, boolean needImei, boolean isBasicModel,
                          boolean isNeedVoiceRoom, boolean isNeedJumpToSdkHomePage) {
        this.mIsNeedLocate = isNeedLocate;
        this.mIsNeedImei = needImei;
        this.mIsBasicModel = isBasicModel;
        this.mIsNeedVoiceRoom = isNeedVoiceRoom;
        this.mIsNeedJumpToSdkHomePage = isNeedJumpToSdkHomePage;
    }

    /**
     * Same as the five-flag constructor, plus the package name.
     */
    public LiveInitConfig(boolean isNeedLocate, boolean needImei, boolean isBasicModel,
                          boolean isNeedVoiceRoom, boolean isNeedJumpToSdkHomePage, String packageName) {
        this.mIsNeedLocate = isNeedLocate;
        this.mIsNeedImei = needImei;
        this.mIsBasicModel = isBasicModel;
        this.mIsNeedVoiceRoom = isNeedVoiceRoom;
        this.mIsNeedJumpToSdkHomePage = isNeedJumpToSdkHomePage;
        this.mPackageName = packageName;
    }

    /**
     * Copies the builder field by field, so any field added to Builder also needs a line here, or
     * it keeps its default in every built config.
     */
    public LiveInitConfig(Builder builder) {
        mIsNeedLocate = builder.mIsNeedLocate;
        mIsNeedImei = builder.mIsNeedImei;
        mIsBasicModel = builder.mIsBasicModel;
        mIsNeedVoiceRoom = builder.mIsNeedVoiceRoom;
        mIsNeedJumpToSdkHomePage = builder.mIsNeedJumpToSdkHomePage;
        mPackageName = builder.mPackageName;
        mDisableScrollPreload = builder.mDisableScrollPreload;
        mDisableJumpPreload = builder.mDisableJumpPreload;
        mEnableBackgroundPlay = builder.mEnableBackgroundPlay;
        // Copies the reference, not the object, so later changes made through it are seen by both
        // the builder and this config.
        mPlayerParams = builder.mPlayerParams;
        mNewPollingStrategySwitch = builder.mNewPollingStrategySwitch;
        mNotSetTimeStampSwitch = builder.mNotSetTimeStampSwitch;
        mFromFilterSwitch = builder.mFromFilterSwitch;
        mWriteLog = builder.mWriteLog;
        mEnableLiveRoomHorizontalScroll = builder.mEnableLiveRoomHorizontalScroll;
        mLivePlayOverTime = builder.mLivePlayOverTime;
    }
}
