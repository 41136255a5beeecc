/*
 * Holds the registration state as the Application object, so every component that casts the
 * application context shares one instance of these public fields. It also wraps a telephony
 * adapter that initTelephony creates lazily; that call must come before any method using
 * ftTelephony. The three static service flags start true and feed both SIM validity and the choice
 * of subscription for reading the subscriber id and sending SMS. registerPhoneListeners attaches
 * one service-state listener per slot, or one for a single-SIM device.
 */
package com.vivo.branotro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.FtTelephony;
import android.telephony.FtTelephonyAdapter;
import android.telephony.PhoneStateListener;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class RegisterData extends Application {

    public int registerStatus;
    public boolean smsSent;
    public boolean registered;
    public String imei = "";
    public String imsi = "";
    public String defaultSmsNumberOne = "1065000000000";
    public String defaultSmsNumberTwo = "106500000000";
    public String extraInfo = "";
    public String uplinkNum = "";
    public String downlinkNum = "";
    public String smsSource = "";
    public boolean submitPending = false;
    public String resultCode = "";
    public boolean queried = false;
    public int registState = 0;
    public int activationState = 0;
    public int userInfoState = 0;
    String deviceSerial;
    String tag = "BranoTro.RegisterData";
    private Activity activity;
    String branotroFrom = "";
    String firstPrompt = "";
    int pendingCount = 0;

    int defaultSlot = 1;
    String branotroType = "12";
    String defaultSex = "0";

    // Service state flags: single SIM, slot 0 and the other slot.
    static boolean singleSimValid = true;
    static boolean slotZeroSimInService = true;
    static boolean otherSimInService = true;
    int simSlotCount = 1;
    boolean simCheckPending = false;
    public String submitUrl = "";

    /**
     * Slot last found by hasValidSimCard; it switches to the other slot when the current one is
     * not ready and stays there for the next call.
     */
    private int simSlot = 0;
    private ServiceStateListener singleSimListener = null;
    private SimServiceStateListener slotOneListener = null;
    private SimServiceStateListener slotTwoListener = null;
    private TelephonyManager telephonyManager = null;
    private FtTelephony ftTelephony = null;
    
    // Uses the default SMS subscription when it is usable, otherwise the one in the other slot.
    private int getActiveSubId() {
        long defaultSmsSubId = SubscriptionManager.getDefaultSmsSubscriptionId();
        int defaultSlotId = ftTelephony.getSlotBySubId((int) defaultSmsSubId);

		boolean isSimCardExisted = ftTelephony.isRadioOn(defaultSlotId);
        Log.d(tag, "sms defaultSubId:" + defaultSmsSubId + ", defaultSoltId:" + defaultSlotId + ", radion:" + isSimCardExisted);

        // Any slot other than 0 reads the other-slot flag.
        boolean isSimCardInService = defaultSlotId == 0 ? slotZeroSimInService : otherSimInService;
        Log.d(tag, "isSimCardInService:" + isSimCardInService);
        
        // Example: default SMS sub id 3 in slot 0, with the radio on and slot 0 in service,
        // returns 3. If slot 0 is out of service, slot 1's sub id is returned without checking
        // that slot.
        if (isSimCardInService && isSimCardExisted && defaultSmsSubId > 0) {
            return (int) defaultSmsSubId;
        } else {
            int otherSlotId = getOtherSlot(defaultSlotId);
			int subId = ftTelephony.getSubIdBySlot(otherSlotId);
			Log.d(tag,"ActiveSubId=" + subId);
            return subId;
        }
    }
	
    private int getSubIdBySlot(int slotId) {
		int subId = ftTelephony.getSubIdBySlot(slotId);
        return subId;
    }

    /**
     * True only for a non-empty id starting with one of six fixed prefixes; getDeviceId2 uses this
     * to choose the MEID.
     */
    private boolean isKnownImsi(String imsi) {
        return (!TextUtils.isEmpty(imsi) && (imsi.startsWith("46003") || imsi.startsWith("46011") || imsi.startsWith("20404") || imsi.startsWith("45404")
                || imsi.startsWith("45502") || imsi.startsWith("46012")));
    }

    /**
     * Prefers the slot-0 IMEI from the adapter. When that is empty, a subscriber id with a listed
     * prefix selects the MEID, and anything else falls back to the platform device id.
     */
    public String getDeviceId2(Context context) {
        String imei = ftTelephony.getImei(0);

        if (!TextUtils.isEmpty(imei)) {
            return imei;
        } else if (isKnownImsi(getImsi(context))) {
            return ftTelephony.getMeid();
        } else {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId();
        }
    }

    public void initTelephony() {
        if(ftTelephony == null) {
            ftTelephony = FtTelephonyAdapter.getFtTelephony(this);
        }
    }

    public String getImsi(Context context) {
        TelephonyManager tm = (TelephonyManager) (context
                .getSystemService(Context.TELEPHONY_SERVICE));

        // On a multi-SIM device the subscriber id comes from the subscription chosen by
        // getActiveSubId; otherwise the default one is used.
        return !ftTelephony.isMultiSimCard() ? tm.getSubscriberId() : tm.getSubscriberId(getActiveSubId());
    }

    public int getOtherSlot(int slotId) {
        // Maps 0 to 1 and every other value to 0.
        return slotId == 0 ? 1 : 0;
    }

    public boolean isSimAvailable() {
        if (!ftTelephony.isMultiSimCard()) {
            return singleSimValid;
        } else {
            // On multi-SIM either slot being in service is enough; these flags are not tied to the
            // slot hasValidSimCard picked.
            return slotZeroSimInService ? true : otherSimInService;
        }
    }

    /**
     * Valid means a ready SIM in the remembered slot or, failing that, the other slot, plus an
     * in-service result from isSimAvailable. Example: slot 0 not ready and slot 1 ready sets
     * simSlot to 1 and returns isSimAvailable().
     */
    public boolean hasValidSimCard() {
        boolean isSimValid = false;
        int state = ftTelephony.getSimState(simSlot);
        Log.d(tag, "getSimState SlotId: "+simSlot+", state: "+state);
        if(state != TelephonyManager.SIM_STATE_READY) {
            simSlot = getOtherSlot(simSlot);
            state = ftTelephony.getSimState(simSlot);
            Log.d(tag, "otherSlotId="+simSlot+", simState="+state);
        }
        switch (state) {
            case TelephonyManager.SIM_STATE_READY:
                isSimValid = isSimAvailable();
                break;
            default:
                break;
        }
        Log.d(tag, "hasValidSimcard=" + isSimValid);
        return isSimValid;
    }

    /**
     * Stops any listeners from an earlier call before creating new ones, so repeated calls do not
     * stack listeners. All three listener objects are built each time, but only those matching the
     * single-SIM or multi-SIM case are registered.
     */
    public void registerPhoneListeners() {
        if (!ftTelephony.isMultiSimCard()) {
            if (telephonyManager != null && singleSimListener != null) {
                telephonyManager.listen(singleSimListener, PhoneStateListener.LISTEN_NONE);
            }
        } else {
            if (telephonyManager != null) {
                if (slotOneListener != null) {
                    telephonyManager.listen(slotOneListener, PhoneStateListener.LISTEN_NONE);
                }

                if (slotTwoListener != null) {
                    telephonyManager.listen(slotTwoListener, PhoneStateListener.LISTEN_NONE);
                }
            }
        }

        singleSimListener = new ServiceStateListener(this);
        // Each slot listener gets that slot's current sub id and its slot index.
        slotOneListener = new SimServiceStateListener(this, getSubIdBySlot(0), 0);
        slotTwoListener = new SimServiceStateListener(this, getSubIdBySlot(1), 1);
        
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (!ftTelephony.isMultiSimCard()) {
            telephonyManager.listen(singleSimListener, PhoneStateListener.LISTEN_SERVICE_STATE);
        } else {
            telephonyManager.listen(slotOneListener, PhoneStateListener.LISTEN_SERVICE_STATE);
            telephonyManager.listen(slotTwoListener, PhoneStateListener.LISTEN_SERVICE_STATE);
        }
    }
    
    /**
     * Sends content as a one-part multipart message from the subscription picked by
     * getActiveSubId, using that slot's SMS center. No sent or delivery intents are passed, so the
     * result is not reported back here.
     */
    public void sendRegisterSms(String phoneNum, String content) {
        ArrayList<String> messages = new ArrayList<String>();
        messages.add(content);

        int subId = getActiveSubId();
        int soltId = ftTelephony.getSlotBySubId(subId);
        String smsCenterAddress = ftTelephony.getSmsc(soltId); 

        Log.d(tag, "subId="+subId + " soltId="+soltId + " smsCenter=" + smsCenterAddress);

       ftTelephony.sendMultipartTextMessage(phoneNum, smsCenterAddress, messages, null, null, subId);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
