/*
 * Routes a click to one of three actions chosen by the kind code, casting the stored target and
 * extra objects to the types that action needs. Kind 0 passes an official-message record and its
 * view holder to the holder's static click handler. Kind 1 opens a group-chat invitation bottom
 * sheet from a fragment. Every other kind reports a comment tap to a live controller's helper and
 * then sends a trace event built from the room data. The caller must pair each kind with matching
 * target and extra types, or the casts throw ClassCastException.
 */
package app.clicks;

import android.view.View;

import com.vivo.space.forum.activity.fragment.PersonalCreateGroupChatFragment;
import com.vivo.space.forum.db.OfficialMessage;
import com.vivo.space.forum.entity.ForumPublicGroupChatListDataBean;
import com.vivo.space.forum.widget.ForumGroupChatInvitationCardBottomSheetDialogFragment;
import com.vivo.space.live.controller.LiveCommentController;
import com.vivo.space.live.controller.LiveRoomInfoProvider;
import com.vivo.space.message.viewholder.NormalMessageDetailOfficeInfoViewHolder;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1, or any other value for the live-comment branch.
     */
    public final int kind;
    /**
     * Untyped so one class can serve every branch; for kind 1 the target is a
     * PersonalCreateGroupChatFragment and the extra a group list item or null.
     */
    public final Object target;
    public final Object extra;

    public MultiClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                OfficialMessage info = (OfficialMessage) this.target;
                NormalMessageDetailOfficeInfoViewHolder holder = (NormalMessageDetailOfficeInfoViewHolder) this.extra;
                NormalMessageDetailOfficeInfoViewHolder.onOfficeInfoClick(info, holder);
                return;

            case 1:
                PersonalCreateGroupChatFragment frag = (PersonalCreateGroupChatFragment) this.target;
                androidx.fragment.app.FragmentActivity activity = frag.getActivity();
                // A fragment with no activity gives no fragment manager, so the sheet is not shown
                // and the click is dropped.
                if (activity == null) return;
                androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                if (fm == null) return;

                ForumPublicGroupChatListDataBean.GroupsBean.ListBean item = (ForumPublicGroupChatListDataBean.GroupsBean.ListBean) this.extra;
                // A null item and a null id both become the empty string, so the bundle always
                // carries a non-null groupId.
                String groupId = item == null ? null : item.getGroupId();
                if (groupId == null) groupId = "";

                ForumGroupChatInvitationCardBottomSheetDialogFragment sheet = new ForumGroupChatInvitationCardBottomSheetDialogFragment();
                android.os.Bundle args = new android.os.Bundle();
                args.putString("groupId", groupId);
                sheet.setArguments(args);
                sheet.show(fm, "");
                return;

            default:
                // kind == 2 (and any fallback)
                LiveCommentController controller = (LiveCommentController) this.target;
                com.vivo.space.live.controller.LiveCommentActionCallback helper = controller.getCommentHelper();
                com.vivo.space.live.delegate.LiveCommentItemDelegate.LiveCommentDto dto =
                        (com.vivo.space.live.delegate.LiveCommentItemDelegate.LiveCommentDto) this.extra;

                // The helper may be absent; the tap is still reported to statistics below.
                if (helper != null) {
                    helper.onCommentTapped(dto, true);
                }

                String userId = dto.getCommentOpenId();
                if (userId == null) userId = "";

                // Video and room ids fall back to the empty string when the room provider, its
                // info or the field is missing, so the params map never holds null values.
                String videoId = "";
                LiveRoomInfoProvider liveRoom = controller.getLiveRoom();
                if (liveRoom != null) {
                    com.vivo.space.forum.entity.NewLiveRoomInfo info2 = liveRoom.getRoomInfo();
                    if (info2 != null) {
                        String times = info2.getLiveTimes();
                        videoId = times == null ? "" : times;
                    }
                }

                LiveRoomInfoProvider liveRoom2 = controller.getLiveRoom();
                String roomId = "";
                if (liveRoom2 != null) {
                    com.vivo.space.forum.entity.NewLiveRoomInfo info3 = liveRoom2.getRoomInfo();
                    if (info3 != null) {
                        String rid = info3.getRoomId();
                        roomId = rid == null ? "" : rid;
                    }
                }

                java.util.HashMap params = kotlin.collections.MapsKt.hashMapOf(
                        kotlin.TuplesKt.to("user_id", userId),
                        kotlin.TuplesKt.to("video_id", videoId),
                        kotlin.TuplesKt.to("id", roomId),
                        kotlin.TuplesKt.to("button", String.valueOf(1))
                );

                // Sends the params under a fixed event id with leading argument 1; the button
                // value is always the string "1".
                app.stats.VivoDataReportUtils.reportTraceImmediateEvent(
                        1, "233|031|01|077", params);
                return;
        }
    }
}
