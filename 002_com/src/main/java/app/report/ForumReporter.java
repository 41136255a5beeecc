/*
 * Static helpers that build string maps of forum page events and pass them to VivoDataReportUtils
 * as trace events or immediate events under fixed event IDs; user-info failures go to the
 * basic-function reporter instead. Several of them catch exceptions, so a failure there is logged
 * and never reaches the caller. reportTabStatus also starts PageTimer's resume measurement and,
 * once per process, adds whether the recommended tab was shown from cache.
 */
package app.report;

import android.support.v4.media.d_2;
import android.text.TextUtils;

import com.amap.api.col._2sl.n3_2;
import com.vivo.space.forum.R;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.forum.utils.FollowStatus;
import com.vivo.space.forum.utils.ForumSp;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import app.cashier.ErrorLogUtil;
import app.dimen.ResourceUtils;
import app.stats.BasicFunctionReportParams;
import app.stats.BaseReporter;
import app.stats.FlyHeartReporter;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public final class ForumReporter extends FlyHeartReporter {

    /**
     * Starts true and is cleared by the first report of the recommended tab, so the cache field is
     * filled at most once per process.
     */
    private static boolean firstTabReported = true;

    private static ResettableLazy<ForumReporter> instanceHolder = new ResettableLazy<ForumReporter>() {
        @Override
        protected ForumReporter create() {
            return new ForumReporter();
        }
    };

    public static ForumReporter getInstance() {
        return instanceHolder.get();
    }

    public static void reportTabExposure(String forumLabel) {
        HashMap<String, String> reportData = new HashMap<>();
        try {
            String str = "";
            // A null or empty label is sent as an empty string; the event is still reported.
            if (!TextUtils.isEmpty(forumLabel)) {
                str = forumLabel;
            }
            reportData.put("tab_name", str);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "217|001|01|077", reportData);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportForumExposure: "), "ForumReporter");
        }
    }

    public static void reportFollowExposure(String forumLabel, String forumType, String category, String followUserId, FollowStatus status) {
        HashMap<String, String> reportData = new HashMap<>();
        try {
            // Only NO_FOLLOW maps to "1"; any other status, including null, gives "2".
            String type = (status == FollowStatus.NO_FOLLOW) ? "1" : "2";
            reportData.put("type", type);
            reportData.put("page", forumLabel);
            String str = TextUtils.isEmpty(forumType) ? "" : forumType;
            reportData.put("tab_name", str);
            // The category argument is sent under the openid key.
            reportData.put("openid",category);
            reportData.put("id",followUserId);
            VivoDataReportUtils.reportImmediateEvent("00043|077", reportData);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportForumExposure: "), "ForumReporter");
        }
    }

    public static void  reportTabStatus(String lable,String status){
        String cache = "";
        // Without a label, nothing is reported and PageTimer is not touched.
        if (TextUtils.isEmpty(lable)) {
            return;
        }

        // markResume acts only on its first call, so later tab reports do not restart the timing.
        PageTimer.markResume();
        // Only the first report of the recommended tab, matched by its localized name, carries "1"
        // or "0" from the cache preference; every other report sends hasCache as an empty string.
        // Example: reporting the recommended tab twice sends "1" or "0" the first time and "" the
        // second.
        if (firstTabReported && ResourceUtils.getString2(R.string.space_forum_tab_name_rec).equals(lable)) {
            firstTabReported = false;
            boolean cacheFlag = ForumSp.getInstance().getBoolean("forumMainPageCacheFlag", false);
            cache = cacheFlag ? "1" : "0";
        }
        HashMap pair = d_2.b("tab_name", lable, "hasCache", cache);
        pair.put("status", status);
        VivoDataReportUtils.reportTraceImmediateEvent(2, "001|012|55|077", pair);
    }

    public static void reportInitUserInfoError(int reasonId) {
        try {
            // getString throws for an unknown resource id; the catch logs it and no report is
            // sent.
            String stringId = BaseApplication.getInstance().getString(reasonId);
            LogUtils.error("ForumReporter", "initUserInfo() is fail, " + stringId);

            BasicFunctionReportParams bean = new BasicFunctionReportParams("user_info", "queryUserInfo_exception");
            bean.setSubName("user_info_init");
            bean.setExtraMessage(stringId);
            BaseReporter.reportBasicFunctionData(bean);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ForumReporter", "reportInitUserInfoError: ", e);
        }
    }

    public static void reportContentType(String contentType, String style, String tid, String tagContent, String feedbackInfo) {
        HashMap reportData = d_2.b("content_type", contentType, "style", style);
        reportData.put("tag_content", tagContent);
        reportData.put("feedback_info", feedbackInfo);
        reportData.put("tid", tid);
        VivoDataReportUtils.reportTraceImmediateEvent(2, "001|034|01|077", reportData);
    }

    public static void reportContentTypeShare(String contentType, String style, String tid) {
        HashMap reportData = d_2.b("content_type", contentType, "style", style);
        reportData.put("tid", tid);
        VivoDataReportUtils.reportTraceImmediateEvent(2, "001|034|02|077", reportData);
    }

    public static void reportTopicStat(TopicItem item, String fromPage) {
        // Only items shown on the forum page are reported; a null item or any other source sends
        // nothing.
        if (TextUtils.equals(fromPage, "forum") && item != null) {
            String id = item.getId();
            int position = item.getInnerPosition();

            HashMap<String, String> stat = new HashMap<>();
            try {
                // String.valueOf turns null fields into the text "null" instead of failing.
                stat.put("ab_id", String.valueOf(item.getAbId()));
                stat.put("reqid", String.valueOf(item.getReqid()));
                stat.put("recall_source", String.valueOf(item.getRecallSource()));
                stat.put("id", String.valueOf(id));
                stat.put("statPos", String.valueOf(position));
                VivoDataReportUtils.reportTraceImmediateEvent(2, "001|013|01|077", stat);

            } catch (Exception e) {
                LogUtils.errorWithThrowable("ForumReporter", "ex=", e);
            }
        }
    }

    public static void reportSource(String source) {
        HashMap<String, String> reportData = new HashMap<>();
        // A null source is sent as the string "null".
        reportData.put("source", String.valueOf(source));
        VivoDataReportUtils.reportTraceImmediateEvent(2, "166|000|55|077", reportData);
    }

    public static void reportUrlType(int type, String name) {
        HashMap reportData = n3_2.a("statId", name);
        androidx.constraintlayout.core.widgets.analyzer.a_2.b(type, "url_type", "source", "10", reportData);
        VivoDataReportUtils.reportTraceImmediateEvent(2, "166|001|01|077", reportData);
    }

    private ForumReporter() {
    }
}
