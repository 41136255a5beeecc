/*
 * Reports whether media volume is low by comparing the current music-stream volume with 70 percent
 * of that stream's maximum.
 */
package com.vivo.space.fenlalin.powercheck;

import android.media.AudioManager;

import app.util.AppUtils;

import com.vivo.space.fenlalin.secondcheck.Checkable2;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class VolumeChecker implements Checkable2 {
   /**
    * 媒体音量低于最大音量的 70% 时返回 true
    */
   @Override
   public boolean check() {
      AppUtils.getInstance();
      AudioManager audioManager = (AudioManager)BaseApplication.getApplication().getSystemService("audio");
      int streamVolume = audioManager.getStreamVolume(3);
      int maxVolume = audioManager.getStreamMaxVolume(3);
      LogUtils.debug("PowerCheckUtil", "streamVolume = " + streamVolume);
      LogUtils.debug("PowerCheckUtil", "mMaxVolume = " + maxVolume);
      // The threshold rounds half up: a maximum of 15 gives 10.5, which rounds to 11, so volumes 0
      // to 10 return true.
      return streamVolume < new BigDecimal(maxVolume * 0.7D).setScale(0, RoundingMode.HALF_UP).intValue();
   }
}
