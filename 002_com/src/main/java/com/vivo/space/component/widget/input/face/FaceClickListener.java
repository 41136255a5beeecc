/*
 * Dispatches a click by the type given at construction. Type 0 builds a face code from the
 * FaceCategoryPage's category and the FaceItem in data, then submits it as text to the page's
 * input listener. Every other type opens the points page of a PersonalPageWithTabActivity for the
 * user profile in data. The casts of target and data must match the type, or onClick throws
 * ClassCastException.
 */
package com.vivo.space.component.widget.input.face;

import android.view.KeyEvent;
import android.view.View;

import app.face.text.FaceManager;

import com.vivo.space.component.widget.input.KeyBoardCallback;
import com.vivo.space.forum.activity.PersonalPageWithTabActivity;
import com.vivo.space.forum.entity.ForumMemberInfoServerBean;

/**
 * 点击事件监听器，按 type 分派
 */
public final class FaceClickListener implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int type;
    public final Object data;

    public FaceClickListener(int type, KeyEvent.Callback target, Object data) {
        super();
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                FaceCategoryPage pager = (FaceCategoryPage) target;
                KeyBoardCallback boardCallback = FaceCategoryPage.getInputListener(pager);
                // Without an input listener no code is built, so the tap does nothing.
                if (boardCallback != null) {
                    String code = FaceManager.buildFaceCode(FaceCategoryPage.getCategory(pager),
                            (FaceManager.FaceItem) data);
                    boardCallback.onTextSubmitted(code);
                }
                break;
            default:
                PersonalPageWithTabActivity.openPointsPage((PersonalPageWithTabActivity) target,
                        (ForumMemberInfoServerBean.DataBean.UserProfileBean)data);
                break;
        }
    }
}
