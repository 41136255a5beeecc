/*
 * Picks one of three click actions by the type code fixed at construction, casting the stored
 * target and payload to the types that action needs. Type 0 hands a shield-user view holder and
 * its bean to the holder's shield handler. Type 1 reports a tap on the author's office label,
 * sending the label text, and then follows the author's link if there is one. Every other code
 * forwards a Staff and a live official-person delegate to the follow handler.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.common.bean.LinkTypeDto;
import com.vivo.space.forum.entity.Staff;
import com.vivo.space.forum.layout.AbstractAuthorLayout;
import com.vivo.space.forum.normalentity.PostAuthorEntity;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.live.delegate.LiveOfficialPersonDelegate;

import app.stats.VivoDataReportUtils;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and every value other than 0 and 1 takes the default branch.
     * A target or payload of the wrong class for the chosen branch throws ClassCastException when
     * its cast runs.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public MultiActionClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        Object itemType = this.payload;
        Object forumBase = this.target;
        switch (type) {
            case 0:
                ForumShiledUserItemViewHolder.onShieldClicked((ForumShiledUserItemViewHolder) forumBase, (ForumShiledUserItemViewHolder.ShiledUserBean) itemType);
                break;
            case 1:
                int i = AbstractAuthorLayout.DEFAULT_VALUE;
                AbstractAuthorLayout authorLayout = (AbstractAuthorLayout) forumBase;
                CharSequence text = authorLayout.getOfficeLabel().getText();
                String buttonText;
                // A null label text still sends the report, with an empty button value instead of
                // the text.
                if (text == null || (buttonText = text.toString()) == null) {
                    buttonText = "";
                }
                // The report is sent before any navigation, so the tap is recorded even when the
                // author has no link.
                VivoDataReportUtils.reportTraceImmediateEvent(1, "009|030|01|077", MapsKt.hashMapOf(
                        TuplesKt.to("click_Pos", "1"),
                        TuplesKt.to("button", buttonText)
                ));
                LinkTypeDto linkType = ((PostAuthorEntity) itemType).getLinkType();
                // Without a link type the click only reports and nothing opens.
                if (linkType != null) {
                    ForumExtend.handleLinkDto(linkType, authorLayout.getContext());
                }
                break;
            default:
                LiveOfficialPersonDelegate.handleFollowClick((Staff) forumBase, (LiveOfficialPersonDelegate) itemType);
                break;
        }
    }
}
