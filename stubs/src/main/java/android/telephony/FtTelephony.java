package android.telephony;

import android.app.PendingIntent;
import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;

/**
 * Stand-in for the phone's dual-SIM telephony API android.telephony.FtTelephony: each call is
 * handed on to Android's TelephonyManager, SubscriptionManager and SmsManager.
 */
public class FtTelephony {
    private final Context context;
    private final TelephonyManager telephonyManager;

    FtTelephony(Context context) {
        this.context = context;
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getImei(int slotId) {
        return telephonyManager.getImei(slotId);
    }

    public String getMeid() {
        return telephonyManager.getMeid();
    }

    public int getSimState(int slotId) {
        return telephonyManager.getSimState(slotId);
    }

    public boolean isMultiSimCard() {
        return telephonyManager.getActiveModemCount() > 1;
    }

    /** A slot holds a card when its SIM state is known and not absent. */
    public boolean isSimInserted(int slotId) {
        int simState = getSimState(slotId);
        return simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /** The radio of a slot is on when airplane mode is off and the slot holds a card. */
    public boolean isRadioOn(int slotId) {
        int simState = getSimState(slotId);
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0
                && simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    public int getSlotBySubId(int subId) {
        return SubscriptionManager.getSlotIndex(subId);
    }

    public int getSubIdBySlot(int slotId) {
        return SubscriptionManager.getSubscriptionId(slotId);
    }

    public String getSmsc(int slotId) {
        return SmsManager.getSmsManagerForSubscriptionId(getSubIdBySlot(slotId)).getSmscAddress();
    }

    public void sendMultipartTextMessage(String destinationAddress, String scAddress, ArrayList<String> parts,
            ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents, int subId) {
        SmsManager.getSmsManagerForSubscriptionId(subId).sendMultipartTextMessage(destinationAddress, scAddress,
                parts, sentIntents, deliveryIntents);
    }
}
