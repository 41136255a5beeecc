/*
 * Routes a click to one of several unrelated targets, chosen by the integer type given at
 * construction. For type 0, the FaceCategoryPage's input listener, if present, is told the panel
 * was dismissed. For types 1 and 2, static handlers on forum dialog fragments run. For type 3, the
 * AlbumFragment's parent back stack is popped. Any other value calls invokeSecondCoverageAction.
 * target is cast to the class that the type expects, so a mismatched pair throws
 * ClassCastException only when clicked.
 */
package com.vivo.space.component.widget.input.face;

import android.view.View;

import com.vivo.space.component.widget.input.KeyBoardCallback;
import com.vivo.space.forum.share.fragment.ForumSendPostResultDialogFragment;
import com.vivo.space.forum.widget.ForumSendPostBottomSheetDialogFragment;
import com.vivo.space.imagepicker.picker.fragments.AlbumFragment;
import com.vivo.space.live.fragment.LiveLandSpaceMoreDialogFragment;

/**
 * dialog view 点击事件监听器
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DialogClickListener(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                FaceCategoryPage pager = (FaceCategoryPage) target;
                KeyBoardCallback boardCallback = FaceCategoryPage.getInputListener(pager);
                if (boardCallback != null) {
                    boardCallback.onPanelDismissed();
                }
                break;
            case 1:
                ForumSendPostResultDialogFragment
                        .reportVideoClick((ForumSendPostResultDialogFragment) target);
                break;
            case 2:
                ForumSendPostBottomSheetDialogFragment
                        .onNewAskClicked((ForumSendPostBottomSheetDialogFragment) target);
                break;
            case 3:
                AlbumFragment fragment = (AlbumFragment)target;
                // popBackStack is asynchronous; the pop runs when the FragmentManager next
                // executes its pending transactions.
                fragment.getParentFragmentManager().popBackStack();
                break;
            // Every type other than 0 to 3, including negative values, lands here.
            default:
                LiveLandSpaceMoreDialogFragment
                        .invokeSecondCoverageAction((LiveLandSpaceMoreDialogFragment) target);
                break;
        }
    }
}
