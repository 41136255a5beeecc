/*
 * A single click listener that picks its action from an integer code and hands the stored target
 * to the matching screen's handler, so one class serves several unrelated views. The target must
 * be of the type that its code expects, and a mismatch only shows up as a ClassCastException when
 * the view is tapped.
 */
package app.branotro;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.activity.ForumVideoCoverActivity;
import com.vivo.space.forum.layout.ForumBottomInputController;
import com.vivo.space.forum.share.fragment.ShareTextFragment;
import com.vivo.space.service.centerpage.ServiceCenterToolBar;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.widget.customservice.CtsTitleView;

import brand.video.BrandDynamicVideoController;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction. Codes 0 to 5 each select their own case, and any other value takes
     * the default branch.
     */
    public final int type;
    /**
     * The object the chosen action works on; it is cast to the matching type only when a click
     * arrives.
     */
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (type) {
            case 0:
                FaqItemView.onQuestionClicked((FaqItemView) target);
                break;
            case 1:
                ForumVideoCoverActivity.cropAndUpload((ForumVideoCoverActivity) target);
                break;
            case 2:
                ShareTextFragment.showHotGuide((ShareTextFragment) target);
                break;
            case 3:
                ServiceCenterToolBar.onShortcutClicked((ServiceCenterToolBar) target);
                break;
            case 4:
                // The title view forwards the tap only when it sits inside a
                // CustomServiceActivity; in any other context the tap does nothing.
                CtsTitleView ctsTitleView = (CtsTitleView) target;
                Context context = ctsTitleView.getContext();
                CustomServiceActivity customServiceActivity = context instanceof CustomServiceActivity ? (CustomServiceActivity) context : null;
                if (customServiceActivity != null) {
                    customServiceActivity.clickCtsTitleMenuBtn(view);
                    break;
                }
                break;
            case 5:
                BrandDynamicVideoController.goBack((BrandDynamicVideoController) target);
                break;
            // Reached by every code other than 0 to 5, negative values included.
            default:
                ForumBottomInputController.openPostDetailComments((ForumBottomInputController) target);
                break;
        }
    }
}
