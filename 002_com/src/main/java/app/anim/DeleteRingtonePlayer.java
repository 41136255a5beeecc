/*
 * Plays a delete sound configured in system settings. It reads an on/off switch and a file path,
 * and when the switch is on and the file exists it plays that path as a Ringtone. The Ringtone is
 * created on the first successful play and kept in the ringtone field until stopDeleteRingtone
 * releases it.
 */
package app.anim;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import app.cashier.ErrorLogUtil;

import java.io.File;

   public final class DeleteRingtonePlayer {
      private Ringtone ringtone;

      public DeleteRingtonePlayer() {
      }

      public final void playDeleteRingtone() {
         Context applicationContext = BaseApplication.getInstance().getApplicationContext();
         boolean isVivoPhone = AppInfoUtils.isVivoPhone();
         String soundPath = "";
         // The lookup runs only when AppInfoUtils' device check passes, a context exists and the
         // platform is API level 36 or later. Otherwise soundPath stays empty and the method
         // returns without playing.
         lookup: {
            if (isVivoPhone && applicationContext != null && Build.VERSION.SDK_INT >= 36) {
               try {
                  // The switch setting defaults to 1, so a device without the key counts as
                  // switched on; any other stored value turns it off.
                  int enabled = Settings.System.getInt(applicationContext.getContentResolver(), "vivo_delete_sounds_enabled", 1);
                  boolean fileExists = false;
                  boolean switchOpen;
                  if (1 == enabled) {
                     switchOpen = true;
                  } else {
                     switchOpen = false;
                  }

                  LogUtils.debug("OriginGlobalDeleteVoiceMgr", "isVoiceSwitchOpen and isSwitchOpen = " + switchOpen);
                  if (switchOpen) {
                     String path = Settings.System.getString(applicationContext.getContentResolver(), "vivo_delete_sound_path");
                     if (!TextUtils.isEmpty(path)) {
                        try {
                           fileExists = (new File(path)).exists();
                        } catch (Exception e) {
                        }
                     }

                     if (fileExists) {
                        LogUtils.debug("OriginGlobalDeleteVoiceMgr", "isVoiceSwitchOpen file exist");
                        soundPath = path;
                        // Breaking out here skips the "not support" log. A switched-off setting,
                        // an empty path, a missing file or an exception all fall through to that
                        // log with soundPath still empty.
                        break lookup;
                     }
                  }
               } catch (Exception e) {
                  ErrorLogUtil.logError(e, new StringBuilder("isVoiceSwitchOpen error: "), "OriginGlobalDeleteVoiceMgr");
               }

               LogUtils.debug("OriginGlobalDeleteVoiceMgr", "isVoiceSwitchOpen not support");
            }
         }

         if (TextUtils.isEmpty(soundPath)) {
            return;
         }

         try {
            Uri uri = Uri.parse(soundPath);
            // The Ringtone is built once, from the first path seen, and reused on later calls even
            // if the settings path has changed. Any exception in this block is logged and not
            // rethrown.
            if (this.ringtone == null) {
               this.ringtone = RingtoneManager.getRingtone(BaseApplication.getInstance().getApplicationContext(), uri);
               this.ringtone.setAudioAttributes((new AudioAttributes.Builder()).setLegacyStreamType(1).build());
            }

            this.ringtone.play();
         } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("playDeleteRingtone: "), "OriginGlobalDeleteVoiceMgr");
         }
      }

      public final void stopDeleteRingtone() {
         // Clearing the field makes the next play build a new Ringtone from whatever path the
         // settings hold at that time.
         if (this.ringtone != null) {
            this.ringtone.stop();
            this.ringtone = null;
         }

      }

      public DeleteRingtonePlayer(int i) {
      }
   }
