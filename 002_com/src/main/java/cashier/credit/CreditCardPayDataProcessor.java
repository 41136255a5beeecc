/*
 * Keeps the data behind a credit-card installment picker. It copies the sub ways of the cashier's
 * first UMPAYER_CREDIT pay way into a source list, keeps the installment fee data and the coupon
 * list, and derives a display list in which sub ways and installments carry checked flags.
 * initData must run first: it fills the source lists, sets each card's amount-limit status, and
 * picks the starting sub way, installment and coupon by one of two paths. loadSubWayListByCoupon
 * and clearCouponToInstallments later rebuild the display list from copies of the source list. The
 * chosen sub way, installment and coupon sit in shared fields read through the getters, and
 * updateCheckedState and getDefaultCheckedSubWay write the display list back onto the
 * UMPAYER_CREDIT pay way of the stored CashierInfo.
 */
package cashier.credit;

import android.text.TextUtils;

import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.space.lib.utils.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import payment.bean.CashierInfo;
import payment.bean.InstallmentConfig;
import payment.bean.InstallmentFeeResponse;
import payment.bean.PayWay;
import payment.bean.SubWay;

/**
 * Each public method reads and updates the same instance fields, so the result of one call depends
 * on what earlier calls left there, above all initData.
 */
public final class CreditCardPayDataProcessor {

    // 可领取的优惠券
    private ArrayList<CouponsBean> mCouponList;
    // 源数据：支持信用卡支付的子支付方式列表
    private final ArrayList<SubWay> mDefaultSubwayList;
    // 源数据：期数手续费数据
    private final ArrayList<InstallmentFeeResponse.InstallmentFeeData> mInstallmentFeeList;
    // 根据源数据和优惠券，需要展示的子支付方式和期数手续费数据列表
    private List<SubWay> mSubwayListToShow;
    // 已选择的支付方式
    private SubWay mCheckedSubWay;
    // 已选择的期数支付
    private InstallmentConfig mCheckedInstallment;
    // 已选择的优惠券
    private CouponsBean mCheckedCoupon;
    /**
     * Only the reference is kept. updateCreditSubWays sets the current sub way list onto its
     * UMPAYER_CREDIT pay ways and does nothing until initData has stored it.
     */
    private CashierInfo mCashierInfo;

    /**
     * Lists start empty and the checked fields start null, so before initData the getters answer
     * an empty list or null.
     */
    public CreditCardPayDataProcessor() {
        mCouponList = new ArrayList<>();
        mDefaultSubwayList = new ArrayList<>();
        mInstallmentFeeList = new ArrayList<>();
        mSubwayListToShow = new ArrayList<>();
    }

    /**
     * Returns null, not an empty list, for null or empty input; otherwise it returns a new list of
     * SubWay.copy() results in the same order. Callers check that the source list is non-empty
     * first, so the result is non-null wherever they dereference it.
     */
    private static ArrayList<SubWay> copySubWays(ArrayList<SubWay> orignal) {
        if (orignal == null || orignal.isEmpty()) {
            return null;
        }
        ArrayList<SubWay> result = new ArrayList<>();
        for (SubWay subWay : orignal) {
            result.add(subWay.copy());
        }
        return result;
    }

    /**
     * Without a usable coupon the first config is chosen. With one, configs are scanned from the
     * last index down, and the first whose period number is at most the coupon's gets the coupon
     * bound and is returned. For example, with configs of periods 3, 6 and 12 in that order and a
     * coupon of period 6, 12 is skipped and 6 is returned with the coupon. If none fits, the first
     * config comes back without a coupon; a null sub way or one with no configs gives null.
     */
    private static InstallmentConfig selectInstallment(CouponsBean coupon, SubWay subWay) {
        if (subWay == null || subWay.getInstallmentConfigs() == null
                || subWay.getInstallmentConfigs().isEmpty()) {
            return null;
        }
        List<InstallmentConfig> configs = subWay.getInstallmentConfigs();
        int periodNum;
        if (coupon == null || !coupon.isUsable()) {
            return configs.get(0);
        } else {
            for (int i = configs.size() - 1; i >= 0; i--) {
                InstallmentConfig config = configs.get(i);
                periodNum = config.getPeriodNum();
                if (periodNum <= coupon.getPeriodNum()) {
                    config.setCoupon(coupon);
                    return config;
                }
            }
            return configs.get(0);
        }
    }

    /**
     * Returns the first entry that isSameSubWay matches, or the first entry when nothing matches,
     * which includes a null selectWay since isSameSubWay is false for null. It returns null only
     * for an empty list, and the list itself must not be null.
     */
    private static SubWay findSubWay(SubWay selectWay, List<SubWay> subways) {
        if (subways.isEmpty()) {
            return null;
        }
        for (SubWay subWay : subways) {
            if (isSameSubWay(subWay, selectWay)) {
                return subWay;
            }
        }
        return subways.get(0);
    }

    /**
     * Sets the checked flag on every entry whose isDefault is "1" and clears it on the rest. The
     * returned entry is the last flagged one, or the first entry (then checked) when none is
     * flagged. The list, flags included, is then written onto the cashier's UMPAYER_CREDIT pay
     * way; null or empty input returns null without writing anything.
     */
    private SubWay getDefaultCheckedSubWay(List<SubWay> subWayList) {
        LogUtils.d("CreditCardPayDataProcessor", "getDefaultCheckedSubWay()");
        SubWay result = null;
        if (subWayList == null || subWayList.isEmpty()) {
            return result;
        }
        for (int i = 0; i < subWayList.size(); i++) {
            SubWay subWay = subWayList.get(i);
            if ("1".equals(subWay.getIsDefault())) {
                // 子支付方式的默认选中，为默认信用卡。信用卡之间为单选关系。
                subWay.setChecked(true);
                result = subWay;
                LogUtils.d("CreditCardPayDataProcessor", "getDefaultCheckedSubWay() get the real default subway");
            } else {
                subWay.setChecked(false);
            }
        }
        if (result == null) {
            // 信用卡之间的默认关系，如果没有默认信用卡，则取第一个为默认
            result = subWayList.get(0);
            result.setChecked(true);
            LogUtils.d("CreditCardPayDataProcessor", "getDefaultCheckedSubWay() get the first subway as default");
        }
        updateCreditSubWays(subWayList);
        return result;
    }

    /**
     * Both sides need a non-empty payment way code. When other has a card number, bank card id,
     * payment way code and card number must all match; otherwise only code and card number are
     * compared, so the result depends on which argument carries the card number. TextUtils.equals
     * treats null and "" as different, so a null card number on one side and an empty one on the
     * other do not match.
     */
    public static boolean isSameSubWay(SubWay subWay, SubWay other) {
        LogUtils.d("CreditCardPayDataProcessor", "isSameSubWay()");
        if (subWay == null || TextUtils.isEmpty(subWay.getPaymentWayCode())
                || other == null || TextUtils.isEmpty(other.getPaymentWayCode())) {
            return false;
        }
        if (!TextUtils.isEmpty(other.getCardNo())) {
            if (TextUtils.equals(other.getBankcardId(), subWay.getBankcardId())
                    && TextUtils.equals(other.getPaymentWayCode(), subWay.getPaymentWayCode())
                    && TextUtils.equals(other.getCardNo(), subWay.getCardNo())) {
                return true;
            }
        } else {
            if (TextUtils.equals(other.getPaymentWayCode(), subWay.getPaymentWayCode())
                    && TextUtils.equals(other.getCardNo(), subWay.getCardNo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A sub way without a payment way name takes subWayName; with none to take, it is marked as an
     * empty bank entry (setEmptyBankName). A named sub way keeps its name.
     */
    public static void bindSubWayName(SubWay subWay, String subWayName) {
        if (subWay == null || !TextUtils.isEmpty(subWay.getPaymentWayName())) {
            return;
        }
        if (TextUtils.isEmpty(subWayName)) {
            subWay.setEmptyBankName();
        } else {
            subWay.setPaymentWayName(subWayName);
        }
    }

    /**
     * Records on the sub way whether payAmount lies within its credit limits, using
     * getCreditLimitMixAmount as the lower bound. An empty payAmount or an empty limit leaves the
     * status untouched. subWay must not be null, since it is read before the try block.
     */
    public static void setCreditCardEnableStatus(SubWay subWay, String payAmount) {
        LogUtils.d("CreditCardPayDataProcessor", "setCreditCardEnableStatus() payAmount=" + payAmount);

        if (TextUtils.isEmpty(payAmount)) {
            return;
        }

        if (TextUtils.isEmpty(subWay.getCreditLimitMaxAmount())
                || TextUtils.isEmpty(subWay.getCreditLimitMixAmount())) {
            return;
        }
        try {

            // BigDecimal.compareTo ignores scale, so "100" and "100.00" compare equal, and both
            // bounds are inclusive. Example: limits of 100 to 5000 give -1 for 50, 0 for 100 and
            // for 5000, and 1 for 6000. A non-numeric string throws NumberFormatException, which
            // the catch only logs, leaving the old status in place.
            BigDecimal maxAmount = new BigDecimal(subWay.getCreditLimitMaxAmount());
            BigDecimal minAmount = new BigDecimal(subWay.getCreditLimitMixAmount());
            BigDecimal totalMoney = new BigDecimal(payAmount);

            //状态：0：可用。-1：低于起付限额。1：高于限额
            if (totalMoney.compareTo(minAmount) < 0) {
                subWay.setSatisfyLimit(-1);
            } else if (totalMoney.compareTo(maxAmount) > 0) {
                subWay.setSatisfyLimit(1);
            } else {
                subWay.setSatisfyLimit(0);
            }
        } catch (Exception e) {
            LogUtils.e("CreditCardPayDataProcessor", "setEnableStatus e=", e);
        }
    }
	
	/**
     * 把子支付方式列表更新到收银台信息中的银联信用卡支付方式上
     *
     * @param creditSubWays 支持信用卡支付的子支付方式列表
     */
    private void updateCreditSubWays(List<SubWay> creditSubWays) {
        // Passes the list to setSubWays on every pay way whose code is UMPAYER_CREDIT, not only
        // the first. It has no effect while no cashier info with pay ways has been stored.
        if (mCashierInfo == null || mCashierInfo.getPayWays() == null
                || mCashierInfo.getPayWays().isEmpty()) {
            return;
        }
        for (PayWay payWay : mCashierInfo.getPayWays()) {
            if ("UMPAYER_CREDIT".equals(payWay.getPaymentWayCode())) {
                payWay.setSubWays(creditSubWays);
            }
        }
    }
	
	/**
	 * Builds a copy of rawSubway whose configs are split around checkedPeriodNum: interest-free
	 * configs with a period up to it, each rebound to coupon, and non-interest-free configs with a
	 * longer period, with no coupon. Example: checkedPeriodNum 6, with interest-free periods 3, 6,
	 * 12 and non-free periods 3, 6, 12, yields free 3, free 6 and non-free 12. Returns null when
	 * either source list is null or empty, which drops the sub way from the display list.
	 */
	private static SubWay buildSubWayWithCoupon(
            SubWay rawSubway,
            InstallmentFeeResponse.InstallmentFeeData installment,
            CouponsBean coupon,
            int checkedPeriodNum) {
        if (installment.getInterestFreeConfigs() == null || installment.getInterestFreeConfigs().isEmpty()
                || installment.getNoInterestFreeConfigs() == null || installment.getNoInterestFreeConfigs().isEmpty()) {
            return null;
        }
        // Configs are added as the fee entry's getters return them, with no copy made here, and
        // their coupon binding is changed in place.
        ArrayList<InstallmentConfig> configs = new ArrayList<>();
        for (InstallmentConfig config : installment.getInterestFreeConfigs()) {
            int periodNum = config.getPeriodNum();
            if (periodNum <= checkedPeriodNum) {
                // 免息
                config.clearCoupon();
                config.setCoupon(coupon);
                configs.add(config);
            }
        }
        for (InstallmentConfig config : installment.getNoInterestFreeConfigs()) {
            int periodNum = config.getPeriodNum();
            if (periodNum > checkedPeriodNum) {
                // 不免息
                config.clearCoupon();
                configs.add(config);
            }
        }
        SubWay copy = rawSubway.copy();
        // If no config falls on either side, for example checkedPeriodNum 6 with only a free 12
        // and a non-free 3, the copy keeps the configs it took from rawSubway. Otherwise the
        // merged list is put in InstallmentConfig's natural order.
        if (!configs.isEmpty()) {
            // 对configs重新排序
            Collections.sort(configs);
            copy.setInstallmentConfigs(configs);
        }
        return copy;
    }
	
	/**
     * 更新子支付方式列表的选中状态：子支付方式之间、子支付方式的期数之间
     *
     * @param displaySubWays     本次展示需要展示的子支付方式列表
     * @param coupon             待绑定的优惠券
     * @param checkedSubWay      选中的子支付方式
     * @param checkedInstallment 选中的期数手续费数据
     */
    private void updateCheckedState(List<SubWay> displaySubWays,
            CouponsBean coupon, SubWay checkedSubWay, InstallmentConfig checkedInstallment) {
        // Marks each display sub way checked or not by comparing it with checkedSubWay through
        // isSameSubWay. It then picks one config per sub way: with a usable coupon, the
        // highest-index config whose period fits the coupon; otherwise, the first config with the
        // same period as checkedInstallment; failing both, the first config. The list is then
        // written onto the cashier's UMPAYER_CREDIT pay way, unless the method returned early
        // here.
        if (displaySubWays == null || displaySubWays.isEmpty() || checkedSubWay == null) {
            return;
        }
        // A null config makes the loop jump straight to the next sub way. That sub way's flags are
        // left half updated, and the first-item fallback below is skipped for it.
        subWayLoop:
        for (SubWay showSubWay : displaySubWays) {
            if (isSameSubWay(showSubWay, checkedSubWay)) {
                // 子支付方式之间单选
                showSubWay.setChecked(true);
            } else {
                showSubWay.setChecked(false);
            }
            if (showSubWay == null || showSubWay.getInstallmentConfigs() == null
                    || showSubWay.getInstallmentConfigs().isEmpty()) {
                continue;
            }
            List<InstallmentConfig> configs = showSubWay.getInstallmentConfigs();
            boolean hasChecked = false;
            if (coupon != null && coupon.isUsable()) {
                // 有可用的优惠券，从后往前选中第一个不超过优惠券期数的手续费
                for (int i = configs.size() - 1; i >= 0; i--) {
                    InstallmentConfig config = configs.get(i);
                    if (config == null) {
                        // 有空数据时跳过当前子支付方式
                        continue subWayLoop;
                    }
                    int periodNum = config.getPeriodNum();
                    if (!hasChecked && periodNum <= coupon.getPeriodNum()) {
                        config.setChecked(true);
                        hasChecked = true;
                    } else {
                        config.setChecked(false);
                    }
                }
            } else {
                if (checkedInstallment != null) {
                    // 选中与checkedInstallment期数相同的手续费
                    for (InstallmentConfig config : configs) {
                        if (config == null) {
                            continue subWayLoop;
                        }
                        if (!hasChecked && config.getPeriodNum() == checkedInstallment.getPeriodNum()) {
                            config.setChecked(true);
                            hasChecked = true;
                        } else {
                            config.setChecked(false);
                        }
                    }
                }
            }
            // 如果上面没有找到需要选中的手续费，默认选中第一项
            if (!hasChecked) {
                // indexOf compares by equals, so only entries equal to the first one are checked.
                // A null entry stops the loop and leaves later flags as they were.
                for (InstallmentConfig config : configs) {
                    if (config == null) {
                        break;
                    }
                    if (configs.indexOf(config) == 0) {
                        config.setChecked(true);
                    } else {
                        config.setChecked(false);
                    }
                }
            }
        }
        updateCreditSubWays(displaySubWays);
    }
	
	/**
     * 获取已选支付方式
     */
    public SubWay getCheckedSubWay() {
        return mCheckedSubWay;
    }
    
	/**
     * 获取已选手续费
     */
    public InstallmentConfig getCheckedInstallment() {
        return mCheckedInstallment;
    }
    
	/**
     * 获取已选优惠券
     */
    public CouponsBean getCheckedCoupon() {
        return mCheckedCoupon;
    }
    
	/**
     * 获取子支付方式在列表中的索引
     *
     * @param subWay    子支付方式
     * @return 在列表中的索引
     */
    public int getSubWayIndex(SubWay subWay) {
        // Looks the sub way up in the display list, first by indexOf (equals) and then by
        // isSameSubWay, and returns the index of the first match. Gives -1 for a null argument, a
        // null or empty list, or no match.
        if (subWay != null) {
            if (mSubwayListToShow != null && !mSubwayListToShow.isEmpty()) {
                int index = mSubwayListToShow.indexOf(subWay);
                if (index >= 0) {
                    return index;
                }
                for (SubWay showSubWay : mSubwayListToShow) {
                    if (isSameSubWay(showSubWay, subWay)) {
                        return mSubwayListToShow.indexOf(showSubWay);
                    }
                }
            }
        }
        return -1;
    }
	/**
     * 清除信用卡列表子支付方式期数上的优惠券
     * 并根据当前已选中的子支付方式和期数重新选择子支付方式和期数
     *
     * @param checkedSubWay 当前已选中的子支付方式
     * @param checkedInstallmentConfig      当前已选中的手续费（用户选中的）
     * @return 更新后的带每期手续费的子支付方式信息列表，可能为null
     */
    public List<SubWay> clearCouponToInstallments(SubWay checkedSubWay,
            InstallmentConfig checkedInstallmentConfig) {
        // Returns null without changing any field when there is no source data. Otherwise the
        // display list is replaced by fresh copies of the source list before their coupons are
        // cleared.
        if (mDefaultSubwayList == null || mDefaultSubwayList.isEmpty()) {
            return null;
        }
        // 创建副本，保证源数据不变
        mSubwayListToShow = copySubWays(mDefaultSubwayList);
        LogUtils.d("CreditCardPayDataProcessor", "clearCouponToInstallments()");
        // 需要清除优惠券
        if (mSubwayListToShow != null && !mSubwayListToShow.isEmpty()) {
            for (SubWay displaySubWay : mSubwayListToShow) {
                if (displaySubWay == null || displaySubWay.getInstallmentConfigs() == null
                        || displaySubWay.getInstallmentConfigs().isEmpty()) {
                    continue;
                }
                List<InstallmentConfig> configs = displaySubWay.getInstallmentConfigs();
                // 所有子支付方式下清除期数优惠券
                for (InstallmentConfig config : configs) {
                    if (config == null) {
                        continue;
                    }
                    // 清除所有期数优惠券
                    config.clearCoupon();
                }
            }
        }
        SubWay selectSubWayBefore = null;
        // The loop does not break, so when several entries match, the last one is selected; if
        // none matches, or checkedSubWay is null, the first entry is used.
        for (SubWay withInstallmentSubWay : mSubwayListToShow) {
            if (!isSameSubWay(withInstallmentSubWay, checkedSubWay)) {
                continue;
            }
            selectSubWayBefore = withInstallmentSubWay;
        }
        if (selectSubWayBefore == null) {
            // 找不到对应的当前支付方式，取第一个
            selectSubWayBefore = mSubwayListToShow.get(0);
        }
        mCheckedSubWay = selectSubWayBefore;
        // Without a given installment, selectInstallment with no coupon yields the first config.
        // With one, the config of the same period in the chosen sub way is taken, the last if
        // several match. When none matches, mCheckedInstallment keeps the value it had before this
        // call.
        if (checkedInstallmentConfig == null) {
            // 未选中手续费时，按默认规则选择
            mCheckedInstallment = selectInstallment(null, mCheckedSubWay);
        } else {
            // 找出期数相同的手续费
            if (mCheckedSubWay != null && mCheckedSubWay.getInstallmentConfigs() != null
                    && !mCheckedSubWay.getInstallmentConfigs().isEmpty()) {
                for (InstallmentConfig config : mCheckedSubWay.getInstallmentConfigs()) {
                    if (config.getPeriodNum() == checkedInstallmentConfig.getPeriodNum()) {
                        mCheckedInstallment = config;
                    }
                }
            }
        }
        // 更新列表的选中状态
        updateCheckedState(mSubwayListToShow, null, mCheckedSubWay, mCheckedInstallment);
        return mSubwayListToShow;
    }
	
	public List<SubWay> getSubWayListToShow() {
        return mSubwayListToShow;
    }
	
	/**
     * 根据优惠券获取需要展示的子支付方式列表，并选中子支付方式和期数
     *
     * @param checkedCoupon 当前已选中的优惠券
     * @param checkedSubWay 当前已选中的支付方式
	 * @return 更新后的带每期手续费的子支付方式信息列表
     */
    public List<SubWay> loadSubWayListByCoupon(CouponsBean checkedCoupon, SubWay checkedSubWay) {
        LogUtils.d("CreditCardPayDataProcessor", "getSubWayListToShow() couponsBean=" + checkedCoupon);
        // Every path past this guard replaces the display list and the checked sub way and
        // installment, but mCheckedCoupon is not touched here. Null comes back only when the
        // source list is empty.
        if (mDefaultSubwayList == null || mDefaultSubwayList.isEmpty()) {
            return null;
        }
        // 没有优惠券或无效，就使用默认数据，返回默认的支付方式列表
        if (checkedCoupon == null || !checkedCoupon.isUsable()) {
           // 使用源数据的副本
           mSubwayListToShow = copySubWays(mDefaultSubwayList);
            // The source list was checked above, so the copy is never null here. A given
            // checkedSubWay is kept through findSubWay, while a null one checks the first entry.
            if (!mSubwayListToShow.isEmpty()) {
                // 默认选中第一个或新的支付方式
                if (checkedSubWay == null) {
                    mCheckedSubWay = mSubwayListToShow.get(0);
                } else {
                    mCheckedSubWay = findSubWay(checkedSubWay, mSubwayListToShow);
                }
                // 选中默认期数
                mCheckedInstallment = selectInstallment(checkedCoupon, mCheckedSubWay);
            }
            // 更新列表的选中状态
            updateCheckedState(mSubwayListToShow, checkedCoupon, mCheckedSubWay, mCheckedInstallment);
            return mSubwayListToShow;
        }
        // 优惠券可用
        int periodNum = checkedCoupon.getPeriodNum();
        // A usable coupon with a period of zero or less falls back to source copies with the first
        // sub way checked, whatever checkedSubWay is. selectInstallment then returns the first
        // config without the coupon, unless some config has a period of zero or less.
        if (periodNum <= 0) {
            // 优惠券期数无效，使用源数据
            mSubwayListToShow = copySubWays(mDefaultSubwayList);
            if (!mSubwayListToShow.isEmpty()) {
                // 默认选中第一个支付方式
                mCheckedSubWay = mSubwayListToShow.get(0);
                mCheckedInstallment = selectInstallment(checkedCoupon, mCheckedSubWay);
            }
            // 更新列表的选中状态
            updateCheckedState(mSubwayListToShow, checkedCoupon, mCheckedSubWay, mCheckedInstallment);
            return mSubwayListToShow;
        }
        // Without fee data, source copies are used and, as in the branch above, the first sub way
        // is checked whatever checkedSubWay is.
        if (mInstallmentFeeList == null || mInstallmentFeeList.isEmpty()) {
            // 没有期数手续费数据，使用源数据
            mSubwayListToShow = copySubWays(mDefaultSubwayList);
            if (!mSubwayListToShow.isEmpty()) {
                // 默认选中第一个支付方式
                mCheckedSubWay = mSubwayListToShow.get(0);
                mCheckedInstallment = selectInstallment(checkedCoupon, mCheckedSubWay);
            }
            // 更新列表的选中状态
            updateCheckedState(mSubwayListToShow, checkedCoupon, mCheckedSubWay, mCheckedInstallment);
            return mSubwayListToShow;
        }

        // 根据优惠券期数生成带手续费的子支付方式列表
        ArrayList<SubWay> displaySubWays = new ArrayList<>();
        // Each source sub way is paired with every fee entry of the same payment way code, so a
        // code with two fee entries yields two display entries. A sub way with no matching or
        // incomplete fee data is left out. If nothing is built, findSubWay returns null, no
        // installment is chosen, and updateCheckedState returns without doing anything.
        for (SubWay rawSubway : mDefaultSubwayList) {
            for (InstallmentFeeResponse.InstallmentFeeData rawInstallment : mInstallmentFeeList) {
                // rawInstallment是按照PaymentWayCode区分的分期手续费
                if (TextUtils.equals(rawSubway.getPaymentWayCode(), rawInstallment.getPaymentWayCode())) {
                    // 同一支付方式的手续费列表
                    SubWay subWay = buildSubWayWithCoupon(rawSubway, rawInstallment, checkedCoupon, periodNum);
                    if (subWay != null) {
                        displaySubWays.add(subWay);
                    }
                }
            }
        }
        // 设置显示列表、子支付方式、期数信息
        mSubwayListToShow = displaySubWays;
        mCheckedSubWay = findSubWay(checkedSubWay, displaySubWays);
        mCheckedInstallment = selectInstallment(checkedCoupon, mCheckedSubWay);
        // 更新列表的选中状态
        updateCheckedState(mSubwayListToShow, checkedCoupon, mCheckedSubWay, mCheckedInstallment);
        return displaySubWays;
    }

    /**
     * 根据选中的子支付方式和期数，获取需要展示的子支付方式列表
     *
     * @param displaySubWays     源数据的副本
     * @param checkedSubWay      选中的子支付方式
     * @param checkedInstallment 选中的期数手续费数据
     * @return 需要展示的子支付方式列表
     */
    private List<SubWay> getSubWayListToShowBySubWayAndInstallment(List<SubWay> displaySubWays,
            SubWay checkedSubWay, InstallmentConfig checkedInstallment) {
        LogUtils.d("CreditCardPayDataProcessor", "getSubWayListToShowBySubWayAndInstallment()");
        // This guard returns the input list without touching any field. The caller assigns the
        // result to mSubwayListToShow, while the later paths also set the checked fields
        // themselves.
        if (displaySubWays == null || displaySubWays.isEmpty() || checkedSubWay == null
                || checkedSubWay.getInstallmentConfigs() == null || checkedSubWay.getInstallmentConfigs().isEmpty()
                || checkedInstallment == null) {
            LogUtils.d("CreditCardPayDataProcessor", "getSubWayListToShowBySubWayAndInstallment() empty error");
            return displaySubWays;
        }
        // A zero total service fee takes the interest-free path: the coupon selection is cleared,
        // and the given sub way and installment are recorded and flagged as checked.
        if (checkedInstallment.getTotalServiceFee() == 0) {
            LogUtils.d("CreditCardPayDataProcessor", "getSubWayListToShowBySubWayAndInstallment() interest free");
            mCheckedSubWay = checkedSubWay;
            mCheckedCoupon = null;
            mCheckedInstallment = checkedInstallment;
            checkedInstallment.clearCoupon();
            mCheckedInstallment.setChecked(true);
            updateCheckedState(displaySubWays, null, mCheckedSubWay, mCheckedInstallment);
            return displaySubWays;
        }
        LogUtils.d("CreditCardPayDataProcessor", "getSubWayListToShowBySubWayAndInstallment() interest not free");
        int checkedPeriodNum = checkedInstallment.getPeriodNum();
        LogUtils.d("CreditCardPayDataProcessor", "getMinCouponByCheckPeriod()");
        // 从后往前找出第一张可抵扣选中期数的优惠券
        CouponsBean minCoupon = null;
        // Scans the coupons from last to first and keeps the first non-null one whose period is at
        // least the checked period; isUsable is not consulted. Example: coupons of periods 12, 6
        // and 3 in list order, with a checked period of 6, skip 3 and take 6.
        if (mCouponList != null && !mCouponList.isEmpty()) {
            for (int i = mCouponList.size() - 1; i >= 0; i--) {
                CouponsBean coupon = mCouponList.get(i);
                if (coupon != null && coupon.getPeriodNum() >= checkedPeriodNum) {
                    minCoupon = coupon;
                    break;
                }
            }
        }
        mCheckedCoupon = minCoupon;
        LogUtils.d("CreditCardPayDataProcessor", "getSubWayListToShowBySubWayAndInstallment() checkedPeriodNum="
                + checkedPeriodNum + ",mCheckedCoupon=" + mCheckedCoupon);
        // With no covering coupon, the given sub way and installment stand, with no coupon bound
        // to the installment.
        if (mCheckedCoupon == null) {
            mCheckedSubWay = checkedSubWay;
            mCheckedInstallment = checkedInstallment;
            checkedInstallment.clearCoupon();
            mCheckedInstallment.setChecked(true);
            updateCheckedState(displaySubWays, null, mCheckedSubWay, mCheckedInstallment);
            return displaySubWays;
        }
        // Without fee data, mCheckedCoupon is reset to null and the given choice stands, as in the
        // interest-free path.
        if (mInstallmentFeeList == null || mInstallmentFeeList.isEmpty()) {
            LogUtils.d("CreditCardPayDataProcessor",
                    "getSubWayListToShowBySubWayAndInstallment() mInstallmentFeeList empty error");
            mCheckedSubWay = checkedSubWay;
            mCheckedCoupon = null;
            mCheckedInstallment = checkedInstallment;
            checkedInstallment.clearCoupon();
            mCheckedInstallment.setChecked(true);
            updateCheckedState(displaySubWays, null, mCheckedSubWay, mCheckedInstallment);
            return displaySubWays;
        }
        // The list is rebuilt with the coupon's period, not the checked one, as the split point. A
        // checked period of 3 with a 6-period coupon gives interest-free configs up to 6 and
        // non-free configs above 6. Sub ways without complete fee data drop out of the new list.
        int couponPeriodNum = mCheckedCoupon.getPeriodNum();
        ArrayList<SubWay> subWaysWithCoupon = new ArrayList<>();
        for (SubWay rawSubway : displaySubWays) {
            for (InstallmentFeeResponse.InstallmentFeeData rawInstallment : mInstallmentFeeList) {
                if (TextUtils.equals(rawSubway.getPaymentWayCode(), rawInstallment.getPaymentWayCode())) {
                    SubWay subWay = buildSubWayWithCoupon(rawSubway, rawInstallment, mCheckedCoupon, couponPeriodNum);
                    if (subWay != null) {
                        subWaysWithCoupon.add(subWay);
                    }
                }
            }
        }
        mSubwayListToShow = subWaysWithCoupon;
        SubWay selectSubWay = findSubWay(checkedSubWay, subWaysWithCoupon);
        mCheckedSubWay = selectSubWay;
        CouponsBean coupon = mCheckedCoupon;
        // 选中与已选期数相同的手续费并绑定优惠券，没有则选中第一项
        InstallmentConfig selectConfig;
        if (selectSubWay != null && selectSubWay.getInstallmentConfigs() != null
                && !selectSubWay.getInstallmentConfigs().isEmpty()) {
            List<InstallmentConfig> configs = selectSubWay.getInstallmentConfigs();
            selectConfig = null;
            // Scanning downward, every config with the checked period is flagged and given the
            // coupon, and the one at the lowest index ends up in selectConfig; the others lose
            // both coupon and flag. With no match, the first config is checked and given the
            // coupon instead.
            for (int i = configs.size() - 1; i >= 0; i--) {
                InstallmentConfig config = configs.get(i);
                if (config != null) {
                    if (config.getPeriodNum() == checkedPeriodNum) {
                        config.setCoupon(coupon);
                        config.setChecked(true);
                        selectConfig = config;
                    } else {
                        config.clearCoupon();
                        config.setChecked(false);
                    }
                }
            }
            if (selectConfig == null) {
                selectConfig = configs.get(0);
                selectConfig.setCoupon(coupon);
                selectConfig.setChecked(true);
            }
        } else {
            selectConfig = null;
        }
        mCheckedInstallment = selectConfig;
        // updateCheckedState then resets the flags of every sub way, checking in each the first
        // config with selectConfig's period, or else its first config.
        updateCheckedState(mSubwayListToShow, null, mCheckedSubWay, selectConfig);
        List<SubWay> showSubWays = mSubwayListToShow;
        CouponsBean checkedCoupon = mCheckedCoupon;
        LogUtils.d("CreditCardPayDataProcessor", "bindCouponToInstallments()");
        // 给所有不超过优惠券期数的手续费绑定优惠券
        if (showSubWays != null && !showSubWays.isEmpty() && checkedCoupon != null) {
            // Every config in every sub way has its coupon cleared, then rebound when its period
            // is at most the coupon's, so bindings made above on longer periods are undone.
            // Example: with a 6-period coupon, configs of 3 and 6 carry it and 12 does not.
            int maxPeriodNum = checkedCoupon.getPeriodNum();
            for (SubWay showSubWay : showSubWays) {
                if (showSubWay != null && showSubWay.getInstallmentConfigs() != null
                        && !showSubWay.getInstallmentConfigs().isEmpty()) {
                    for (InstallmentConfig config : showSubWay.getInstallmentConfigs()) {
                        if (config == null) {
                            continue;
                        }
                        config.clearCoupon();
                        if (config.getPeriodNum() <= maxPeriodNum) {
                            config.setCoupon(checkedCoupon);
                        }
                    }
                }
            }
        }
        return mSubwayListToShow;
    }
	
	/**
     * 数据源初始化，并选中默认的子支付方式、期数和优惠券
     *
     * @param cashierInfo 后台返回信息
     * @param couponList  优惠券列表
     */
    public void initData(CashierInfo cashierInfo, ArrayList<CouponsBean> couponList) {
        // Returns before touching any field when the cashier info has no pay ways, so earlier
        // state survives such a call.
        if (cashierInfo == null || cashierInfo.getPayWays() == null || cashierInfo.getPayWays().isEmpty()) {
            return;
        }
        mCashierInfo = cashierInfo;
        // 源数据：信用卡可用支付方式数据
        mDefaultSubwayList.clear();
        // Only the first UMPAYER_CREDIT pay way is read. The loop breaks after it, and breaks at
        // once if it has no sub ways, leaving the source list empty even if a later pay way with
        // that code has some.
        ArrayList<PayWay> payWays = new ArrayList<>(cashierInfo.getPayWays());
        mCouponList = couponList;
        // 从后台返回的支付方式列表中，找到第一个银联信用卡支付方式下的子支付方式
        if (!payWays.isEmpty()) {
            for (PayWay payWay : payWays) {
                if (TextUtils.equals(payWay.getPaymentWayCode(), "UMPAYER_CREDIT")) {
                    if (payWay.getSubWays() == null || payWay.getSubWays().isEmpty()) {
                        // 子支付方式为空，不支持信用卡支付
                        break;
                    }
                    for (SubWay withInstallmentSubWay : payWay.getSubWays()) {
                        // 按期数排序后复制到源数据
                        if (withInstallmentSubWay.getInstallmentConfigs() == null
                                || withInstallmentSubWay.getInstallmentConfigs().isEmpty()) {
                            continue;
                        }
                        // Each sub way's config list is sorted in place by InstallmentConfig's
                        // natural order before its copy is stored, and sub ways with no configs
                        // are skipped.
                        Collections.sort(withInstallmentSubWay.getInstallmentConfigs());
                        mDefaultSubwayList.add(withInstallmentSubWay.copy());
                    }
                    break;
                }
            }
        }
        // 期数手续费规则
        mInstallmentFeeList.clear();
        if (cashierInfo.getInstallmentFeeData() != null && !cashierInfo.getInstallmentFeeData().isEmpty()) {
            for (InstallmentFeeResponse.InstallmentFeeData installment : cashierInfo.getInstallmentFeeData()) {
                // Fee entries with these three codes are left out, so buildSubWayWithCoupon never
                // sees them.
                if (TextUtils.equals(installment.getPaymentWayCode(), "ANT_CREDIT")
                        || TextUtils.equals(installment.getPaymentWayCode(), "VIVO_CREDIT")
                        || TextUtils.equals(installment.getPaymentWayCode(), "UMS_CREDIT")) {
                    // 这几种支付方式的手续费数据不使用
                } else {
                    mInstallmentFeeList.add(installment);
                }
            }
        }
        String payAmount = cashierInfo.getPayAmount();
        LogUtils.d("CreditCardPayDataProcessor", "setCreditCardListEnable() payAmount=" + payAmount);
        // Limit status is set on the source entries before any display copy is made from them.
        if (!TextUtils.isEmpty(payAmount) && mDefaultSubwayList != null && !mDefaultSubwayList.isEmpty()) {
            for (SubWay subeay : mDefaultSubwayList) {
                setCreditCardEnableStatus(subeay, payAmount);
            }
        }
        // 判断银联信用卡是否默认支付
        if (TextUtils.equals(cashierInfo.getDefaultPayWayCode(), "UMPAYER_CREDIT")) {
            // When UMPAYER_CREDIT is the default pay way, the sub way comes from the isDefault
            // flags, and the installment comes from that sub way's isSelected flag or else its
            // first config; the coupon is then derived from that installment. Otherwise the first
            // coupon drives the list.
            LogUtils.d("CreditCardPayDataProcessor", "initData() unionpay credit is default pay when init");
            // 重要，创建副本，保证源数据不变
            ArrayList<SubWay> displaySubWays = copySubWays(mDefaultSubwayList);
            // getDefaultCheckedSubWay checks the entry it returns, so isChecked below holds for
            // any non-null result, and it also writes the copy list onto the cashier info. An
            // empty source list leaves subWay and defaultConfig null, and the call below then
            // returns null as the display list.
            SubWay subWay = getDefaultCheckedSubWay(displaySubWays);
            InstallmentConfig defaultConfig = null;
            // 找出后台默认选中的期数，没有则取第一个
            if (subWay != null && subWay.isChecked() && subWay.getInstallmentConfigs() != null
                    && !subWay.getInstallmentConfigs().isEmpty()) {
                List<InstallmentConfig> configs = subWay.getInstallmentConfigs();
                for (InstallmentConfig config : configs) {
                    if (config.getIsSelected() == 1) {
                        defaultConfig = config;
                        break;
                    }
                }
                if (defaultConfig == null) {
                    defaultConfig = configs.get(0);
                }
            }
           // 根据所选中的支付方式和手续费，获取最低价格和正确显示的信用卡列表
            mSubwayListToShow = getSubWayListToShowBySubWayAndInstallment(displaySubWays, subWay, defaultConfig);
        } else {
           // 默认使用第一张优惠券
            CouponsBean defaultCoupon = null;
            if (mCouponList != null && !mCouponList.isEmpty()) {
                // The first coupon becomes the checked coupon whether or not it is usable;
                // loadSubWayListByCoupon applies it only when isUsable is true.
                defaultCoupon = mCouponList.get(0);
            }
            mCheckedCoupon = defaultCoupon;
            // 初始化支付方式
            mSubwayListToShow = loadSubWayListByCoupon(defaultCoupon, null);
            // getDefaultCheckedSubWay replaces the sub way that loadSubWayListByCoupon picked with
            // the one flagged isDefault, or the first, and re-flags the list. The installment is
            // then picked again by selectInstallment for that sub way, while config flags keep
            // what updateCheckedState set.
            mCheckedSubWay = getDefaultCheckedSubWay(mSubwayListToShow);
            // 选中默认期数
            mCheckedInstallment = selectInstallment(mCheckedCoupon, mCheckedSubWay);
        }
    }
    
    /**
     * 设置已选支付方式
     *
     * @param subWay 已选支付方式
     */
    public void setCheckedSubWay(SubWay subWay) {
        // Only the field changes; checked flags and coupon bindings in the display list stay as
        // they are until a rebuilding method runs.
        mCheckedSubWay = subWay;
    }

    /**
     * 设置已选期数
     */
    public void setCheckedInstallment(InstallmentConfig installment) {
        // As with setCheckedSubWay, no config flag in the display list is updated.
        mCheckedInstallment = installment;
    }
    
	/**
     * 设置已选期数的优惠券
     *
     * @param coupon 优惠券
     */
	public void setCheckedCoupon(CouponsBean coupon) {
        mCheckedCoupon = coupon;
    }
	
    /**
     * 不在源数据列表中的信用卡，加到列表首位并去掉最后一个
     *
     * @param addSubWay 已添加成功的信用卡实例
     */
    public void updateShowSubWayList(SubWay addSubWay) {
        // addSubWay must not be null whenever no source entry matches it, since a copy of it is
        // made below.
        if (mDefaultSubwayList == null) {
            return;
        }
        LogUtils.d("CreditCardPayDataProcessor", "isInList() selectSubWay=" + addSubWay);
        int index = -1;
        // If a source entry matches by isSameSubWay, nothing changes. A card with an empty payment
        // way code is never matched, so it is always prepended.
        if (!mDefaultSubwayList.isEmpty() && !TextUtils.isEmpty(addSubWay.getPaymentWayCode())) {
            for (SubWay displaySelectSubWay : mDefaultSubwayList) {
                if (isSameSubWay(displaySelectSubWay, addSubWay)) {
                    index = mDefaultSubwayList.indexOf(displaySelectSubWay);
                    break;
                }
            }
        }
        LogUtils.d("CreditCardPayDataProcessor", "updateShowSubWayList() selectIndex=" + index);
        if (index >= 0) {
            LogUtils.d("CreditCardPayDataProcessor", "selectSubWay is in mDefaultSubwayList");
            return;
        }
        // mDefaultSubwayList里替换一个，最后一个删除掉
        ArrayList<SubWay> newPayWays = new ArrayList<>();
        // Prepends a copy and drops the last source entry, so the size stays the same: [A, B, C]
        // plus D gives [D, A, B]. An empty source list grows to hold just the new card. The copy's
        // configs are not sorted here, and the display list is not rebuilt.
        newPayWays.add(addSubWay.copy());
        for (int i = 0; i < mDefaultSubwayList.size() - 1; i++) {
            newPayWays.add(mDefaultSubwayList.get(i));
        }
        mDefaultSubwayList.clear();
        mDefaultSubwayList.addAll(newPayWays);
    }
}
