/*
 * Serializable holder for everything the detection result screen shows, assembled through the
 * nested ResultActivityDataBuilder. A caller gets a builder from builder(), fills it with the
 * chained setters or the void setters ending in 2, and calls build(). The constructor then copies
 * each builder field into the matching m-field through the builder's static getters. The built
 * object stays mutable, and its own setters can change most fields afterwards. Reference fields
 * such as the header and the beans point to the same instances the builder held.
 */
package com.vivo.space.fenlalin.result;

import com.vivo.space.fenlalin.data.HotCheckResultBean;
import com.vivo.space.fenlalin.result.viewholder.data.BatteryHealthBean;
import com.vivo.space.fenlalin.result.viewholder.data.ElectricQuantityBean;
import com.vivo.space.fenlalin.result.viewholder.data.LagCrashBean;
import com.vivo.space.fenlalin.result.viewholder.data.PowerRankingBean;
import com.vivo.space.fenlalin.result.viewholder.data.RepairServiceBean;
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData;
import com.vivo.space.fenlalin.result.viewholder.data.ResultItemDetailBean;
import com.vivo.space.fenlalin.result.viewholder.data.TemperatureBean;

import java.io.Serializable;

/**
 * @Desc：检测结果页数据实体
 */
public class ResultActivityData implements Serializable {

    /**
     * Fixed serialization id. Changing it makes previously serialized instances unreadable by
     * standard Java deserialization.
     */
    private static final long serialVersionUID = -4580794530858282913L;
    /**
     * 一级页面标题
     */
    private String mTroubleItemName;
    /**
     * 一级页面参数
     */
    private int mTroubleItemId;
    /**
     * Copied from the builder's firstLevel. This class stores the value and never interprets it.
     */
    private int mFirstLevel;
    /**
     * The two counts are taken as given: nothing in this class relates mFailNum to mCheckTotalNum
     * or rejects negative values.
     */
    private int mFailNum;
    private int mCheckTotalNum;
    /**
     * 结果页header view 数据
     */
    private ResultHeaderData mHeaderData;
    /**
     * item 列表数据（二级页面）
     */
    private ResultItemDetailBean mItemDetailData;
    /**
     * 电池数据
     */
    private ElectricQuantityBean mElectricQuantityBean;

    /**
     * 电池耗电排行
     */
    private PowerRankingBean mPowerRankingBean;
    /**
     * 卡顿崩溃
     */
    private LagCrashBean mLagCrashBean;
    /**
     * 服务网点
     */
    private boolean mShowServiceCenter;
    /**
     * 服务网点数据
     */
    private RepairServiceBean mRepairServiceData;
    /**
     * 优惠购机/尊享换新
     */
    private boolean mShowRenewPhone;
    /**
     * 专家建议
     */
    private boolean mShowSuggest;
    /**
     * 保险数据
     */
    private boolean mShowInsurance;
    /**
     * 热点问题
     */
    private boolean mShowHotQuestion;
    /**
     * 云反馈
     */
    private boolean mShowFeedback;
    /**
     * 从哪个源头进入
     */
    private int mFromSource;

    private BatteryHealthBean mBatteryHealthBean;

    /**
     * There is a getter but no setter for this field on this class, so its value can only come
     * from the builder's setTemperatureBean.
     */
    private TemperatureBean mTemperatureBean;

    /**
     * 热点检测
     */
    private HotCheckResultBean mHotCheckResultBean;

    /**
     * Null unless the builder's setLinkUrl or setLinkUrl2 was called, or setLinkUrl is called on
     * this object later.
     */
    private String mLinkUrl;

    /**
     * Copies each builder field by plain assignment, so nested objects are shared with the builder
     * rather than duplicated. Builder calls made after this constructor do not change this
     * instance's fields. Fields never set on the builder arrive as Java defaults: null, 0 or
     * false.
     */
    public ResultActivityData(ResultActivityDataBuilder resultActivityDataBuilder) {
        mTroubleItemName = ResultActivityDataBuilder.getTroubleItemName2(resultActivityDataBuilder);
        mTroubleItemId = ResultActivityDataBuilder.getTroubleItemId2(resultActivityDataBuilder);
        mFirstLevel = ResultActivityDataBuilder.getFirstLevel2(resultActivityDataBuilder);
        mCheckTotalNum = ResultActivityDataBuilder.getCheckTotalNum2(resultActivityDataBuilder);
        mFailNum = ResultActivityDataBuilder.getFailNum2(resultActivityDataBuilder);
        mHeaderData = ResultActivityDataBuilder.getHeaderData2(resultActivityDataBuilder);
        mItemDetailData = ResultActivityDataBuilder.getItemDetailData2(resultActivityDataBuilder);
        mElectricQuantityBean = ResultActivityDataBuilder.getElectricQuantityBean2(resultActivityDataBuilder);
        mPowerRankingBean = ResultActivityDataBuilder.getPowerRankingBean2(resultActivityDataBuilder);
        mLagCrashBean = ResultActivityDataBuilder.getLagCrashBean2(resultActivityDataBuilder);
        mShowSuggest = ResultActivityDataBuilder.isShowSuggest2(resultActivityDataBuilder);
        mShowServiceCenter = ResultActivityDataBuilder.isShowServiceCenter2(resultActivityDataBuilder);
        mRepairServiceData = ResultActivityDataBuilder.getRepairServiceData2(resultActivityDataBuilder);
        // The builder has no insurance field, so every built instance starts with insurance
        // hidden. Only setShowInsurance on this object can turn it on.
        mShowInsurance = false;
        mShowHotQuestion = ResultActivityDataBuilder.isShowHotQuestion2(resultActivityDataBuilder);
        mShowRenewPhone = ResultActivityDataBuilder.isShowRenewPhone2(resultActivityDataBuilder);
        mShowFeedback = ResultActivityDataBuilder.isShowFeedback2(resultActivityDataBuilder);
        mFromSource = ResultActivityDataBuilder.getFromSource2(resultActivityDataBuilder);
        mBatteryHealthBean = ResultActivityDataBuilder.getBatteryHealthBean2(resultActivityDataBuilder);
        mTemperatureBean = ResultActivityDataBuilder.getTemperatureBean2(resultActivityDataBuilder);
        mHotCheckResultBean = ResultActivityDataBuilder.getHotCheckResultBean2(resultActivityDataBuilder);
        mLinkUrl = ResultActivityDataBuilder.getLinkUrl2(resultActivityDataBuilder);
    }

    public String getTroubleItemName() {
        return mTroubleItemName;
    }

    public int getTroubleItemId() {
        return mTroubleItemId;
    }

    public int getFirstLevel() {
        return mFirstLevel;
    }

    public ResultHeaderData getHeaderData() {
        return mHeaderData;
    }

    public ResultItemDetailBean getItemDetailData() {
        return mItemDetailData;
    }

    public ElectricQuantityBean getElectricQuantityBean() {
        return mElectricQuantityBean;
    }

    public PowerRankingBean getPowerRankingBean() {
        return mPowerRankingBean;
    }

    public LagCrashBean getLagCrashBean() {
        return mLagCrashBean;
    }

    public boolean isShowSuggest() {
        return mShowSuggest;
    }

    public boolean isShowInsurance() {
        return mShowInsurance;
    }

    public boolean isShowHotQuestion() {
        return mShowHotQuestion;
    }

    public boolean isShowFeedback() {
        return mShowFeedback;
    }

    public int getFromSource() {
        return mFromSource;
    }

    public BatteryHealthBean getBatteryHealthBean() {
        return mBatteryHealthBean;
    }

    public TemperatureBean getTemperatureBean() {
        return mTemperatureBean;
    }

    /**
     * Returns a new builder on each call; nothing here caches or reuses builders.
     */
    public static ResultActivityDataBuilder builder() {
        return new ResultActivityDataBuilder();
    }

    /**
     * Collects values before build() in three styles: void setters with a trailing 2, chained
     * setters that return this, and mark methods that can only switch a flag on. For any one field
     * the last call wins, whichever style made it. The static getters ending in 2 take the builder
     * as an argument and are what the outer constructor reads through.
     */
    public static final class ResultActivityDataBuilder {

        private String troubleItemName;
        private int troubleItemId;
        private int firstLevel;
        private int checkTotalNum;
        private int failNum;
        private ResultHeaderData headerData;
        private ResultItemDetailBean itemDetailData;
        private ElectricQuantityBean electricQuantityBean;
        private PowerRankingBean powerRankingBean;
        private LagCrashBean lagCrashBean;
        private boolean showServiceCenter;
        private boolean showSuggest;
        private boolean showRenewPhone;
        private RepairServiceBean repairServiceData;
        /**
         * showHotQuestion and showFeedback have no general setter. They can only be set to true
         * through markShowHotQuestion and markShowFeedback, and once marked a builder cannot clear
         * them.
         */
        private boolean showHotQuestion;
        private boolean showFeedback;
        private int fromSource;
        private BatteryHealthBean batteryHealthBean;
        private TemperatureBean temperatureBean;
        private HotCheckResultBean hotCheckResultBean;
        private String linkUrl;

        /**
         * The static accessors return the raw field, including null, 0 or false when that field
         * was never set.
         */
        static BatteryHealthBean getBatteryHealthBean2(
                ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.batteryHealthBean;
        }

        static int getCheckTotalNum2(ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.checkTotalNum;
        }

        static ElectricQuantityBean getElectricQuantityBean2(
                ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.electricQuantityBean;
        }

        static int getFailNum2(ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.failNum;
        }

        static int getFirstLevel2(ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.firstLevel;
        }

        static int getFromSource2(ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.fromSource;
        }

        static ResultHeaderData getHeaderData2(
                ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.headerData;
        }

        static HotCheckResultBean getHotCheckResultBean2(
                ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.hotCheckResultBean;
        }

        static ResultItemDetailBean getItemDetailData2(
                ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.itemDetailData;
        }

        static LagCrashBean getLagCrashBean2(ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.lagCrashBean;
        }

        static String getLinkUrl2(ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.linkUrl;
        }

        static PowerRankingBean getPowerRankingBean2(
                ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.powerRankingBean;
        }

        static RepairServiceBean getRepairServiceData2(
                ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.repairServiceData;
        }

        static boolean isShowFeedback2(ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.showFeedback;
        }

        static boolean isShowHotQuestion2(ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.showHotQuestion;
        }

        static boolean isShowRenewPhone2(ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.showRenewPhone;
        }

        static boolean isShowServiceCenter2(
                ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.showServiceCenter;
        }

        static boolean isShowSuggest2(ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.showSuggest;
        }

        static TemperatureBean getTemperatureBean2(
                ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.temperatureBean;
        }

        static int getTroubleItemId2(ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.troubleItemId;
        }

        static String getTroubleItemName2(ResultActivityDataBuilder resultActivityDataBuilder) {
            return resultActivityDataBuilder.troubleItemName;
        }

        /**
         * The void setters return nothing, so they cannot be chained. electricQuantityBean,
         * lagCrashBean, batteryHealthBean and showRenewPhone are set only in this form, so a
         * chained expression must stop to set them.
         */
        public final void setCheckTotalNum2(int param) {
            checkTotalNum = param;
        }

        public final void setElectricQuantityBean2(ElectricQuantityBean electricQuantityBean) {
            this.electricQuantityBean = electricQuantityBean;
        }

        public final void setFailNum2(int failNum) {
            this.failNum = failNum;
        }

        public final void setFirstLevel2(int firstLevel) {
            this.firstLevel = firstLevel;
        }

        public final void setHeaderData2(ResultHeaderData headerData) {
            this.headerData = headerData;
        }

        public final void setItemDetailData2(ResultItemDetailBean itemDetailData) {
            this.itemDetailData = itemDetailData;
        }

        public final void setLagCrashBean2(LagCrashBean lagCrashBean) {
            this.lagCrashBean = lagCrashBean;
        }

        public final void setLinkUrl2(String str) {
            this.linkUrl = str;
        }

        public final void setPowerRankingBean2(PowerRankingBean powerRankingBean) {
            this.powerRankingBean = powerRankingBean;
        }

        public final void setRepairServiceData2(RepairServiceBean repairServiceData) {
            this.repairServiceData = repairServiceData;
        }

        public final void setBatteryHealthBean2(BatteryHealthBean batteryHealthBean) {
            this.batteryHealthBean = batteryHealthBean;
        }

        public final void setFromSource2(int fromSource) {
            this.fromSource = fromSource;
        }

        public final void setHotCheckResultBean2(HotCheckResultBean hotCheckResultBean) {
            this.hotCheckResultBean = hotCheckResultBean;
        }

        /**
         * This is the only setter for temperatureBean. It is chained and has no void variant.
         */
        public final ResultActivityDataBuilder setTemperatureBean(TemperatureBean temperatureBean) {
            this.temperatureBean = temperatureBean;
            return this;
        }

        /**
         * Can only switch the flag on; calling it twice has the same effect as calling it once.
         */
        public final ResultActivityDataBuilder markShowFeedback() {
            this.showFeedback = true;
            return this;
        }

        /**
         * Same one-way switch as markShowFeedback, applied to the hot-question flag.
         */
        public final ResultActivityDataBuilder markShowHotQuestion() {
            this.showHotQuestion = true;
            return this;
        }

        public final void setShowRenewPhone2(boolean showRenewPhone) {
            this.showRenewPhone = showRenewPhone;
        }

        public final void setShowServiceCenter2(boolean showServiceCenter) {
            this.showServiceCenter = showServiceCenter;
        }

        public final void setShowSuggest2(boolean showSuggest) {
            this.showSuggest = showSuggest;
        }

        public final void setTroubleItemId2(int param) {
            troubleItemId = param;
        }

        public final void setTroubleItemName2(String param) {
            troubleItemName = param;
        }

        /**
         * Chained forms of the setters above, for callers that build in one expression.
         */
        public final ResultActivityDataBuilder setTroubleItemName(String troubleItemName) {
            this.troubleItemName = troubleItemName;
            return this;
        }

        public final ResultActivityDataBuilder setTroubleItemId(int troubleItemId) {
            this.troubleItemId = troubleItemId;
            return this;
        }

        public final ResultActivityDataBuilder setFirstLevel(int firstLevel) {
            this.firstLevel = firstLevel;
            return this;
        }

        public final ResultActivityDataBuilder setCheckTotalNum(int checkTotalNum) {
            this.checkTotalNum = checkTotalNum;
            return this;
        }

        public final ResultActivityDataBuilder setFailNum(int failNum) {
            this.failNum = failNum;
            return this;
        }

        public final ResultActivityDataBuilder setHeaderData(ResultHeaderData headerData) {
            this.headerData = headerData;
            return this;
        }

        public final ResultActivityDataBuilder setItemDetailData(ResultItemDetailBean itemDetailData) {
            this.itemDetailData = itemDetailData;
            return this;
        }

        public final ResultActivityDataBuilder setPowerRankingBean(PowerRankingBean powerRankingBean) {
            this.powerRankingBean = powerRankingBean;
            return this;
        }

        public final ResultActivityDataBuilder setShowSuggest(boolean showSuggest) {
            this.showSuggest = showSuggest;
            return this;
        }

        public final ResultActivityDataBuilder setShowServiceCenter(boolean showServiceCenter) {
            this.showServiceCenter = showServiceCenter;
            return this;
        }

        public final ResultActivityDataBuilder setRepairServiceData(RepairServiceBean repairServiceData) {
            this.repairServiceData = repairServiceData;
            return this;
        }

        public final ResultActivityDataBuilder setFromSource(int fromSource) {
            this.fromSource = fromSource;
            return this;
        }

        public final ResultActivityDataBuilder setHotCheckResultBean(HotCheckResultBean hotCheckResultBean) {
            this.hotCheckResultBean = hotCheckResultBean;
            return this;
        }

        public final ResultActivityDataBuilder setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        /**
         * Each call creates a new ResultActivityData from the builder's current values, so one
         * builder can produce several instances. Later builder changes do not reach instances
         * already built, although nested objects are shared by reference.
         */
        public final ResultActivityData build() {
            return new ResultActivityData(this);
        }
    }

    /**
     * Builds a debug string by concatenation. Nested beans print through their own toString, the
     * trouble item name is wrapped in single quotes, and null references print as "null".
     */
    @Override
    public String toString() {
        return "ResultActivityData{" + "mTroubleItemName='" + mTroubleItemName + '\''
                + ", mTroubleItemId=" + mTroubleItemId + ", mFirstLevel=" + mFirstLevel
                + ", mFailNum=" + mFailNum + ", mHeaderData=" + mHeaderData
                + ", mItemDetailData=" + mItemDetailData + ", mElectricQuantityBean=" + mElectricQuantityBean
                + ", mPowerRankingBean=" + mPowerRankingBean + ", mLagCrashBean=" + mLagCrashBean
                + ", mShowSuggest=" + mShowSuggest + ", mShowServiceCenter=" + mShowServiceCenter
                + ", mRepairServiceData=" + mRepairServiceData
                + ", mShowInsurance=" + mShowInsurance + ", mShowHotQuestion=" + mShowHotQuestion
                + ", mShowRenewPhone=" + mShowRenewPhone + ", mShowFeedback=" + mShowFeedback
                + ", mFromSource=" + mFromSource + ", mHotCheckResultBean=" + mHotCheckResultBean
                + ", mLinkUrl=" + mLinkUrl + '}';
    }

    /**
     * The setters on the built object change only this instance, never the builder it came from,
     * so a caller can adjust values after build().
     */
    public void setTroubleItemId(int troubleItemId) {
        this.mTroubleItemId = troubleItemId;
    }

    public void setTroubleItemName(String troubleItemName) {
        this.mTroubleItemName = troubleItemName;
    }

    public void setFirstLevel(int firstLevel) {
        this.mFirstLevel = firstLevel;
    }

    public int getFailNum() {
        return mFailNum;
    }

    public void setFailNum(int failNum) {
        this.mFailNum = failNum;
    }

    public void setHeaderData(ResultHeaderData headerData) {
        this.mHeaderData = headerData;
    }

    public void setItemDetailData(ResultItemDetailBean itemDetailData) {
        this.mItemDetailData = itemDetailData;
    }

    public void setElectricQuantityBean(ElectricQuantityBean electricQuantityBean) {
        this.mElectricQuantityBean = electricQuantityBean;
    }

    public void setPowerRankingBean(PowerRankingBean powerRankingBean) {
        this.mPowerRankingBean = powerRankingBean;
    }

    public void setLagCrashBean(LagCrashBean lagCrashBean) {
        this.mLagCrashBean = lagCrashBean;
    }

    public void setShowSuggest(boolean showSuggest) {
        this.mShowSuggest = showSuggest;
    }

    /**
     * Apart from direct assignment in this class, this is the only way isShowInsurance can return
     * true.
     */
    public void setShowInsurance(boolean showInsurance) {
        this.mShowInsurance = showInsurance;
    }

    public void setShowHotQuestion(boolean showHotQuestion) {
        this.mShowHotQuestion = showHotQuestion;
    }

    public void setShowFeedback(boolean showFeedback) {
        this.mShowFeedback = showFeedback;
    }

    public void setFromSource(int fromSource) {
        this.mFromSource = fromSource;
    }

    public void setBatteryHealthBean(BatteryHealthBean batteryHealthBean) {
        this.mBatteryHealthBean = batteryHealthBean;
    }

    public int getCheckTotalNum() {
        return mCheckTotalNum;
    }

    public void setCheckTotalNum(int checkTotalNum) {
        mCheckTotalNum = checkTotalNum;
    }

    public HotCheckResultBean getHotCheckResultBean() {
        return mHotCheckResultBean;
    }

    public void setHotCheckResultBean(HotCheckResultBean hotCheckResultBean) {
        mHotCheckResultBean = hotCheckResultBean;
    }

    public boolean isShowServiceCenter() {
        return mShowServiceCenter;
    }

    public void setShowServiceCenter(boolean showServiceCenter) {
        mShowServiceCenter = showServiceCenter;
    }

    public boolean isShowRenewPhone() {
        return mShowRenewPhone;
    }

    public void setShowRenewPhone(boolean showRenewPhone) {
        mShowRenewPhone = showRenewPhone;
    }

    public RepairServiceBean getRepairServiceData() {
        return mRepairServiceData;
    }

    public void setRepairServiceData(RepairServiceBean repairServiceData) {
        mRepairServiceData = repairServiceData;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }
}
