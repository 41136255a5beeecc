/*
 * If the check fragment exists, this restores the normal tips text and border colours for the
 * black, white or custom colour mode.
 */
package face.verify;

import com.tencent.cloud.huiyansdkface.facelivesdk.R;

final class TipsColorTask implements Runnable {

  final FaceDetectController owner;

  TipsColorTask(FaceDetectController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.checkFragment != null) {
      if ("black".equals(owner.verifyControl.getSettings().getColorMode())) {
        owner.checkFragment.setTipsTextColor(owner.context.getResources().getColor(R.color.wbcf_white));
        owner.checkFragment.setBorderColor(owner.context.getResources().getColor(R.color.wbcf_sdk_base_blue));
      } else if ("white".equals(owner.verifyControl.getSettings().getColorMode())) {
        owner.checkFragment.setTipsTextColor(owner.context.getResources().getColor(R.color.wbcf_black_text));
        owner.checkFragment.setBorderColor(owner.context.getResources().getColor(R.color.wbcf_sdk_base_blue));
      } else if ("custom".equals(owner.verifyControl.getSettings().getColorMode())) {
        owner.checkFragment.setTipsTextColor(owner.context.getResources().getColor(R.color.wbcf_custom_tips_text));
        owner.checkFragment.setBorderColor(owner.context.getResources().getColor(R.color.wbcf_custom_border));
      }
    }
  }
}
