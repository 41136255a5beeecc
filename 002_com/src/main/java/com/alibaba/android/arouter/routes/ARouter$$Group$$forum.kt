/*
 * Fills a caller-supplied route table with the destinations of the forum group. loadInto does
 * nothing when the table is null; otherwise it writes forty-four RouteMeta entries, replacing
 * whatever the table already held under those keys. Forty-two entries point at activities and two,
 * /forum/forum_at_text_helper and /forum/push_router, at provider implementations. Each entry
 * repeats the group name forum and the same priority and extra pair, and its path argument is the
 * key in lowercase. Where a map is passed, it lists the extra keys that destination declares, each
 * paired with a numeric type code.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.vivo.space.forum.activity.ForumAdministratorGroupChatActivity
import com.vivo.space.forum.activity.ForumCropActivity
import com.vivo.space.forum.activity.ForumFollowAndFansActivity
import com.vivo.space.forum.activity.ForumMineZoneDetailActivity
import com.vivo.space.forum.activity.ForumNewTopicListActivity
import com.vivo.space.forum.activity.ForumNormalUserGroupChatActivity
import com.vivo.space.forum.activity.ForumPersonBgChosenActivity
import com.vivo.space.forum.activity.ForumPersonPostSearchActivity
import com.vivo.space.forum.activity.ForumPersonalFollowActivity
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.activity.ForumPostLongVoteTextActivity
import com.vivo.space.forum.activity.ForumPostReviewNotPassActivity
import com.vivo.space.forum.activity.ForumPrivateSettingsActivity
import com.vivo.space.forum.activity.ForumPushSettingsActivity
import com.vivo.space.forum.activity.ForumQuestionFrequencyActivity
import com.vivo.space.forum.activity.ForumReportReasonActivity
import com.vivo.space.forum.activity.compose.ForumReportReasonComposeActivity
import com.vivo.space.forum.activity.ForumSearchActivity
import com.vivo.space.forum.activity.ForumSendPostSettingActivity
import com.vivo.space.forum.activity.ForumSessionListActivity
import com.vivo.space.forum.activity.ForumShieldUserActivity
import com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity
import com.vivo.space.forum.activity.ForumTopicDetailActivity
import com.vivo.space.forum.activity.ForumVideoListActivity
import com.vivo.space.forum.activity.NewForumMessageCenterActivity
import com.vivo.space.forum.activity.PersonalPageWithTabActivity
import com.vivo.space.forum.activity.PostLongTextActivity
import com.vivo.space.forum.at.ForumAtTextHelperServiceImpl
import com.vivo.space.forum.campaign.CampaignAggregationActivity
import com.vivo.space.forum.personal.NewChangeBriefActivity
import com.vivo.space.forum.personpage.AvatarDetailActivity
import com.vivo.space.forum.secondary.ForumSecondaryDetailActivity
import com.vivo.space.forum.session.SessionDetailActivity
import com.vivo.space.forum.share.activity.ForumPostPreviewActivity
import com.vivo.space.forum.share.activity.ForumSelectLongTextCoverActivity
import com.vivo.space.forum.share.activity.ForumSendPostSelectTopicActivity
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity
import com.vivo.space.forum.share.activity.ShareMomentActivity
import com.vivo.space.forum.share.activity.ShareMomentAndTextActivity
import com.vivo.space.forum.share.activity.ShareVideoActivity
import com.vivo.space.forum.utils.PushRouterServiceImpl
import com.vivo.space.forum.zone.NewZoneDetailActivity
import com.vivo.space.forum.zone.SelectZoneActivity
import com.vivo.space.forum.zone.ZoneListActivity

/**
 * Has no fields and keeps no state between calls, so loadInto can run again on a fresh table and
 * write the same forty-four keys.
 */
public class `ARouter$$Group$$forum` : IRouteGroup {
    /**
     * The table belongs to the caller and is filled in place; nothing is returned, so the result
     * is read back from atlas itself.
     */
    public override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        // Returning here keeps a null table from throwing, but the caller gets no signal that
        // nothing was registered.
        if (atlas == null) return
        // The key keeps the mixed case of administratorGroupChat while the path argument is all
        // lowercase. A lookup must use the key's exact spelling, and a RouteMeta's path compared
        // against its key will not match.
        atlas["/forum/administratorGroupChat"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumAdministratorGroupChatActivity::class.java,
                "/forum/administratorgroupchat",
                "forum", null, -1, Int.MIN_VALUE)

        atlas["/forum/campaign_aggregation_activity"] = RouteMeta.build(RouteType.ACTIVITY,
                CampaignAggregationActivity::class.java,
                "/forum/campaign_aggregation_activity",
                "forum", null, -1, Int.MIN_VALUE)

        // This is the first entry with an extras map: one key, briefInfo, with code 8, the same
        // code later given to tid, pageId and openId.
        atlas["/forum/changeBrief"] = RouteMeta.build(RouteType.ACTIVITY,
                NewChangeBriefActivity::class.java,
                "/forum/changebrief",
                "forum",
                mutableMapOf("briefInfo" to 8), -1, Int.MIN_VALUE)

        atlas["/forum/changePersonBg"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumPersonBgChosenActivity::class.java,
                "/forum/changepersonbg",
                "forum", null, -1, Int.MIN_VALUE)

        atlas["/forum/cropImagePage"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumCropActivity::class.java,
                "/forum/cropimagepage",
                "forum", null, -1, Int.MIN_VALUE)

        atlas["/forum/followandfans"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumFollowAndFansActivity::class.java,
                "/forum/followandfans",
                "forum", null, -1, Int.MIN_VALUE)

        // Seventeen extras are declared here, the most in this group, using codes 0, 3, 8 and 10.
        // pageSource has code 3 here and in /forum/videoPreview but 8 in /forum/searchResult, so a
        // code belongs to the route and not to the key name.
        atlas["/forum/forumPostDetail"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumPostDetailListActivity::class.java,
                "/forum/forumpostdetail",
                "forum",
                mutableMapOf("fromFollowFragmentIndex" to 3, "needShowPersonUpgrade" to 0, "needShowNotify" to 0, "postListBean" to 10, "gotoCommentFromDL" to 8, "locationReplyId" to 8, "pageId" to 8, "tid" to 8, "postTypeDto" to 3, "locationCommentId" to 8, "openModel" to 3, "doFollow" to 8, "gotoThreadComment" to 0, "pageSource" to 3, "openDialog" to 3, "isShowSnackbar" to 0, "isMessageDetailJump" to 0), -1, Int.MIN_VALUE)

        // The four extras mix codes 0, 3 and 10. If an extra's type changes in
        // ForumPostPreviewActivity, the code must change here too, because this map is where the
        // route records it.
        atlas["/forum/forumPostPreview"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumPostPreviewActivity::class.java,
                "/forum/forumpostpreview",
                "forum",
                mutableMapOf("isVideo" to 0, "type" to 3, "enableInsertList" to 0, "previewDraftBean" to 10), -1, Int.MIN_VALUE)

        atlas["/forum/forumPostReviewNotPassActivity"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumPostReviewNotPassActivity::class.java,
                "/forum/forumpostreviewnotpassactivity",
                "forum", null, -1, Int.MIN_VALUE)

        atlas["/forum/forumPushSettings"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumPushSettingsActivity::class.java,
                "/forum/forumpushsettings",
                "forum", null, -1, Int.MIN_VALUE)

        // Five extras are declared. postReportType, with code 9, appears only in this entry and
        // the next.
        atlas["/forum/forumReportReason"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumReportReasonActivity::class.java,
                "/forum/forumreportreason",
                "forum",
                mutableMapOf("reportedOpenId" to 8, "replyId" to 8, "postReportType" to 9, "commentId" to 8, "tid" to 8), -1, Int.MIN_VALUE)

        // Same five keys and codes as /forum/forumReportReason, but bound to
        // ForumReportReasonComposeActivity. The two maps are separate literals, so editing one
        // leaves the other unchanged.
        atlas["/forum/reportReasonCompose"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumReportReasonComposeActivity::class.java,
                "/forum/reportreasoncompose",
                "forum",
                mutableMapOf("reportedOpenId" to 8, "replyId" to 8, "postReportType" to 9, "commentId" to 8, "tid" to 8), -1, Int.MIN_VALUE)

        // In a PROVIDER entry the destination is an implementation class rather than an activity.
        // Like /forum/push_router, it declares no extras.
        atlas["/forum/forum_at_text_helper"] = RouteMeta.build(RouteType.PROVIDER,
                ForumAtTextHelperServiceImpl::class.java,
                "/forum/forum_at_text_helper",
                "forum", null, -1, Int.MIN_VALUE)

        atlas["/forum/forum_question_frequency"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumQuestionFrequencyActivity::class.java,
                "/forum/forum_question_frequency",
                "forum", null, -1, Int.MIN_VALUE)

        atlas["/forum/imSessionList"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumSessionListActivity::class.java,
                "/forum/imsessionlist",
                "forum", null, -1, Int.MIN_VALUE)

        atlas["/forum/mineZoneDetail"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumMineZoneDetailActivity::class.java,
                "/forum/minezonedetail",
                "forum", null, -1, Int.MIN_VALUE)

        // hasFollow and userPoolId get codes 0 and 8. Keys in a mutableMapOf literal must stay
        // distinct, because a repeated key keeps only its last pair and the earlier code is lost.
        atlas["/forum/myFollowPage"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumPersonalFollowActivity::class.java,
                "/forum/myfollowpage",
                "forum",
                mutableMapOf("hasFollow" to 0, "userPoolId" to 8), -1, Int.MIN_VALUE)

        atlas["/forum/newMessageCenter"] = RouteMeta.build(RouteType.ACTIVITY,
                NewForumMessageCenterActivity::class.java,
                "/forum/newmessagecenter",
                "forum", null, -1, Int.MIN_VALUE)

        // forumId, with code 8, is the only declared extra. The path /forum/newzone is the
        // lowercase form of the key /forum/newZone.
        atlas["/forum/newZone"] = RouteMeta.build(RouteType.ACTIVITY,
                NewZoneDetailActivity::class.java,
                "/forum/newzone",
                "forum",
                mutableMapOf("forumId" to 8), -1, Int.MIN_VALUE)

        // Key and path are already lowercase here, so they are the same string. queryTab is
        // declared with code 3.
        atlas["/forum/newpersonal"] = RouteMeta.build(RouteType.ACTIVITY,
                PersonalPageWithTabActivity::class.java,
                "/forum/newpersonal",
                "forum",
                mutableMapOf("queryTab" to 3), -1, Int.MIN_VALUE)

        atlas["/forum/normalUserGroupChat"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumNormalUserGroupChatActivity::class.java,
                "/forum/normalusergroupchat",
                "forum",
                mutableMapOf("is_me" to 0, "queryOpenId" to 8), -1, Int.MIN_VALUE)

        // The key has two segments after the group, person and avatar, but the group argument is
        // still forum, matching only the first segment.
        atlas["/forum/person/avatar"] = RouteMeta.build(RouteType.ACTIVITY,
                AvatarDetailActivity::class.java,
                "/forum/person/avatar",
                "forum",
                mutableMapOf("avatarUrl" to 8, "showGifHint" to 0), -1, Int.MIN_VALUE)

        atlas["/forum/postLongText"] = RouteMeta.build(RouteType.ACTIVITY,
                PostLongTextActivity::class.java,
                "/forum/postlongtext",
                "forum", null, -1, Int.MIN_VALUE)

        atlas["/forum/postLongTextVote"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumPostLongVoteTextActivity::class.java,
                "/forum/postlongtextvote",
                "forum", null, -1, Int.MIN_VALUE)

        atlas["/forum/privateSettings"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumPrivateSettingsActivity::class.java,
                "/forum/privatesettings",
                "forum",
                mutableMapOf("isLike" to 3, "isCollect" to 3), -1, Int.MIN_VALUE)

        // The second provider in this group. Its key, path and group follow the same pattern as
        // the activity entries.
        atlas["/forum/push_router"] = RouteMeta.build(RouteType.PROVIDER,
                PushRouterServiceImpl::class.java,
                "/forum/push_router",
                "forum", null, -1, Int.MIN_VALUE)

        // isMe here and is_me in /forum/normalUserGroupChat are different strings, so an extra
        // passed under one name does not match the other route's declaration.
        atlas["/forum/searchPersonPostResult"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumPersonPostSearchActivity::class.java,
                "/forum/searchpersonpostresult",
                "forum",
                mutableMapOf("isMe" to 0, "otherOpenId" to 8), -1, Int.MIN_VALUE)

        // Eight extras are declared. isImmersiveFlag and isStaggerFlag carry code 8 while
        // isStagger carries 0, so a key's name does not tell which code it has.
        atlas["/forum/searchResult"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumSearchActivity::class.java,
                "/forum/searchresult",
                "forum",
                mutableMapOf("resourceId" to 8, "isStagger" to 0, "pageTitle" to 8, "isImmersiveFlag" to 8, "pageSource" to 8, "selectTopic" to 0, "isStaggerFlag" to 8, "resourceType" to 8), -1, Int.MIN_VALUE)

        // Like /forum/person/avatar, this is a two-segment key under the forum group, with no
        // extras declared.
        atlas["/forum/secondary/detail"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumSecondaryDetailActivity::class.java,
                "/forum/secondary/detail",
                "forum", null, -1, Int.MIN_VALUE)

        atlas["/forum/selectLongtextCover"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumSelectLongTextCoverActivity::class.java,
                "/forum/selectlongtextcover",
                "forum", null, -1, Int.MIN_VALUE)

        atlas["/forum/sendPostSelectTopic"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumSendPostSelectTopicActivity::class.java,
                "/forum/sendpostselecttopic",
                "forum", null, -1, Int.MIN_VALUE)

        // Nine extras are declared. scheduledReleaseTime is the only key in this group with code
        // 4; scheduledReleaseTimeText, next to it, has 8.
        atlas["/forum/sendPostSetting"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumSendPostSettingActivity::class.java,
                "/forum/sendpostsetting",
                "forum",
                mutableMapOf("isOpen" to 0, "containAiContent" to 0, "scheduledReleaseTimeText" to 8, "allowComment" to 0, "needPicSave" to 0, "scheduledReleaseTime" to 4, "canManageComment" to 0, "allowDownload" to 0, "hasSecretPostRight" to 0), -1, Int.MIN_VALUE)

        // otherUserInfo has code 10, shared with postListBean, momentUIBean and the other
        // bean-named keys; openId has 8.
        atlas["/forum/sessionDetail"] = RouteMeta.build(RouteType.ACTIVITY,
                SessionDetailActivity::class.java,
                "/forum/sessiondetail",
                "forum",
                mutableMapOf("otherUserInfo" to 10, "openId" to 8), -1, Int.MIN_VALUE)

        atlas["/forum/shareMoment"] = RouteMeta.build(RouteType.ACTIVITY,
                ShareMomentActivity::class.java,
                "/forum/sharemoment",
                "forum", null, -1, Int.MIN_VALUE)

        // Ten extras mix plain names, upper-case constants and the dotted key
        // com.vivo.space.ikey.TOPIC_VIEW_FROM. Each is compared as a whole string, so a caller
        // must pass that exact text.
        atlas["/forum/shareMomentAndText"] = RouteMeta.build(RouteType.ACTIVITY,
                ShareMomentAndTextActivity::class.java,
                "/forum/sharemomentandtext",
                "forum",
                mutableMapOf("KEY_TOPIC_NAME" to 8, "com.vivo.space.ikey.TOPIC_VIEW_FROM" to 3, "momentUIBean" to 10, "textUIBean" to 10, "CIRCLE_NAME" to 8, "CIRCLE_ID" to 8, "imgPathFromShare" to 8, "isTopicDirectJump" to 0, "shareType" to 8, "KEY_TOPIC_ID" to 8), -1, Int.MIN_VALUE)

        atlas["/forum/shareSuggest"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumShareSuggestActivity::class.java,
                "/forum/sharesuggest",
                "forum", null, -1, Int.MIN_VALUE)

        // Shares KEY_TOPIC_NAME, KEY_TOPIC_ID, CIRCLE_NAME, CIRCLE_ID and the dotted topic key
        // with /forum/shareMomentAndText, each with the same code. It adds videoUIBean and
        // SELECTED_VIDEO with code 10.
        atlas["/forum/shareVideo"] = RouteMeta.build(RouteType.ACTIVITY,
                ShareVideoActivity::class.java,
                "/forum/sharevideo",
                "forum",
                mutableMapOf("videoUIBean" to 10, "KEY_TOPIC_NAME" to 8, "com.vivo.space.ikey.TOPIC_VIEW_FROM" to 3, "CIRCLE_NAME" to 8, "CIRCLE_ID" to 8, "isShowResultAnimation" to 0, "SELECTED_VIDEO" to 10, "KEY_TOPIC_ID" to 8), -1, Int.MIN_VALUE)

        // The key is spelled shiledUser and its path shileduser. Callers must use that spelling,
        // because the table matches the key string and not the class name.
        atlas["/forum/shiledUser"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumShieldUserActivity::class.java,
                "/forum/shileduser",
                "forum", null, -1, Int.MIN_VALUE)

        // Two extras, topicsThreadType and topicsId, both with code 8.
        atlas["/forum/suggestAndQuestion"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumSuggestAndQuestionActivity::class.java,
                "/forum/suggestandquestion",
                "forum",
                mutableMapOf("topicsThreadType" to 8, "topicsId" to 8), -1, Int.MIN_VALUE)

        atlas["/forum/topicDetail"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumTopicDetailActivity::class.java,
                "/forum/topicdetail",
                "forum", null, -1, Int.MIN_VALUE)

        atlas["/forum/topicList"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumNewTopicListActivity::class.java,
                "/forum/topiclist",
                "forum", null, -1, Int.MIN_VALUE)

        // Five extras are declared. pageId and tid have code 8, as they do in
        // /forum/forumPostDetail, and pageSource has code 3, also as there.
        atlas["/forum/videoPreview"] = RouteMeta.build(RouteType.ACTIVITY,
                ForumVideoListActivity::class.java,
                "/forum/videopreview",
                "forum",
                mutableMapOf("usePreLoadPlayerByClick" to 0, "pageSource" to 3, "videoId" to 8, "pageId" to 8, "tid" to 8), -1, Int.MIN_VALUE)

        // Underscore keys that are already lowercase, so key and path are the same string, and no
        // extras are declared.
        atlas["/forum/zone_list"] = RouteMeta.build(RouteType.ACTIVITY,
                ZoneListActivity::class.java,
                "/forum/zone_list",
                "forum", null, -1, Int.MIN_VALUE)

        // This is the final write. loadInto never reads atlas back, so no entry depends on another
        // being present.
        atlas["/forum/select_zone_activity"] = RouteMeta.build(RouteType.ACTIVITY,
                SelectZoneActivity::class.java,
                "/forum/select_zone_activity",
                "forum", null, -1, Int.MIN_VALUE)
    }
}
