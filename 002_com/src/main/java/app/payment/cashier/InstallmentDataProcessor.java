/*
 * Builds the installment plans shown for one payment method and tracks which plan and coupon are
 * selected. initData2 loads the method's installment configs, the matching interest-free fee data
 * and the coupon list. It then either prepares a list around the server's default plan or falls
 * back to a coupon-driven selection. getInstallmentList and getNoCouponInstallmentList later
 * rebuild the list when the coupon choice changes, setting the checked and coupon state on shared
 * InstallmentConfig objects. payMethodId must hold the method's code before initData2 runs,
 * because every lookup compares against it; listToShow is one reused list, so a reference returned
 * earlier changes on the next call.
 */
package app.payment.cashier;

import android.text.TextUtils;

import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import payment.bean.CashierInfo;
import payment.bean.InstallmentConfig;
import payment.bean.InstallmentFeeResponse;
import payment.bean.PayWay;

public class InstallmentDataProcessor {

    // 选择的分期信息
    private InstallmentConfig selectedInstallment;
    // 选择的优惠信息
    private CouponsBean selectedCoupon;

    /**
     * 是否由shop_detail依据接口初始化
     */
    private boolean initByShopDetail = false;
    /**
     * 当前支付方式ID
     */
    protected String payMethodId = null;
    // 优惠券信息列表
    private ArrayList coupons = new ArrayList<>();
    // 分期信息初始数据列表
    private final ArrayList installmentList = new ArrayList<>();
    // 当前展示分期信息列表
    private final ArrayList listToShow = new ArrayList<>();

    // 优惠分期信息
    private InstallmentFeeResponse.InstallmentFeeData couponPlan;

    public final InstallmentConfig getSelectedInstallment() {
        return selectedInstallment;
    }

    public final void setSelectedInstallment(InstallmentConfig selectedInstallment) {
        this.selectedInstallment = selectedInstallment;
    }

    public final CouponsBean getSelectedCoupon() {
        return selectedCoupon;
    }

    public final void setSelectedCoupon(CouponsBean selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
    }

    /**
     * Returns without touching any state when cashierInfo has no pay ways. The coupon list is kept
     * by reference, and a null list is treated as having no coupons.
     */
    public final void initData2(CashierInfo cashierInfo, ArrayList couponList) {
        if (cashierInfo == null || cashierInfo.getPayWays() == null || cashierInfo.getPayWays().isEmpty()) {
            return;
        }
        LogUtils.debug("InstallmentPayDataProcessor", "initData()");
        // 获取优惠数据
        coupons = couponList;
        // The copy keeps iteration separate from the CashierInfo's own list.
        ArrayList payWayList = new ArrayList(cashierInfo.getPayWays());
        // 获取分期信息（取第一个匹配当前支付方式的）
        if (!payWayList.isEmpty()) {
            Iterator payWayIterator = payWayList.iterator();

            // Finds the first PayWay whose code equals payMethodId. installmentList is cleared and
            // refilled only on a match, so with no match it keeps its previous contents.
            payWayLoop:
            while (true) {
                PayWay payway;
                do {
                    if (!payWayIterator.hasNext()) {
                        break payWayLoop;
                    }

                    payway = (PayWay) payWayIterator.next();
                } while (!TextUtils.equals(payway.getPaymentWayCode(), payMethodId));

                installmentList.clear();
                if (payway.getInstallmentConfigs() != null && !payway.getInstallmentConfigs().isEmpty()) {
                    installmentList.addAll(payway.getInstallmentConfigs());
                }

                if (!installmentList.isEmpty()) {
                    // Sorted by InstallmentConfig's natural ordering; this order decides which
                    // plan selectInstallment picks when it scans from the end.
                    Collections.sort(installmentList);
                }
                break;
            }
        }
        //有分期优惠信息
        if (cashierInfo.getInstallmentFeeData() != null && !cashierInfo.getInstallmentFeeData().isEmpty()) {
            //依据当前选择支付方式获取优惠分期信息（取第一个匹配的）
            Iterator feeIterator = cashierInfo.getInstallmentFeeData().iterator();

            // Takes the first fee data whose code equals payMethodId. With no match, couponPlan
            // keeps its earlier value and is not reset.
            feeLoop:
            while (true) {
                InstallmentFeeResponse.InstallmentFeeData feeData;
                do {
                    if (!feeIterator.hasNext()) {
                        break feeLoop;
                    }

                    feeData = (InstallmentFeeResponse.InstallmentFeeData) feeIterator.next();
                } while (!TextUtils.equals(feeData.getPaymentWayCode(), payMethodId));

                couponPlan = feeData;
                break;
            }
        }

        //是否是创建订单时接口下发的默认支付
        if (TextUtils.equals(cashierInfo.getDefaultPayWayCode(), payMethodId)) {
            // Setting initByShopDetail here makes the next getInstallmentList call return this
            // prepared list once, ignoring its coupon argument.
            LogUtils.debug("InstallmentPayDataProcessor", "initData() " + payMethodId + " is default pay when init");
            //创建订单时 指定了默认支付方式
            initByShopDetail = true;
            //支付满足要求 获取选中哪个分期
            if (!installmentList.isEmpty()) {
                //获取接口下发的默认分期
                InstallmentConfig installmentConfig = null;
                // The server default is the first non-null config with isSelected == 1; otherwise
                // the first entry of the sorted list is used.
                for (Object object : installmentList) {
                    if (null == object) {
                        continue;
                    }
                    InstallmentConfig item = (InstallmentConfig) object;
                    if (item.getIsSelected() != 1) {
                        continue;
                    } else {
                        installmentConfig = item;
                        break;
                    }
                }
                //默认分期是否获取到
                if (null == installmentConfig) {
                    installmentConfig = (InstallmentConfig) installmentList.get(0);
                }
                //重置分期信息列表
                listToShow.clear();
                //拷贝接口返回分期信息临时集合
                ArrayList copyList = new ArrayList<>();
                //默认分期为空 则选中第一种分期方式
                if (null == installmentConfig) {
                    //没配置默认分期
                    copyList.addAll(installmentList);
                    //获取第一个分期信息
                    InstallmentConfig selected = (InstallmentConfig) installmentList.get(0);
                    //获取最小优惠券
                    selectedCoupon = findMinCoupon(selected);
                    // 获取选中分期信息
                    selectedInstallment = selected;
                    //选中此分期信息
                    selectedInstallment.setChecked(true);
                    //设置默认选中优惠信息
                    selectedInstallment.setCoupon(selectedCoupon);
                } else if (installmentConfig.getInstallmentType() == 0) {
                    //此类型的默认分期不使用优惠
                    // 获取选中分期信息
                    selectedInstallment = installmentConfig;
                    //选中优惠券
                    selectedCoupon = null;
                    // 清空此分期信息所有优惠
                    selectedInstallment.clearCoupon();
                    // 标记为选中此分期信息
                    selectedInstallment.setChecked(true);
                    //此分期方式无优惠 全部添加
                    copyList.addAll(installmentList);
                } else {
                    //获取最小优惠券
                    CouponsBean minCoupon = findMinCoupon(installmentConfig);
                    // 获取选中优惠券信息
                    selectedCoupon = minCoupon;
                    // A coupon is kept only when findMinCoupon finds one covering the default
                    // plan's period.
                    if (null != selectedCoupon) {
                        //接口选中的分期
                        int selectedPeriodNum = installmentConfig.getPeriodNum();
                        // Even when a coupon was found, missing or empty fee lists drop it:
                        // selectedCoupon becomes null, the default plan is selected without a
                        // coupon, and the full list is shown.
                        if (null == couponPlan || null == couponPlan.getInterestFreeConfigs() || couponPlan.getInterestFreeConfigs().isEmpty() || null == couponPlan.getNoInterestFreeConfigs() || couponPlan.getNoInterestFreeConfigs().isEmpty()) {
                            //优惠分期依赖优惠，没有则以无优惠实现
                            // 获取选中分期信息
                            selectedInstallment = installmentConfig;
                            //选中优惠券
                            selectedCoupon = null;
                            // 清空此分期信息所有优惠
                            selectedInstallment.clearCoupon();
                            // 标记为选中此分期信息
                            selectedInstallment.setChecked(true);
                            //此分期方式无优惠 全部添加
                            copyList.addAll(installmentList);
                        } else {
                            //最大满足条件的优惠期数priorInstallmentNum可能是0
                            int priorInstallmentNum = selectedCoupon.getPeriodNum();

                            // Merge example: coupon period 6, one type-0 plan, interest-free
                            // periods 3, 6 and 12, and non-interest-free periods 3, 6, 12 and 24.
                            // The result is the type-0 plan plus periods 3 and 6 carrying the
                            // coupon, and periods 12 and 24 without it. Duplicate periods are
                            // skipped, so entries added earlier win.
                            if (!installmentList.isEmpty()) {
                                //添加类型为0的分期方式并设置优惠券 其余分期清空优惠
                                for (Object object : installmentList) {
                                    if (null == object) {
                                        continue;
                                    }
                                    InstallmentConfig item = (InstallmentConfig) object;
                                    // Type-0 plans are added with the coupon and their checked
                                    // flag is left as it was. Plans of other types get their
                                    // coupon cleared and are left out; their periods return only
                                    // through couponPlan.
                                    if (item.getInstallmentType() == 0) {
                                        item.setCoupon(selectedCoupon);
                                        copyList.add(item);
                                    } else {
                                        // 清空此分期信息所有优惠
                                        item.clearCoupon();
                                    }
                                }
                            }

                            //添加支持分期优惠信息
                            List couponPlanList = couponPlan.getInterestFreeConfigs();
                            //遍历优惠分期
                            for (Object object : couponPlanList) {
                                // Only an interest-free plan whose period equals the server
                                // default's period becomes selectedInstallment; if none matches,
                                // selectedInstallment keeps its prior value.
                                InstallmentConfig item = (InstallmentConfig) object;
                                //期数在优惠券最大期数内才处理
                                if (item.getPeriodNum() <= priorInstallmentNum) {
                                    //相同的分期方式 不重复添加
                                    if (!containsInstallment(item, copyList)) {
                                        //是否是接口选中的分期
                                        if (selectedPeriodNum == item.getPeriodNum()) {
                                            //是 获取选中分期数
                                            selectedInstallment = item;
                                            //标记为选中
                                            selectedInstallment.setChecked(true);
                                        } else {
                                            // 是否选中
                                            item.setChecked(false);
                                        }
                                        //设置选中优惠券
                                        item.setCoupon(selectedCoupon);
                                        copyList.add(item);
                                    }
                                }
                            }

                            //添加支持分期优惠信息之外的分期信息
                            List nonCouponPlanList = couponPlan.getNoInterestFreeConfigs();
                            //遍历无优惠分期
                            for (Object object : nonCouponPlanList) {
                                // Non-interest-free plans only fill periods beyond the coupon's
                                // limit; periods at or below it are skipped.
                                InstallmentConfig item = (InstallmentConfig) object;
                                //期数在优惠券最大期数内的 不处理
                                if (item.getPeriodNum() <= priorInstallmentNum) {
                                    continue;
                                }
                                //相同的分期方式 不重复添加
                                if (!containsInstallment(item, copyList)) {
                                    //重置选中状态
                                    item.setChecked(false);
                                    //此分期的优惠不可用
                                    item.clearCoupon();
                                    copyList.add(item);
                                }
                            }
                            //对分期信息使用期数重新排序
                            Collections.sort(copyList);
                        }
                    } else {
                        //最小优惠券为空
                        // 获取选中分期信息
                        selectedInstallment = installmentConfig;
                        // 标记为选中此分期信息
                        selectedInstallment.setChecked(true);
                        // 清空此分期信息所有优惠
                        selectedInstallment.clearCoupon();
                        //此分期方式无优惠 全部添加
                        copyList.addAll(installmentList);
                    }
                }
                //添加到分期信息临时集合
                listToShow.addAll(copyList);
            }
        } else {
            //不是创建订单时的默认支付
            LogUtils.debug("InstallmentPayDataProcessor", "initData() " + payMethodId + " is not default pay when init");
            //获取默认优惠券信息
            selectedCoupon = getDefaultCoupon();
            //重置分期信息列表
            listToShow.clear();
            // For a non-default method, start from the first coupon and the full list, then let
            // selectInstallment pick the plan and attach or clear the coupon on each entry.
            listToShow.addAll(installmentList);
            //初始化优惠信息
            selectedInstallment = selectInstallment(listToShow, selectedCoupon, true);
        }
    }

    /**
     * Returns the first coupon, or null when the list is null or empty; selectInstallment checks
     * usability afterwards.
     */
    private CouponsBean getDefaultCoupon() {
        LogUtils.debug("InstallmentPayDataProcessor", "getDefaultCoupon()");
        CouponsBean defaultCoupon = null;
        //提取默认优惠券
        if (null != coupons && !coupons.isEmpty()) {
            defaultCoupon = (CouponsBean) coupons.get(0);
        }
        return defaultCoupon;
    }

    /**
     * 从当前分期列表中选中一个
     * 有可用优惠券时选中优惠券期数内最大的分期，否则选中第一个分期
     *
     * @param selectMax 是否同时为分期设置或清空优惠券
     * @return 选中的分期信息
     */
    private static InstallmentConfig selectInstallment(ArrayList installmentList, CouponsBean couponsBean, boolean selectMax) {
        // Sets each entry's checked flag, and its coupon too when selectMax is true; an empty or
        // null list yields null.
        if (null == installmentList || installmentList.isEmpty()) {
            return null;
        }
        // 选择的分期信息
        InstallmentConfig selectedInstallment = null;
        // With a usable coupon the scan runs from the end, so the chosen plan is the last one in
        // list order whose period fits. Example: periods 3, 6 and 12 with coupon period 6 clear
        // 12, select 6 and uncheck 3.
        if (null != couponsBean && couponsBean.isUsable()) {
            // 当前有优惠券 从分期信息末尾遍历
            int selectPos = -1;
            //选中最大分期
            for (int i = installmentList.size() - 1; i >= 0; --i) {
                InstallmentConfig item = (InstallmentConfig) installmentList.get(i);
                if (null == item) {
                    // A null entry stops the scan with null; entries already visited keep their
                    // updates and later ones are left untouched.
                    return null;
                }
                //分期数在优惠券可用期数内
                if (item.getPeriodNum() <= couponsBean.getPeriodNum()) {
                    // 获取此分期信息优惠
                    if (selectMax) {
                        item.setCoupon(couponsBean);
                    }
                    // selectPos records that a plan was already chosen, so later fits, which sit
                    // earlier in the list, are unchecked.
                    if (-1 == selectPos) {
                        // 是否选中
                        item.setChecked(true);
                        selectedInstallment = item;
                        selectPos = i;
                    } else {
                        // 是否选中
                        item.setChecked(false);
                    }
                } else {
                    if (selectMax) {
                        // 清空此分期信息所有优惠
                        item.clearCoupon();
                    }
                    // 是否选中
                    item.setChecked(false);
                }
            }
        } else {
            // 无有效优惠券 选中第一个分期信息
            for (Object object : installmentList) {
                if (null == object) {
                    return null;
                }
                InstallmentConfig item = (InstallmentConfig) object;
                // 清空此分期信息所有优惠
                item.clearCoupon();
                // Without a usable coupon every coupon is cleared and only the entry at the first
                // position is checked.
                if (installmentList.indexOf(item) == 0) {
                    // 是否选中
                    item.setChecked(true);
                    selectedInstallment = item;
                } else {
                    // 是否选中
                    item.setChecked(false);
                }
            }
        }
        // Null when a usable coupon fits no plan's period.
        return selectedInstallment;
    }

    /**
     * Called when the coupon changes. It returns listToShow itself, so references returned earlier
     * see the rebuild.
     */
    public final ArrayList getInstallmentList(CouponsBean couponsBean) {
        LogUtils.debug("InstallmentPayDataProcessor", "getInstallmentListToShow() mIsInitByShopDetail=" + initByShopDetail + ",couponsBean=" + couponsBean);
        // 初始化由Shop Detail接口，直接展示
        if (initByShopDetail) {
            // One-shot: clearing the flag means only the first call after a default-pay init skips
            // the rebuild.
            initByShopDetail = false;
            return listToShow;
        }

        // 完整的分期信息列表
        ArrayList inst = installmentList;
        // A null or unusable coupon gives the full list, with all coupons cleared and the first
        // plan selected.
        if (null == couponsBean || !couponsBean.isUsable()) {
            // 非有效的优惠券
            // 重置待更新的分期信息列表
            listToShow.clear();
            // 获取所有的分期信息
            listToShow.addAll(inst);
            //重新获取默认分期信息
            selectedInstallment = selectInstallment(listToShow, couponsBean, true);
            return listToShow;
        } else {
            //获取优惠券优惠的最大期数
            int priorInstallmentNum = couponsBean.getPeriodNum();
            // A usable coupon whose period is 0 or below covers no plan, so it is handled as no
            // coupon.
            if (priorInstallmentNum <= 0) {
                //没有可分期的优惠券
                listToShow.clear();
                // 获取所有的分期信息
                listToShow.addAll(inst);
                //重新获取默认分期信息
                selectedInstallment = selectInstallment(listToShow, null, true);
                return listToShow;
            } else if (null == couponPlan || null == couponPlan.getInterestFreeConfigs() || couponPlan.getInterestFreeConfigs().isEmpty() || null == couponPlan.getNoInterestFreeConfigs() || couponPlan.getNoInterestFreeConfigs().isEmpty()) {
                //优惠分期数据没有，使用完整分期列表
                listToShow.clear();
                // 获取所有的分期信息
                listToShow.addAll(inst);
                //重新获取默认分期信息
                selectedInstallment = selectInstallment(listToShow, couponsBean, true);
            } else {
                //有优惠信息 并且可使用优惠券
                // 待更新的分期信息列表
                ArrayList copyList = listToShow;
                // 重置待更新的分期信息列表
                copyList.clear();
                // Same merge as initData2's coupon branch, but coupons are attached while the list
                // is built. selectInstallment below therefore runs with selectMax false, leaving
                // coupons alone while it checks the last fitting plan in sorted order.
                if (!inst.isEmpty()) {
                    //添加类型为0的分期方式并设置优惠券 其余分期清空优惠
                    for (Object object : inst) {
                        if (null == object) {
                            continue;
                        }
                        InstallmentConfig item = (InstallmentConfig) object;
                        if (item.getInstallmentType() == 0) {
                            item.setCoupon(couponsBean);
                            copyList.add(item);
                        } else {
                            // 清空此分期信息所有优惠
                            item.clearCoupon();
                        }
                    }
                }
                //添加支持分期优惠信息
                List couponPlanList = couponPlan.getInterestFreeConfigs();
                //遍历优惠分期
                for (Object object : couponPlanList) {
                    InstallmentConfig item = (InstallmentConfig) object;
                    //期数在优惠券最大期数内才处理
                    if (item.getPeriodNum() <= priorInstallmentNum) {
                        //相同的分期方式 不重复添加
                        if (!containsInstallment(item, copyList)) {
                            // The couponPlan objects persist across calls, so coupon and checked
                            // state set here carry into later rebuilds.
                            item.setCoupon(couponsBean);
                            copyList.add(item);
                        }
                    }
                }
                //添加支持分期优惠信息之外的分期信息
                List nonCouponPlanList = couponPlan.getNoInterestFreeConfigs();
                //遍历无优惠分期
                for (Object object : nonCouponPlanList) {
                    InstallmentConfig item = (InstallmentConfig) object;
                    //期数在优惠券最大期数内的 不处理
                    if (item.getPeriodNum() <= priorInstallmentNum) {
                        continue;
                    }
                    //相同的分期方式 不重复添加
                    if (!containsInstallment(item, copyList)) {
                        item.clearCoupon();
                        copyList.add(item);
                    }
                }
                //对分期信息使用期数重新排序
                if (!copyList.isEmpty()) {
                    Collections.sort(copyList);
                }
                //重新获取默认分期信息
                selectedInstallment = selectInstallment(copyList, couponsBean, false);
                return copyList;
            }
        }
        // Reached only when couponPlan lacks a list, after the full-list selection with coupons
        // applied.
        return listToShow;
    }

    /**
     * 判断分期列表中是否包含某个分期
     *
     * @param installmentConfig 分期信息
     * @param copyList          分期列表
     * @return 是否包含
     */
    private static boolean containsInstallment(InstallmentConfig installmentConfig, ArrayList copyList) {

        if (null == copyList || copyList.isEmpty()) {
            return false;
        }
        //相同的分期方式 不重复添加
        for (Object object : copyList) {
            if (null == object) {
                continue;
            }
            InstallmentConfig item = (InstallmentConfig) object;
            // Duplicates are judged by period number alone, regardless of plan type.
            if (item.getPeriodNum() == installmentConfig.getPeriodNum()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 给固定的分期选择一个有效的优惠
     *
     * @param installmentConfig 固定的分期信息
     * @return 最小优惠券
     */
    private CouponsBean findMinCoupon(InstallmentConfig installmentConfig) {
        LogUtils.debug("InstallmentPayDataProcessor", "getMinCouponByInstallment()");
        if (null != coupons && !coupons.isEmpty()) {
            // Scans from the end and returns the first coupon whose period is at least the plan's.
            // Example: coupon periods 12, 6 and 3 with plan period 6 return the period-6 coupon.
            for (int i = coupons.size() - 1; i >= 0; --i) {
                CouponsBean couponsBean = (CouponsBean) coupons.get(i);
                if (null == couponsBean) {
                    continue;
                }
                //优惠券可用期数小于指定分期信息 不能使用
                if (couponsBean.getPeriodNum() >= installmentConfig.getPeriodNum()) {
                    return couponsBean;
                }
            }
        }
        // Null when coupons is null or empty, or when no coupon covers the period.
        return null;
    }

    /**
     * Shows the full list with every coupon cleared. A given plan is matched by period, and
     * selectedInstallment stays unchanged if none matches; a null plan selects the first entry.
     */
    public final ArrayList getNoCouponInstallmentList(InstallmentConfig installmentConfig) {
        LogUtils.debug("InstallmentPayDataProcessor", "getNoCouponInstallmentListToShow()");

        listToShow.clear();
        listToShow.addAll(installmentList);
        if (!listToShow.isEmpty()) {
            if (installmentConfig == null) {
                selectedInstallment = selectInstallment(listToShow, null, true);
            } else {
                for (Object o : listToShow) {
                    InstallmentConfig item = (InstallmentConfig) o;
                    // 清空此分期信息所有优惠
                    item.clearCoupon();
                    if (item.getPeriodNum() == installmentConfig.getPeriodNum()) {
                        // 是否选中
                        item.setChecked(true);
                        selectedInstallment = item;
                    } else {
                        // 是否选中
                        item.setChecked(false);
                    }
                }
            }
        }
        return listToShow;
    }
}
