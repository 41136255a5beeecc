/*
 * Dual-SIM counterpart of ServiceStateListener. Each instance is bound to one subscription ID and
 * writes one of two static RegisterData flags chosen by simIndex, so the listeners for both slots
 * publish their state through RegisterData.
 */
package com.vivo.branotro;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.util.Log;

public class SimServiceStateListener extends PhoneStateListener {
  
  final RegisterData registerData;
  /**
   * Only 0 and 1 have an effect; with any other index, each callback only logs.
   */
  private int simIndex;
  
  public SimServiceStateListener(RegisterData registerData, int subId, int simIndex) {
    super(subId);
    this.registerData = registerData;
    this.simIndex = simIndex;
  }
  
  // Records whether the SIM in slot simIndex is in service.
  @Override
  public void onServiceStateChanged(ServiceState serviceState) {
    super.onServiceStateChanged(serviceState);
    Log.d(this.registerData.tag, "**************MyPhoneStateListener 2");
    // A failing getState leaves 0, which marks this slot as in service.
    int state = 0;
    try {
      state = serviceState.getState();
    } catch (Exception e) {
      e.printStackTrace();
    }
    Log.d(this.registerData.tag, "MyPhoneStateListener2 : sim - " + this.simIndex + ", ServiceState = " + state);
    // Only state 0 (in service) sets the slot's flag to true. Out of service, emergency-only and
    // power-off all set it to false.
    switch (state) {
    case 0:
      if (this.simIndex == 0) {
        RegisterData.slotZeroSimInService = true;
      } else if (this.simIndex == 1) {
        RegisterData.otherSimInService = true;
      }
      break;
    case 1:
      if (this.simIndex == 0) {
        RegisterData.slotZeroSimInService = false;
      } else if (this.simIndex == 1) {
        RegisterData.otherSimInService = false;
      }
      break;
    default:
      if (this.simIndex == 0) {
        RegisterData.slotZeroSimInService = false;
      } else if (this.simIndex == 1) {
        RegisterData.otherSimInService = false;
      }
    }
  }
  
}
