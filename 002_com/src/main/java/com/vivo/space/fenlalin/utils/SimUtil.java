/*
 * Reports, for SIM slots 0 and 1, whether a card is inserted, whether its radio is on and whether
 * mobile data is enabled, each as a small bean with two flags. Insert and radio states come from
 * an FtTelephonyAdapter object reached by reflection through jOOR. Data states come from calling
 * getDataEnabled by reflection on TelephonyManager with each active subscription id.
 * simDataEnable2 first calls simRadioOn2 and skips the data query when both radios are off. Insert
 * and radio failures are logged and leave the flags false; the data query returns null when
 * permission is missing or any step throws.
 */
package com.vivo.space.fenlalin.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import org.joor.Reflect;

public final class SimUtil {

    /**
     * Gets the adapter through its static getFtTelephony with the application context, then asks
     * it about each slot. If the class or method is missing, the exception is logged and both
     * flags stay false, so false can mean either no card or no adapter.
     */
    public static SimInsertBean simInsert2() {
        SimInsertBean insertBean = new SimInsertBean();
        try {
            Reflect ftTelephonyAdapterClass =
                    Reflect.onClass("android.telephony.FtTelephonyAdapter");

            Object ftTelephonyAdapterInstance =
                    ftTelephonyAdapterClass.call(
                            "getFtTelephony", BaseApplication.getInstance()).get();

            // A null adapter leaves both flags at their false default.
            if (ftTelephonyAdapterInstance != null) {
                Reflect ftTelephonyAdapterHelper = Reflect.on(ftTelephonyAdapterInstance);
                // Both slots are queried before either flag is set, so an exception on slot 1 also
                // discards slot 0's answer. A null result would throw while unboxing and end in
                // the catch.
                boolean isSimInsertSlot0 = ftTelephonyAdapterHelper.call(
                        "isSimInserted", 0).get();
                boolean isSimInsertSlot1 = ftTelephonyAdapterHelper.call(
                        "isSimInserted", 1).get();
                insertBean.setSimOneInsert(isSimInsertSlot0);
                insertBean.setSimTwoInsert(isSimInsertSlot1);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SimUtil", "simInsert error:", e);
        }
        LogUtils.debug("SimUtil", "simInsert() simInsertBean=" + insertBean);
        return insertBean;
    }

    /**
     * Follows the same reflective path as simInsert2, but calls isRadioOn for each slot.
     */
    public static SimRadioBean simRadioOn2() {
        SimRadioBean radioBean = new SimRadioBean();
        try {
            Reflect ftTelephonyAdapterClass =
                    Reflect.onClass("android.telephony.FtTelephonyAdapter");
            Object ftTelephonyAdapterInstance =
                    ftTelephonyAdapterClass.call(
                            "getFtTelephony", BaseApplication.getInstance()).get();
            if (ftTelephonyAdapterInstance != null) {
                Reflect ftTelephonyAdapterHelper =
                        Reflect.on(ftTelephonyAdapterInstance);
                boolean simOneRadioOn = ftTelephonyAdapterHelper.
                        call("isRadioOn", 0).get();
                boolean simTwoRadioOn = ftTelephonyAdapterHelper.
                        call("isRadioOn", 1).get();
                radioBean.setSimOneRadioOn(simOneRadioOn);
                radioBean.setSimTwoRadioOn(simTwoRadioOn);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SimUtil", "simRadioOn error:", e);
        }
        LogUtils.debug("SimUtil", "simRadioOn() simRadioBean=" + radioBean);
        return radioBean;
    }

    /**
     * Three outcomes: a bean with both flags false when both radios are off, null when
     * READ_PHONE_STATE is not granted or any step throws, and otherwise a bean filled in for each
     * active slot. Callers must handle null.
     */
    public static SimDataBean simDataEnable2() {
        SimDataBean simDataBean = new SimDataBean();
        SimRadioBean simRadioBean = simRadioOn2();
        if (!simRadioBean.isSimOneRadioOn() &&
                !simRadioBean.isSimTwoRadioOn()) {
            LogUtils.debug("SimUtil", "simDataEnable() all sim closed");
            return simDataBean;
        }

        try {
            if (ContextCompat.checkSelfPermission(BaseApplication.getInstance(),
                    Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // A missing permission yields null, not the all-false bean that the radio-off case
                // returns.
                return null;
            }

            TelephonyManager telephonyManager =
                    (TelephonyManager) BaseApplication.getInstance().
                            getSystemService(Context.TELEPHONY_SERVICE);

            SubscriptionManager subscriptionManager =
                    SubscriptionManager.from(BaseApplication.getInstance());
            // A slot with no active subscription is skipped and its flag stays false.
            SubscriptionInfo subInfoOne =
                    subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0);
            if (subInfoOne != null) {
                int subIdOne = subInfoOne.getSubscriptionId();
                LogUtils.debug("SimUtil", "simDataEnable() subIdOne=" + subIdOne);

                Reflect telephonyManagerHelper =
                        Reflect.on(telephonyManager);

                // getDataEnabled is called by reflection with the subscription id; the boxed
                // Boolean is unboxed here.
                boolean simOneDataEnable =
                        telephonyManagerHelper.call("getDataEnabled", subIdOne).get();
                LogUtils.debug("SimUtil", "simDataEnable() simOneDataEnable=" +
                        simOneDataEnable);
                // Slot one's flag is already set at this point, but an exception while querying
                // slot two returns null and drops it.
                simDataBean.setSimOneDataOn(simOneDataEnable);
            }

            SubscriptionInfo subInfoTwo =
                    subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1);

            if (subInfoTwo != null) {
                int subIdTwo = subInfoTwo.getSubscriptionId();
                LogUtils.debug("SimUtil", "simDataEnable() subIdTwo=" + subIdTwo);
                Reflect telephonyManagerHelper =
                        Reflect.on(telephonyManager);
                boolean simTwoDataEnable =
                        telephonyManagerHelper.call("getDataEnabled", subIdTwo).get();
                LogUtils.debug("SimUtil", "simDataEnable() simTwoDataEnable=" +
                        simTwoDataEnable);
                simDataBean.setSimTwoDataOn(simTwoDataEnable);
            }

        } catch (Exception e) {
            LogUtils.errorWithThrowable("SimUtil", "simDataEnable error:", e);
            return null;
        }
        LogUtils.debug("SimUtil", "simDataEnable() simDataBean=" + simDataBean);
        return simDataBean;
    }

    /**
     * The flags default to false, which is also what callers see when a query fails.
     */
    public static final class SimInsertBean {
        private boolean mSimOneInsert;
        private boolean mSimTwoInsert;

        public boolean isSimOneInsert() {
            return mSimOneInsert;
        }

        public void setSimOneInsert(boolean simOneInsert) {
            mSimOneInsert = simOneInsert;
        }

        public boolean isSimTwoInsert() {
            return mSimTwoInsert;
        }

        public void setSimTwoInsert(boolean simTwoInsert) {
            mSimTwoInsert = simTwoInsert;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("SimInsertBean{");
            sb.append("mSimOneInsert=").append(mSimOneInsert);
            sb.append(", mSimTwoInsert=").append(mSimTwoInsert);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * The flags stay false if the radio query fails; simDataEnable2 treats both false as all
     * radios off.
     */
    public static final class SimRadioBean {
        private boolean mSimOneRadioOn;
        private boolean mSimTwoRadioOn;

        public boolean isSimOneRadioOn() {
            return mSimOneRadioOn;
        }

        public void setSimOneRadioOn(boolean simOneRadioOn) {
            mSimOneRadioOn = simOneRadioOn;
        }

        public boolean isSimTwoRadioOn() {
            return mSimTwoRadioOn;
        }

        public void setSimTwoRadioOn(boolean simTwoRadioOn) {
            mSimTwoRadioOn = simTwoRadioOn;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("SimRadioBean{");
            sb.append("mSimOneRadioOn=").append(mSimOneRadioOn);
            sb.append(", mSimTwoRadioOn=").append(mSimTwoRadioOn);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * A slot with no active subscription keeps its flag false.
     */
    public static final class SimDataBean {
        private boolean mSimOneDataOn;
        private boolean mSimTwoDataOn;

        public boolean isSimOneDataOn() {
            return mSimOneDataOn;
        }

        public void setSimOneDataOn(boolean simOneDataOn) {
            mSimOneDataOn = simOneDataOn;
        }

        public boolean isSimTwoDataOn() {
            return mSimTwoDataOn;
        }

        public void setSimTwoDataOn(boolean simTwoDataOn) {
            mSimTwoDataOn = simTwoDataOn;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("SimDataBean{");
            sb.append("mSimOneDataOn=").append(mSimOneDataOn);
            sb.append(", mSimTwoDataOn=").append(mSimTwoDataOn);
            sb.append('}');
            return sb.toString();
        }
    }
}
