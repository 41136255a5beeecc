/*
 * Click handler whose behaviour is picked by the type code fixed at construction, with data and
 * extra cast differently in each branch. Type 0 opens the group-chat invitation bottom sheet for a
 * public group-chat entry. Every other type opens a search-result link and then reports the click.
 * Callers must pair each type with the matching object types, otherwise the casts throw.
 */
package com.vivo.space.forum.activity;

import android.os.Bundle;
import android.view.View;

import app.stats.VivoDataReportUtils;
import bridge.BridgeCenter;
import com.vivo.space.forum.entity.ForumPublicGroupChatListDataBean;
import com.vivo.space.forum.widget.ForumGroupChatInvitationCardBottomSheetDialogFragment;
import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.search.searchresult.viewholder.SearchNoAnswerViewHolder;
import com.vivo.space.utils.CommonStartHelper;
import search.state.SearchWordState;

import java.util.HashMap;

/**
 * Multi-action click listener for forum-related UI components.
 *
 */
public final class ForumMultiActionClickListener3 implements View.OnClickListener {
    public final int type;
    public final Object data;
    public final Object extra;

    public ForumMultiActionClickListener3(int type, Object data, Object extra) {
        this.type = type;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Object data = this.data;
        Object extra = this.extra;

        switch (type) {
            case 0: {
                ForumNormalUserGroupChatActivity activity = (ForumNormalUserGroupChatActivity) extra;
                ForumPublicGroupChatListDataBean.GroupsBean.ListBean bean = (ForumPublicGroupChatListDataBean.GroupsBean.ListBean) data;
                // A null bean and a null group id both become an empty string, so the sheet always
                // receives a non-null groupId argument.
                String groupId = (bean != null) ? bean.getGroupId() : null;
                if (groupId == null) groupId = "";

                ForumGroupChatInvitationCardBottomSheetDialogFragment dialog = new ForumGroupChatInvitationCardBottomSheetDialogFragment();
                Bundle args = new Bundle();
                args.putString("groupId", groupId);
                dialog.setArguments(args);
                // The sheet is shown on the activity's support fragment manager with an empty tag.
                dialog.show(activity.getSupportFragmentManager(), "");
                break;
            }
            default: {
                SearchNoAnswerViewHolder holder = (SearchNoAnswerViewHolder) data;
                String url = (String) extra;

                int i = SearchNoAnswerViewHolder.typeIndex;
                BridgeCenter.getBridge();
                // Starts the target from the view holder's context, using extra as the URL; the
                // report below is built only after this call returns.
                CommonStartHelper.startByForwardType(holder.getContext(), url, null);

                // The report puts the search source under keyword and the saved keyword under
                // reqid, with fixed module_type 2 and click_Pos 2. It is sent immediately under
                // event id 032|013|01|077.
                HashMap<String, String> reportMap = new HashMap<>();
                reportMap.put("keyword", SearchWordState.getInstance().getSource());
                reportMap.put("module_type", "2");
                reportMap.put("source_type", SearchSourceHelper.getSourceType());
                reportMap.put("click_Pos", "2");
                reportMap.put("reqid", SearchWordState.getSavedKeyword());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "032|013|01|077", reportMap);
                break;
            }
        }
    }
}
