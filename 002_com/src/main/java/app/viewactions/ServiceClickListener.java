/*
 * Dispatches a click to one of seven actions by kind code, casting the stored target to the type
 * each branch expects. Most branches pass the target to a static helper or call a method on it:
 * showing all services, sending a title back to home, sharing text to video, dismissing a toolbar,
 * or opening a personal page. Any kind above 5 removes an image from a bottom input controller.
 * Kind 4 instead finishes the hosting activity through its back-key path.
 */
package app.viewactions;

import android.view.View;

import brand.video.BrandDynamicVideoController;

import com.vivo.space.fenlalin.screencheck.ScreenCheckActivity;
import com.vivo.space.forum.layout.ForumBottomInputController;
import com.vivo.space.forum.share.fragment.ShareTextFragment;
import com.vivo.space.service.centerpage.ServiceCenterToolBar;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.ui.viewholder.ServiceAfterSaleViewHolder;
import com.vivo.space.service.widget.customservice.CtsTitleView;

public final class ServiceClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ServiceClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ServiceAfterSaleViewHolder holder = (ServiceAfterSaleViewHolder) this.target;
                ServiceAfterSaleViewHolder.showAllService(holder);
                return;

            case 1:
                ScreenCheckActivity screenActivity = (ScreenCheckActivity) this.target;
                screenActivity.setTiTleBackToHome();
                return;

            case 2:
                ShareTextFragment shareFragment = (ShareTextFragment) this.target;
                ShareTextFragment.shareToVideo(shareFragment);
                return;

            case 3:
                ServiceCenterToolBar toolBar = (ServiceCenterToolBar) this.target;
                ServiceCenterToolBar.dispatchDismiss(toolBar);
                return;

            case 4:
                CtsTitleView titleView = (CtsTitleView) this.target;
                android.content.Context context = titleView.getContext();
                // When the title view's context is not a CustomServiceActivity, for example a
                // wrapping context, the click does nothing.
                CustomServiceActivity activity = context instanceof CustomServiceActivity ? (CustomServiceActivity) context : null;
                if (activity != null) {
                    activity.finishByBackKey();
                }
                return;

            case 5:
                BrandDynamicVideoController videoController = (BrandDynamicVideoController) this.target;
                BrandDynamicVideoController.gotoPersonalPage(videoController);
                return;

            default:
                // Any kind outside 0 to 5 lands here.
                ForumBottomInputController inputController = (ForumBottomInputController) this.target;
                ForumBottomInputController.removeImage(inputController);
        }
    }
}
