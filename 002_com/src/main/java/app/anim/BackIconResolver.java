/*
 * Picks back-arrow drawable resources: an OS version below 16 gets the os4 variants and 16 or
 * above gets the os6 ones, while getBackIcon takes the white arrow in night mode and the black one
 * otherwise.
 */
package app.anim;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;

public final class BackIconResolver {
   public static int getWhiteBackIcon() {
      return AppInfoUtils.getOsVersion() < 16.0F ? R.drawable.space_lib_left_back_white_os4 : R.drawable.space_lib_left_back_white_os6;
   }

   public static int getBlackBackIcon() {
      return AppInfoUtils.getOsVersion() < 16.0F ? R.drawable.space_lib_left_back_black_os4 : R.drawable.space_lib_left_back_black_os6;
   }

   public static int getBackIcon() {
      return LibExtendHelper.isContextNightMode(BaseApplication.getInstance()) ? getWhiteBackIcon() : getBlackBackIcon();
   }
}
