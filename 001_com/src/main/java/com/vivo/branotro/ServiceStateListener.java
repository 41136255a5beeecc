/*
 * Tracks single-SIM service state by writing RegisterData's static singleSimValid flag, so every
 * listener and reader shares one value. The RegisterData passed in only supplies the log tag.
 */
package com.vivo.branotro;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.util.Log;

public class ServiceStateListener extends PhoneStateListener {

  final RegisterData registerData;

  public ServiceStateListener(RegisterData registerData) {
    this.registerData = registerData;
  }

  // Records whether the phone is in service.
  @Override
  public void onServiceStateChanged(ServiceState serviceState) {
    super.onServiceStateChanged(serviceState);
    Log.d(this.registerData.tag, "**************MyPhoneStateListener");
    // If getState throws, state stays 0 and the phone counts as in service.
    int state = 0;
    try {
      state = serviceState.getState();
    } catch (Exception e) {
      e.printStackTrace();
    }
    Log.d(this.registerData.tag, "onServiceStateChanged : ServiceState = " + state);
    // 0 and 1 are ServiceState.STATE_IN_SERVICE and STATE_OUT_OF_SERVICE. Emergency-only and
    // power-off fall to default and count as not valid.
    switch (state) {
    case 0:
      Log.d(this.registerData.tag, "onServiceStateChanged : ServiceState.STATE_IN_SERVICE" + state);
      RegisterData.singleSimValid = true;
      break;
    case 1:
      Log.d(this.registerData.tag, "onServiceStateChanged : ServiceState.STATE_OUT_OF_SERVICE 1");
      RegisterData.singleSimValid = false;
      break;
    default:
      RegisterData.singleSimValid = false;
    }
  }

}
