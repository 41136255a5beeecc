/*
 * Click listener that carries an action type, a target and an extra argument. On click it casts
 * both objects to the classes that type expects and calls one screen, layout, adapter or delegate
 * action with them. Types 0, 1 and 4 pass target and extra to a static helper, type 2 forwards a
 * menu item to the adapter's menu listener, type 3 opens a personal page, and any other type
 * selects a live member face.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import app.forum.widget2.RecommendZoneEmptyView;

import com.vivo.space.jsonparser.data.TopNewProductCoverData;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.entity.ForumMemberInfoServerBean;
import com.vivo.space.forum.layout.AbstractAuthorLayout;
import com.vivo.space.forum.normalentity.PostAuthorEntity;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.live.delegate.LiveMemberFaceDelegate;
import com.vivo.space.live.entity.LiveMemberFace;
import com.vivo.space.service.customservice.aillm.AiLlmMenuClickListener;
import com.vivo.space.service.jsonparser.customservice.CtsMenuBean;
import com.vivo.space.service.widget.itemview.CtsMenuAdapter;
import com.vivo.space.widget.newproduct.immersive.TopNewProductAfterCoverLayout;

public final class ForumMultiClickListener4 implements View.OnClickListener {
    public final int type;

    public final Object target;

    public final Object extra;

    public ForumMultiClickListener4(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.extra = obj2;
    }

    public final void onClick(View view) {
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (this.type) {
            case 0:
                PersonalPageWithTabActivity.openChangeBrief((PersonalPageWithTabActivity) obj2, (ForumMemberInfoServerBean.DataBean.UserProfileBean) obj);
                return;
            case 1:
                TopNewProductAfterCoverLayout.jumpAndReport((TopNewProductAfterCoverLayout) obj2, (TopNewProductCoverData) obj);
                return;
            case 2:
                int i = CtsMenuAdapter.MAJOR_VIEW_TYPE;
                CtsMenuAdapter.MenuListener menuListener = CtsMenuAdapter.getMenuListener((CtsMenuAdapter) obj2);
                // A missing menu listener makes the click a no-op; a present one is cast to
                // AiLlmMenuClickListener, so a listener of any other class throws.
                if (menuListener != null) {
                    CtsMenuBean ctsMenuBean = (CtsMenuBean) obj;
                    ((AiLlmMenuClickListener) menuListener).onMenuClick(ctsMenuBean);
                }
                return;
            case 3:
                // Reads the open id of the first referenced reply of the target reply, so
                // getRefReplyDtos must be non-empty or get(0) throws. The extra view only supplies
                // the context for the navigation, and a null open id means nothing opens.
                String openId = ((ForumCommentItemBean.TopReplyDtosBean) ((ForumCommentItemBean.TopReplyDtosBean) obj2).getRefReplyDtos().get(0)).getOpenId();
                if (openId != null) {
                    ForumRouterHelper.openPersonalPage(((RecommendZoneEmptyView) obj).getContext(), openId);
                    return;
                }
                return;
            case 4:
                AbstractAuthorLayout.reportUserInfoClick((AbstractAuthorLayout) obj2, (PostAuthorEntity) obj);
                return;
            default:
                LiveMemberFaceDelegate.dispatchFaceSelect((LiveMemberFaceDelegate) obj2, (LiveMemberFace) obj);
                return;
        }
    }

    /**
     * Always builds a type 2 listener; the int argument is ignored.
     */
    public ForumMultiClickListener4(CtsMenuAdapter ctsMenuAdapter, int i, CtsMenuBean ctsMenuBean) {
        this.type = 2;
        this.target = ctsMenuAdapter;
        this.extra = ctsMenuBean;
    }
}
