/*
 * Carries one message from a session with a human service agent: sender and agent identity,
 * content, media id, creation time, an optional card bean and whether it came from a push.
 * getScene combines the send type with the media id, the card bean, the message text and the
 * session state reported by CtsMessageManager to produce a numeric scene, then caches it in the
 * scene field. getDisplayText reads that cached field to choose the text shown for the message, so
 * the scene must first be set through getScene, isScene6 or setSceneToDefault. parseCreateTime
 * fills the creation time from a date string.
 */
package com.vivo.space.service.jsonparser.customservice;

import com.vivo.space.service.R;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.utils.ServiceCommonUtil;
import app.util7.DateUtils2;
import messagecenter.MessageConstants;

public final class PeopleMsgInfo extends MessageConstants {
    private String userId;
    private String msgContent;
    private String sendType;
    private String mediaId;
    private long createTime;
    private String nickName;
    private String headImageUrl;
    private String sign;
    private String interactionId;
    private String agentId;
    private String agentName;
    private String toUserName;
    private String agentHeadImg;
    private int cuttingNumber;
    private String cuttingSaveTime;
    /**
     * Besides the lazy derivation in getScene, setSceneToDefault writes 5 here, whatever value the
     * field held before.
     */
    private int scene = 0;
    private boolean fromPush = false;
    /**
     * When present and no media id is set, this moves send types 2, 4 and 5 to scene 10 instead of
     * 2.
     */
    private CardBean2 ctsCardDataBean;

    public final void setCuttingSaveTime(String str) {
        this.cuttingSaveTime = str;
    }

    public final void setHeadImageUrl(String str) {
        this.headImageUrl = str;
    }

    public final void setInteractionId(String str) {
        this.interactionId = str;
    }

    public final void setFromPush(boolean z) {
        this.fromPush = z;
    }

    public final void setMediaId(String str) {
        this.mediaId = str;
    }

    public final void setNickName(String str) {
        this.nickName = str;
    }

    public final void setSendType(String str) {
        this.sendType = str;
    }

    public final void setSign(String str) {
        this.sign = str;
    }

    public final void setToUserName(String str) {
        this.toUserName = str;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public final String getAgentHeadImg() {
        return this.agentHeadImg;
    }

    public final String getAgentId() {
        return this.agentId;
    }

    public final String getAgentName() {
        return this.agentName;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final CardBean2 getCtsCardDataBean() {
        return this.ctsCardDataBean;
    }

    public final String getCuttingSaveTime() {
        return this.cuttingSaveTime;
    }

    public final String getInteractionId() {
        return this.interactionId;
    }

    public final String getMsgContent() {
        return this.msgContent;
    }

    public final String getMediaId() {
        return this.mediaId;
    }

    // The scene is derived from the send type once and cached; 0 means not resolved yet
    public final int getScene() {
        int cachedScene = this.scene;
        if (cachedScene != 0) {
            return cachedScene;
        }
        // sendType must be set before this call, because equals is called on it and a null value
        // throws NullPointerException. A send type that no branch matches leaves scene at 0, so
        // the next call derives it again instead of using a cached value.
        if (sendType.equals("1")) {
            this.scene = 5;
        } else if (sendType.equals("3")) {
            this.scene = 7;
        } else if (sendType.equals("100")) {
            this.scene = 6;
        } else if (sendType.equals("2") || sendType.equals("4") || sendType.equals("5")) {
            // For send types 2, 4 and 5 a media id takes precedence over a card: with both set the
            // scene is 3, with only a card it is 10, and with neither it is 2.
            if (!TextUtils.isEmpty(mediaId)) {
                this.scene = 3;
            } else if (ctsCardDataBean != null) {
                this.scene = 10;
            } else {
                this.scene = 2;
            }
        } else if (sendType.equals("102") && (CtsMessageManager.getInstance().isInSession() || CtsMessageManager.getInstance().isInWait())) {
            int queueNum = 0;
            try {
                // msgContent holds a queue position here: "3" gives scene 4, while "0", a negative
                // number, null or text such as "abc" leaves queueNum at 0 and gives scene 9. Parse
                // failures are only logged.
                queueNum = Integer.parseInt(this.msgContent);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("PeopleMsgInfo", "parse queue num error", e);
            }
            if (queueNum > 0) {
                this.scene = 4;
            } else {
                this.scene = 9;
            }
        } else if (sendType.equals("6")) {
            this.scene = 8;
        }
        return this.scene;
    }

    /**
     * Reads the scene field directly rather than calling getScene, so scenes 0, 4, 5, 9 and 10 all
     * fall through to the default notice text.
     */
    public final String getDisplayText() {
        Context application = AppContext.getApplication();
        int scene = this.scene;
        if (scene == 8) {
            if (TextUtils.isEmpty(this.msgContent)) {
                // TextUtils.isEmpty(null) is true, so the first format argument is the literal
                // 8:30~22:00 on every call; the second comes from
                // ServiceCommonUtil.getDialogMessage().
                return String.format(BaseApplication.getInstance().getString(R.string.space_service_ctservice_people_connect_fail_time), new Object[]{TextUtils.isEmpty(null) ? "8:30~22:00" : null, ServiceCommonUtil.getDialogMessage()});
            }
            return this.msgContent;
        } else if (scene == 6) {
            return application.getString(R.string.space_service_ctservice_people_service_eval_tip);
        } else {
            if (scene == 7) {
                if (!TextUtils.isEmpty(this.msgContent)) {
                    return this.msgContent;
                }
                return application.getString(R.string.space_service_ctservice_people_connect_finish);
            } else if (scene == 2) {
                return this.msgContent;
            } else {
                if (scene != 3) {
                    return application.getString(R.string.space_service_ctservice_people_notify_default);
                }
                return application.getString(R.string.space_service_ctservice_people_notify_image);
            }
        }
    }

    public final String getSendType() {
        return this.sendType;
    }

    public final String getSign() {
        return this.sign;
    }

    public final String getToUserName() {
        return this.toUserName;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Forces scene 5, the same value sendType "1" produces, and replaces any cached scene;
     * getScene then returns 5 without looking at sendType.
     */
    public final void setSceneToDefault() {
        this.scene = 5;
    }

    public final boolean isFromPush() {
        return this.fromPush;
    }

    /**
     * Goes through getScene, so calling it can resolve and cache the scene as a side effect. It is
     * true only for sendType "100" or a scene already cached as 6.
     */
    public final boolean isScene6() {
        return getScene() == 6;
    }

    public final void setAgentHeadImg(String str) {
        this.agentHeadImg = str;
    }

    public final void setAgentId(String str) {
        this.agentId = str;
    }

    public final void setMsgContent(String str) {
        this.msgContent = str;
    }

    public final void setAgentName(String str) {
        this.agentName = str;
    }

    @Override
    public final String toString() {
        // The mMsgRemark, mTag and mBusyTips labels have no backing field and print null; mScene
        // shows the cached value, which is 0 if getScene has not resolved it.
        StringBuilder sb = new StringBuilder("PeopleMsgInfo{mUserId='");
        sb.append(this.userId);
        sb.append('\'');
        sb.append(", mMsgContent='");
        sb.append(this.msgContent);
        sb.append('\'');
        sb.append(", mSendType='");
        sb.append(this.sendType);
        sb.append('\'');
        sb.append(", mMediaID='");
        sb.append(this.mediaId);
        sb.append('\'');
        sb.append(", mCreateTime=");
        sb.append(this.createTime);
        sb.append(", mNickName='");
        sb.append(this.nickName);
        sb.append('\'');
        sb.append(", mHeadImageUrl='");
        sb.append(this.headImageUrl);
        sb.append('\'');
        sb.append(", mSign='");
        sb.append(this.sign);
        sb.append('\'');
        sb.append(", mMsgRemark='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", mInteractionID='");
        sb.append(this.interactionId);
        sb.append('\'');
        sb.append(", mAgentId='");
        sb.append(this.agentId);
        sb.append('\'');
        sb.append(", mAgentName='");
        sb.append(this.agentName);
        sb.append('\'');
        sb.append(", mToUserName='");
        sb.append(this.toUserName);
        sb.append('\'');
        sb.append(", mAgentHeadImg='");
        sb.append(this.agentHeadImg);
        sb.append('\'');
        sb.append(", mCuttingNumber=");
        sb.append(this.cuttingNumber);
        sb.append(", mCuttingSaveTime='");
        sb.append(this.cuttingSaveTime);
        sb.append('\'');
        sb.append(", mScene=");
        sb.append(this.scene);
        sb.append(", mTag=");
        sb.append((String) null);
        sb.append(", mBusyTips='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", mIsFromPush=");
        sb.append(this.fromPush);
        sb.append(", mCtsCardDataBean=");
        sb.append(this.ctsCardDataBean);
        sb.append('}');
        return sb.toString();
    }

    public final void parseCreateTime(String str) {
        try {
            // Any exception thrown while parsing, such as an input that does not match the
            // pattern, sets createTime to 0 instead of propagating.
            this.createTime = DateUtils2.yearMonthDayHmsFormat.parse(str).getTime();
        } catch (Exception e) {
            this.createTime = 0;
        }
    }

    public final void setCtsCardDataBean(CardBean2 cardBean2) {
        this.ctsCardDataBean = cardBean2;
    }

    public final void setCuttingNumber(int i) {
        this.cuttingNumber = i;
    }
}
