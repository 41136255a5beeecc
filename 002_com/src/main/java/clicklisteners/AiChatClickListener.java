/*
 * One click listener serving two screens, chosen by kind. Kind 0 forwards a forum chat group
 * selection and reports it. Kind 1 opens an AI answer dialog in the customer-service activity and
 * reports a keyword click. Each constructor fixes kind, stores its callback or context in target
 * and its item in bean, and onClick casts both back according to kind.
 */
package clicklisteners;

import android.content.Context;
import android.view.View;

import app.exposure.ServiceReporter;
import app.stats.VivoDataReportUtils;
import com.vivo.space.forum.session.viewholder.OthersAppMsgViewHolder;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.customservice.aillm.AiLlmContentItem;
import com.vivo.space.service.customservice.aillm.BbsBean;
import forum.ForumSessionAppMessageBean;
import forum.GroupInfo;

import java.util.HashMap;
import java.util.List;

public final class AiChatClickListener implements View.OnClickListener {
    /**
     * 0 from the forum chat constructor and 1 from the AI content constructor; these two
     * constructors are the only places it is set.
     */
    public final int kind;

    public final Object target;

    public final Object bean;

    public AiChatClickListener(Context context, AiLlmContentItem aiLlmContentItem) {
        this.kind = 1;
        this.target = context;
        this.bean = aiLlmContentItem;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                OthersAppMsgViewHolder.ChatClickCallback chatClickCallback = (OthersAppMsgViewHolder.ChatClickCallback) target;
                ForumSessionAppMessageBean forumSessionAppMessageBean = (ForumSessionAppMessageBean) bean;
                if (chatClickCallback != null) {
                    String selectedGroupId = null;
                    if (forumSessionAppMessageBean != null) {
                        GroupInfo groupInfo = forumSessionAppMessageBean.getGroupInfo();
                        if (groupInfo != null) {
                            selectedGroupId = groupInfo.getGroupId();
                        }
                    }

                    // A missing bean, group info or group id each give an empty id, so the
                    // callback always receives a non-null string.
                    if (selectedGroupId == null) {
                        selectedGroupId = "";
                    }
                    chatClickCallback.onChatSelected(selectedGroupId);
                }
                // The event is reported even when the callback is null; chat_id and chat_name fall
                // back to empty strings in the same way as the selected id.
                HashMap hashMap = new HashMap();

                Object groupId = null;
                if (forumSessionAppMessageBean != null) {
                    GroupInfo groupInfo = forumSessionAppMessageBean.getGroupInfo();
                    if (groupInfo != null) {
                        groupId = groupInfo.getGroupId();
                    }
                }
                if (groupId == null) {
                    groupId = "";
                }
                hashMap.put("chat_id", groupId);
                Object groupName = null;
                if (forumSessionAppMessageBean != null) {
                    GroupInfo groupInfo = forumSessionAppMessageBean.getGroupInfo();
                    if (groupInfo != null) {
                        groupName = groupInfo.getName();
                    }
                }
                if (groupName == null) {
                    groupName = "";
                }
                hashMap.put("chat_name", groupName);
                VivoDataReportUtils.reportTraceImmediateEvent(1, "220|001|01|077", hashMap);
                break;
            }
            // Reached for kind 1. Nothing happens unless the context is a CustomServiceActivity,
            // so a listener built with any other context does nothing on click.
            default: {
                Context context = (Context) target;
                if (context instanceof CustomServiceActivity) {
                    AiLlmContentItem aiLlmContentItem = (AiLlmContentItem) bean;
                    List<BbsBean> bbs = aiLlmContentItem.getBbsPostsList();

                    ((CustomServiceActivity) context).showAiLlmDialog(aiLlmContentItem.getUserQuery(), aiLlmContentItem.getConversationId(), bbs);
                    // Reported after the dialog is shown, with the same user query and
                    // conversation id that the dialog received.
                    ServiceReporter.getInstance().reportTopicKeywordClick(aiLlmContentItem.getUserQuery(), aiLlmContentItem.getConversationId(),
                            "", "2");
                }
                break;
            }
        }
    }

    /**
     * Builds the kind 0 listener for a chat message; the callback may be null, which onClick
     * checks before calling it.
     */
    public AiChatClickListener(OthersAppMsgViewHolder.ChatClickCallback chatClickCallback, ForumSessionAppMessageBean forumSessionAppMessageBean, int i) {
        this.kind = 0;
        this.target = chatClickCallback;
        this.bean = forumSessionAppMessageBean;
    }

}
