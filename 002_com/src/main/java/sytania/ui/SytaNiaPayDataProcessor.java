/*
 * Holds the credit installment selection for the cashier: the pay way's sorted default options,
 * the fee data split into interest-free and charged periods, the user's coupons, and the current
 * coupon and installment. initData loads all of this from a cashier payload and may pre-build a
 * display list; getInstallmentListToShow and getInstallmentListForSelect then rebuild that same
 * display list when the coupon or stage changes, mutating each option's coupon and checked flags
 * in place and updating selectedInstallment. applyCouponToInstallments is the shared rule for
 * which option is checked under a coupon. The two static checks decide whether the credit pay way
 * is usable or can be staged.
 */
package sytania.ui;

import android.text.TextUtils;

import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import payment.bean.CashierInfo;
import payment.bean.InstallmentConfig;
import payment.bean.InstallmentFeeResponse.InstallmentFeeData;
import payment.bean.PayWay;
import app.garlevex.GarleVexHelper;

public final class SytaNiaPayDataProcessor {
    private CouponsBean selectedCoupon;
    /**
     * User coupons passed to initData; may be null, which getMinCouponByInstallment treats as no
     * coupons.
     */
    private ArrayList coupons;
    private InstallmentConfig selectedInstallment;
    private PayWay payInfo;
    /**
     * Credit fee data after initData, narrowed to the periods the pay way offers when both of its
     * lists were non-empty.
     */
    private InstallmentFeeData stageInfo;
    /**
     * One-shot flag: set when initData pre-built the display list and cleared by the next
     * getInstallmentListToShow, which then returns that list untouched.
     */
    private boolean initByShopDetail = false;

    /**
     * The credit pay way's installment options in their natural sort order.
     */
    private final ArrayList defaultList;
    /**
     * Reused for every result: each builder clears and refills this single instance and returns
     * it, so a list handed out earlier changes with the next call.
     */
    private final ArrayList displayList;

    public SytaNiaPayDataProcessor() {
        this.coupons = new ArrayList();
        this.defaultList = new ArrayList();
        this.displayList = new ArrayList();
    }

    public final CouponsBean getSelectedCoupon() {
        return selectedCoupon;
    }

    public final InstallmentConfig getSelectedInstallment() {
        return selectedInstallment;
    }

    public final ArrayList getInstallmentListToShow(CouponsBean couponsBean) {
        LogUtils.debug("SytaNiaPayDataProcessor", "getInstallmentListToShow() mIsInitByShopDetail=" + initByShopDetail + ",couponsBean=" + couponsBean);
        // Cleared here so only the first call after a pre-build skips the rebuild, whatever coupon
        // is passed.
        if (initByShopDetail) {
            initByShopDetail = false;
            return displayList;
        }
        int validatePeriod;
        ArrayList result = this.defaultList;
        if (couponsBean != null && couponsBean.isUsable()) {
            validatePeriod = couponsBean.getPeriodNum();
            // A usable coupon without a positive period skips the fee-data merge: the default list
            // is copied, and applyCouponToInstallments sets coupons and the checked flag by
            // comparing periods.
            if (validatePeriod <= 0) {
                displayList.clear();
                displayList.addAll(result);
                selectedInstallment = applyCouponToInstallments(displayList, couponsBean, true);
                return displayList;
            }
            InstallmentFeeData feeData = this.stageInfo;
            // The merge needs both fee lists; otherwise it falls back to the default list below.
            // Example with coupon period 6, default 3 with no user year rate, defaults 6 and 12
            // with rates, and free and charged lists of 3, 6 and 12: default 3 keeps the coupon,
            // free 6 is added with it, free 12 is skipped as too long, charged 12 is added without
            // a coupon, and charged 3 and 6 are skipped as already present, giving 3, 6, 12.
            if (feeData != null
                    && feeData.getInterestFreeConfigs() != null && !feeData.getInterestFreeConfigs().isEmpty()
                    && feeData.getNoInterestFreeConfigs() != null && !feeData.getNoInterestFreeConfigs().isEmpty()) {
                displayList.clear();
                if (!result.isEmpty()) {
                    Iterator it = result.iterator();
                    while (it.hasNext()) {
                        InstallmentConfig config = (InstallmentConfig) it.next();
                        if (config == null) {
                            continue;
                        }
                        // Default options with no user year rate stay and take the coupon; options
                        // with a rate are left out here and may be replaced by the fee-list entry
                        // of the same period.
                        if (TextUtils.isEmpty(config.getUserYearRate())) {
                            config.setCoupon(couponsBean);
                            displayList.add(config);
                        } else {
                            config.clearCoupon();
                        }
                    }
                }
                Iterator freeIterator = feeData.getInterestFreeConfigs().iterator();
                while (freeIterator.hasNext()) {
                    InstallmentConfig freeConfig = (InstallmentConfig) freeIterator.next();
                    // Entries are compared with containsInstallment, so one entry per period
                    // survives and the first source to add a period wins.
                    if (freeConfig.getPeriodNum() <= validatePeriod && !containsInstallment(freeConfig, displayList)) {
                        freeConfig.setCoupon(couponsBean);
                        displayList.add(freeConfig);
                    }
                }
                Iterator chargedIterator = feeData.getNoInterestFreeConfigs().iterator();
                while (chargedIterator.hasNext()) {
                    InstallmentConfig chargedConfig = (InstallmentConfig) chargedIterator.next();
                    if (chargedConfig.getPeriodNum() > validatePeriod && !containsInstallment(chargedConfig, displayList)) {
                        chargedConfig.clearCoupon();
                        displayList.add(chargedConfig);
                    }
                }
                if (!displayList.isEmpty()) {
                    Collections.sort(displayList);
                }
                // Coupons were already set per source, so updateCoupon is false and only the
                // checked flags and the selection are recomputed.
                selectedInstallment = applyCouponToInstallments(displayList, couponsBean, false);
                return displayList;
            }
            displayList.clear();
            displayList.addAll(result);
            selectedInstallment = applyCouponToInstallments(displayList, couponsBean, true);
            return displayList;
        }
        // No coupon, or an unusable one: the default list with every coupon cleared and the first
        // option checked.
        displayList.clear();
        displayList.addAll(result);
        selectedInstallment = applyCouponToInstallments(displayList, couponsBean, true);
        return displayList;
    }

    /**
     * Resets to the default list. Null behaves like the no-coupon case; otherwise every coupon is
     * cleared and only options whose period equals the given one are checked, with the last such
     * option becoming the selection. If no period matches, the stored selection keeps its previous
     * value.
     */
    public final ArrayList getInstallmentListForSelect(InstallmentConfig selectedInstallment) {
        this.displayList.clear();
        this.displayList.addAll(this.defaultList);
        if (this.displayList.isEmpty()) {
            return this.displayList;
        }
        if (selectedInstallment == null) {
            this.selectedInstallment = applyCouponToInstallments(this.displayList, null, true);
            return this.displayList;
        }
        for (int i = 0; i < this.displayList.size(); i++) {
            InstallmentConfig installmentConfig = (InstallmentConfig) this.displayList.get(i);
            installmentConfig.clearCoupon();
            if (installmentConfig.getPeriodNum() == selectedInstallment.getPeriodNum()) {
                installmentConfig.setChecked(true);
                this.selectedInstallment = installmentConfig;
            } else {
                installmentConfig.setChecked(false);
            }
        }
        return this.displayList;
    }

    /**
     * Scans coupons from the end and returns the first non-null one whose period is at least the
     * installment's. With coupon periods 12, 6, 3 and an installment of 6, the scan sees 3 (too
     * short), then 6, and returns it. Null or empty coupons give null.
     */
    private CouponsBean getMinCouponByInstallment(InstallmentConfig installmentConfig) {
        LogUtils.debug("SytaNiaPayDataProcessor", "getMinCouponByInstallment()");
        if (this.coupons == null || this.coupons.isEmpty()) {
            return null;
        }
        for (int i = this.coupons.size() - 1; i >= 0; i--) {
            CouponsBean minCoupon = (CouponsBean) this.coupons.get(i);
            if (minCoupon != null && minCoupon.getPeriodNum() >= installmentConfig.getPeriodNum()) {
                return minCoupon;
            }
        }
        return null;
    }

    /**
     * Matches on period only, not identity; a null or empty list contains nothing.
     */
    private static boolean containsInstallment(InstallmentConfig installmentConfig, ArrayList arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                InstallmentConfig installmentConfig2 = (InstallmentConfig) iterator.next();
                if (installmentConfig2 != null && installmentConfig2.getPeriodNum() == installmentConfig.getPeriodNum()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * False for a null pay way, for status OPENING or FAIL, or for status NORMAL with
     * credit-enough "0"; any other status, such as UN_OPENED or ERROR_STATUS, counts as usable.
     */
    public static boolean isSytaNiaUsable(PayWay sytaNiaPayInfo) {
        if (sytaNiaPayInfo == null) {
            return false;
        }
        if ("OPENING".equals(sytaNiaPayInfo.getCreditStatus())) {
            return false;
        }
        if ("FAIL".equals(sytaNiaPayInfo.getCreditStatus())) {
            return false;
        }
        return !"NORMAL".equals(sytaNiaPayInfo.getCreditStatus()) || !"0".equals(sytaNiaPayInfo.getCreditEnough());
    }

    /**
     * Requires a non-empty status other than "0" and a credit status other than ERROR_STATUS.
     */
    public static boolean isStageEnabled(PayWay paywayBean) {
        return paywayBean != null && !TextUtils.isEmpty(paywayBean.getStatus()) && !"0".equals(paywayBean.getStatus())
                && !"ERROR_STATUS".equals(paywayBean.getCreditStatus());
    }

    public final PayWay getPayInfo() {
        return this.payInfo;
    }

    /**
     * Returns without changing anything when there are no pay ways.
     */
    public final void initData(CashierInfo cashierInfo, ArrayList couponsBeanList) {
        if (cashierInfo == null || cashierInfo.getPayWays() == null || cashierInfo.getPayWays().isEmpty()) {
            return;
        }

        LogUtils.debug("SytaNiaPayDataProcessor", "initData()");
        // Replaced even with null, which then means no coupons for the selection below.
        coupons = couponsBeanList;

        ArrayList mpayWaysList = new ArrayList(cashierInfo.getPayWays());
        if (mpayWaysList != null && !mpayWaysList.isEmpty()) {
            Iterator payWayIterator = mpayWaysList.iterator();
            while (payWayIterator.hasNext()) {
                PayWay mPayWayTemp = (PayWay) payWayIterator.next();
                // Only the first credit pay way is used, since both inner paths break. If none is
                // found, payInfo and defaultList keep whatever an earlier call left.
                if (mPayWayTemp != null && TextUtils.equals(mPayWayTemp.getPaymentWayCode(), "VIVO_CREDIT")) {
                    payInfo = mPayWayTemp;
                    GarleVexHelper.setCode(mPayWayTemp.getNeedAuth());
                    defaultList.clear();
                    if (mPayWayTemp.getInstallmentConfigs() != null
                            && !mPayWayTemp.getInstallmentConfigs().isEmpty()) {
                        defaultList.addAll(payInfo.getInstallmentConfigs());
                    }
                    if (!defaultList.isEmpty()) {
                        Collections.sort(defaultList);
                        break;
                    }
                    break;
                }
            }
        }

        // Uses the first fee entry with the credit code. When both of its lists are non-empty, a
        // copy keeps only the configs whose period appears in defaultList; because the outer loop
        // runs over defaultList, the copies follow its order. The filtered lists can end up empty,
        // and the later merges then fall back to the plain default list.
        if (cashierInfo.getInstallmentFeeData() != null && !cashierInfo.getInstallmentFeeData().isEmpty()) {
            Iterator feeDataIterator = cashierInfo.getInstallmentFeeData().iterator();
            while (feeDataIterator.hasNext()) {
                InstallmentFeeData stageInfoTemp = (InstallmentFeeData) feeDataIterator.next();
                if (TextUtils.equals(stageInfoTemp.getPaymentWayCode(), "VIVO_CREDIT")) {
                    InstallmentFeeData mSegmentInfos = stageInfoTemp;
                    if ("VIVO_CREDIT".equals(mSegmentInfos.getPaymentWayCode()) && mSegmentInfos.getInterestFreeConfigs() != null
                            && !mSegmentInfos.getInterestFreeConfigs().isEmpty() && mSegmentInfos.getNoInterestFreeConfigs() != null
                            && !mSegmentInfos.getNoInterestFreeConfigs().isEmpty()) {
                        // keep only the periods that the pay way itself offers
                        InstallmentFeeData stageInfoFilter = new InstallmentFeeData();
                        stageInfoFilter.setPaymentWayCode(mSegmentInfos.getPaymentWayCode());
                        ArrayList interestFreeFilter = new ArrayList();
                        ArrayList noInterestFreeFilter = new ArrayList();
                        for (int i = 0; i < defaultList.size(); ++i) {
                            InstallmentConfig item1 = (InstallmentConfig) defaultList.get(i);
                            Iterator configIterator = mSegmentInfos.getInterestFreeConfigs().iterator();
                            while (configIterator.hasNext()) {
                                InstallmentConfig interestItem = (InstallmentConfig) configIterator.next();
                                if (item1 != null && interestItem != null && item1.getPeriodNum() == interestItem.getPeriodNum()) {
                                    interestFreeFilter.add(interestItem);
                                }
                            }
                            configIterator = mSegmentInfos.getNoInterestFreeConfigs().iterator();
                            while (configIterator.hasNext()) {
                                InstallmentConfig noInterestItem = (InstallmentConfig) configIterator.next();
                                if (item1 != null && noInterestItem != null && item1.getPeriodNum() == noInterestItem.getPeriodNum()) {
                                    noInterestFreeFilter.add(noInterestItem);
                                }
                            }
                        }
                        stageInfoFilter.setInterestFreeConfigs(interestFreeFilter);
                        stageInfoFilter.setNoInterestFreeConfigs(noInterestFreeFilter);
                        stageInfoTemp = stageInfoFilter;
                    }

                    stageInfo = stageInfoTemp;
                    break;
                }
            }
        }


        // Three starting states: credit usable and set as the default pay way pre-builds the list
        // and sets the one-shot flag; credit usable but not the default takes the first coupon;
        // credit not usable checks the first default option with no coupon.
        if (payInfo != null && isSytaNiaUsable(payInfo)) {
            if (TextUtils.equals(cashierInfo.getDefaultPayWayCode(), "VIVO_CREDIT")) {
                LogUtils.debug("SytaNiaPayDataProcessor", "initData() sytaNia is default pay when init");
                initByShopDetail = true;
                CouponsBean mMinCouponsBean = null;
                InstallmentConfig mInstallmentConfigTemp = null;
                ArrayList tempInstallmentConfigs = new ArrayList();
                if (!defaultList.isEmpty()) {
                    Iterator defaultIterator = defaultList.iterator();
                    while (defaultIterator.hasNext()) {
                        InstallmentConfig mSelectedInstallment = (InstallmentConfig) defaultIterator.next();
                        // An option flagged isSelected == 1 is preferred as the starting choice;
                        // otherwise the first default option is used.
                        if (mSelectedInstallment != null && mSelectedInstallment.getIsSelected() == 1) {
                            mInstallmentConfigTemp = mSelectedInstallment;
                            break;
                        }
                    }

                    if (mInstallmentConfigTemp == null) {
                        mInstallmentConfigTemp = (InstallmentConfig) defaultList.get(0);
                    }

                    displayList.clear();
                    if (mInstallmentConfigTemp == null) {
                        tempInstallmentConfigs.addAll(defaultList);
                        selectedInstallment = (InstallmentConfig) defaultList.get(0);
                        selectedCoupon = getMinCouponByInstallment(selectedInstallment);
                        selectedInstallment.setChecked(true);
                        selectedInstallment.setCoupon(selectedCoupon);
                    } else {
                        // An option with no user year rate starts without a coupon on the plain
                        // default list.
                        if (TextUtils.isEmpty(mInstallmentConfigTemp.getUserYearRate())) {
                            selectedInstallment = mInstallmentConfigTemp;
                            selectedCoupon = null;
                            selectedInstallment.clearCoupon();
                            selectedInstallment.setChecked(true);
                            tempInstallmentConfigs.addAll(defaultList);
                        } else {
                            // An option with a rate looks for a coupon whose period covers it;
                            // without one, it starts without a coupon.
                            mMinCouponsBean = getMinCouponByInstallment(mInstallmentConfigTemp);
                            selectedCoupon = mMinCouponsBean;
                            if (mMinCouponsBean == null) {
                                selectedInstallment = mInstallmentConfigTemp;
                                selectedInstallment.setChecked(true);
                                selectedInstallment.clearCoupon();
                                tempInstallmentConfigs.addAll(defaultList);
                            } else {
                                if (stageInfo != null && stageInfo.getInterestFreeConfigs() != null
                                        && !stageInfo.getInterestFreeConfigs().isEmpty()
                                        && stageInfo.getNoInterestFreeConfigs() != null
                                        && !stageInfo.getNoInterestFreeConfigs().isEmpty()) {
                                    // Same merge as getInstallmentListToShow, but driven by the
                                    // found coupon's period, and the interest-free entry whose
                                    // period equals the starting choice becomes checked and
                                    // selected. Added charged entries are unchecked. If no added
                                    // free entry has that period, selectedInstallment is not
                                    // assigned here.
                                    int selectedPeriodNum = mInstallmentConfigTemp.getPeriodNum();
                                    int couponMaxPeriodNum = mMinCouponsBean.getPeriodNum();
                                    if (!defaultList.isEmpty()) {
                                        InstallmentConfig defaultItem;
                                        Iterator defaultItemIterator = defaultList.iterator();
                                        while (defaultItemIterator.hasNext()) {
                                            defaultItem = (InstallmentConfig) defaultItemIterator.next();
                                            if (defaultItem != null) {
                                                if (TextUtils.isEmpty(defaultItem.getUserYearRate())) {
                                                    defaultItem.setCoupon(mMinCouponsBean);
                                                    tempInstallmentConfigs.add(defaultItem);
                                                } else {
                                                    defaultItem.clearCoupon();
                                                }
                                            }
                                        }
                                    }

                                    InstallmentConfig item;
                                    Iterator freeIterator = stageInfo.getInterestFreeConfigs().iterator();
                                    while (freeIterator.hasNext()) {
                                        item = (InstallmentConfig) freeIterator.next();
                                        if (item.getPeriodNum() <= couponMaxPeriodNum && !containsInstallment(item, tempInstallmentConfigs)) {
                                            if (selectedPeriodNum == item.getPeriodNum()) {
                                                item.setChecked(true);
                                                selectedInstallment = item;
                                            } else {
                                                item.setChecked(false);
                                            }

                                            item.setCoupon(mMinCouponsBean);
                                            tempInstallmentConfigs.add(item);
                                        }
                                    }

                                    Iterator chargedIterator = stageInfo.getNoInterestFreeConfigs().iterator();
                                    while (chargedIterator.hasNext()) {
                                        item = (InstallmentConfig) chargedIterator.next();
                                        if (item.getPeriodNum() > couponMaxPeriodNum && !containsInstallment(item, tempInstallmentConfigs)) {
                                            item.setChecked(false);
                                            item.clearCoupon();
                                            tempInstallmentConfigs.add(item);
                                        }
                                    }

                                    if (!tempInstallmentConfigs.isEmpty()) {
                                        Collections.sort(tempInstallmentConfigs);
                                    }
                                } else {
                                    // Without complete fee data, the found coupon is dropped and
                                    // the starting choice is used on the plain default list.
                                    selectedInstallment = mInstallmentConfigTemp;
                                    selectedCoupon = null;
                                    selectedInstallment.clearCoupon();
                                    selectedInstallment.setChecked(true);
                                    tempInstallmentConfigs.addAll(defaultList);
                                }
                            }
                        }
                    }

                    // Because the flag is set, this prepared list is what the first
                    // getInstallmentListToShow returns.
                    displayList.addAll(tempInstallmentConfigs);
                    return;
                }
            } else {
                LogUtils.debug("SytaNiaPayDataProcessor", "initData() sytaNia is not default pay when init");
                // Not the default pay way: the first coupon in the list, if any, becomes the
                // selected coupon, and applyCouponToInstallments decides the checked option.
                selectedCoupon = coupons != null && !coupons.isEmpty() ? (CouponsBean) coupons.get(0) : null;
                displayList.clear();
                displayList.addAll(defaultList);
                selectedInstallment = applyCouponToInstallments(displayList, selectedCoupon, true);
            }

        } else if (!defaultList.isEmpty()) {
            // Credit not usable: the first default option is checked and its coupon cleared; only
            // that option's flags are set here.
            displayList.clear();
            displayList.addAll(defaultList);
            InstallmentConfig mSelectedInstallment = (InstallmentConfig) defaultList.get(0);
            selectedCoupon = null;
            mSelectedInstallment.setChecked(true);
            mSelectedInstallment.setCoupon(selectedCoupon);
            selectedInstallment = mSelectedInstallment;
        }
    }

    public final void setSelectedCoupon(CouponsBean couponsBean) {
        this.selectedCoupon = couponsBean;
    }

    public final void setSelectedInstallment(InstallmentConfig installmentConfig) {
        this.selectedInstallment = installmentConfig;
    }

    /**
     * Returns the option to treat as selected, or null for a null or empty list.
     */
    private static InstallmentConfig applyCouponToInstallments(ArrayList configs, CouponsBean couponsBean, boolean updateCoupon) {
        if (configs != null && !configs.isEmpty()) {
            InstallmentConfig selectedInstallment = null;
            // With a usable coupon, the scan runs from the end and checks the first option whose
            // period is at most the coupon's; with the list ascending by period, that is the
            // longest term the coupon covers. For periods 3, 6, 12 and coupon period 6: 12 is
            // unchecked and loses its coupon when updateCoupon is true, 6 is checked and selected,
            // and 3 is unchecked but keeps the coupon.
            if (couponsBean != null && couponsBean.isUsable()) {
                int displayCount = configs.size();
                int selectedPeriodNum = couponsBean.getPeriodNum();

                for (int i = displayCount - 1; i >= 0; --i) {
                    InstallmentConfig installmentConfig = (InstallmentConfig) configs.get(i);
                    // A null entry ends the scan and returns null, leaving entries before it
                    // unvisited.
                    if (installmentConfig == null) {
                        selectedInstallment = null;
                        break;
                    }

                    if (installmentConfig.getPeriodNum() <= selectedPeriodNum) {
                        if (updateCoupon) {
                            installmentConfig.setCoupon(couponsBean);
                        }
                        if (selectedInstallment == null) {
                            installmentConfig.setChecked(true);
                            selectedInstallment = installmentConfig;
                        } else {
                            installmentConfig.setChecked(false);
                        }
                    } else {
                        if (updateCoupon) {
                            installmentConfig.clearCoupon();
                        }
                        installmentConfig.setChecked(false);
                    }
                }
            } else {
                // Without a usable coupon, every coupon is cleared and only the first option is
                // checked; a null entry returns null at once.
                int count = configs.size();
                for (int i = 0; i < count; i++) {
                    InstallmentConfig installmentConfig = (InstallmentConfig) configs.get(i);
                    if (installmentConfig == null) {
                        return null;
                    }
                    installmentConfig.clearCoupon();
                    if (configs.indexOf(installmentConfig) != 0) {
                        installmentConfig.setChecked(false);
                    } else {
                        installmentConfig.setChecked(true);
                        selectedInstallment = installmentConfig;
                    }
                }
            }

            return selectedInstallment;
        } else {
            return null;
        }
    }
}
