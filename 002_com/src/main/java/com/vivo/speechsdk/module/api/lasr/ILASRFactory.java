/*
 * Module factory that reports its version and builds an LASR service from a parameter Bundle and a
 * listener.
 */
package com.vivo.speechsdk.module.api.lasr;

import android.os.Bundle;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.module.api.lasr.listener.LASRServiceListener;

public interface ILASRFactory extends ModuleFactory {

    String getVersion();

    ILASRService createService(Bundle params, LASRServiceListener listener);


}
