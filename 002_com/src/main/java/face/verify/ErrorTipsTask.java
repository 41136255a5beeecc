/*
 * If the check fragment exists, this sets the tips text and border to an error palette chosen by
 * the settings' colour mode, then shows the given text.
 */
package face.verify;

import com.tencent.cloud.huiyansdkface.facelivesdk.R;

final class ErrorTipsTask implements Runnable {

  final FaceDetectController owner;

  final String text;

  ErrorTipsTask(FaceDetectController owner, String text) {
    this.owner = owner;
    this.text = text;
  }

  @Override
  public void run() {
    // With no fragment, nothing happens and the text is not shown.
    if (owner.checkFragment != null) {
      if ("custom".equals(owner.verifyControl.getSettings().getColorMode())) {
        owner.checkFragment.setTipsTextColor(owner.context.getResources().getColor(R.color.wbcf_custom_tips_text_error));
        owner.checkFragment.setBorderColor(owner.context.getResources().getColor(R.color.wbcf_custom_border_error));
      } else {
        // Any mode other than custom or black, null included, gets the red_white pair.
        if ("black".equals(owner.verifyControl.getSettings().getColorMode())) {
          owner.checkFragment.setTipsTextColor(owner.context.getResources().getColor(R.color.wbcf_red));
          owner.checkFragment.setBorderColor(owner.context.getResources().getColor(R.color.wbcf_red));
        } else {
          owner.checkFragment.setTipsTextColor(owner.context.getResources().getColor(R.color.wbcf_red_white));
          owner.checkFragment.setBorderColor(owner.context.getResources().getColor(R.color.wbcf_red_white));
        }
      }
      owner.checkFragment.setTipsText(text);
    }
  }
}
