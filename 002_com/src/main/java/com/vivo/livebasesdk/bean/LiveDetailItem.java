/*
 * Carries the full attribute set of one live room and its anchor (stream and chat ids, anchor
 * profile, title labels, pendant, official-room flags and display options) as a mutable
 * Serializable object. Every field has an unchecked getter and setter, and roomId, streamUrl,
 * imRoomId, name, anchorId, avatar, position and from are also public, so either path writes the
 * same storage. It repeats many of BaseLiveItem's field names but does not extend it, so an
 * instance of one cannot be used where the other is expected.
 */
package com.vivo.livebasesdk.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every value has to
 * be assigned afterwards through setters or public fields.
 */
@Keep
public class LiveDetailItem implements Serializable {

    /**
     * Defaults to -1, like from. A value of -1 therefore means setPosition or a direct field write
     * never ran, because 0 is a valid first index.
     */
    public int position = -1;

    /**
     * 设置数据来源字段，量化上报
     */
    public int from = -1;

    public String roomId;
    public String streamUrl;
    public String imRoomId;
    /**
     * Unlike anchorId and name, openid is private, so it is reachable only through getOpenid and
     * setOpenid.
     */
    private String openid;
    public String name;
    public String anchorId;
    public String avatar;
    private String laborUnionId;
    private String fromChannelId;
    private int contentType;
    /**
     * All booleans here start false except isInnerJumpRoom (explicitly false) and
     * isShowQuickStepFourthDlg (true).
     */
    private boolean followed;
    private boolean isMotionPreview;
    private String liveRoomTitleIcon;
    private String liveRoomTitleLabel;
    private String liveRoomTitle;

    private String homeMode;

    /**
     * This is the only field with the m prefix, and its accessors drop it: isOfficialLeft and
     * setOfficialLeft read and write it.
     */
    private boolean mIsOfficialLeft;

    /**
     * official, realAnchorId and officialState are three independent values; no setter updates one
     * when another changes, so callers must keep them consistent themselves.
     */
    private boolean official;
    private String realAnchorId;
    private int officialState;

    private String pendantIcon;
    private String pendantName;
    private String movieListLabel;

    /**
     * 内容子类型
     */
    private int contentChildMode;

    /**
     * 屏幕方向
     */
    private int screenOrientation;

    private boolean supportSquare;

    /**
     * An int that stays 0 until setV4Limit is called; no range is enforced.
     */
    private int v4Limit;

    /**
     * 是否内部跳转直播间
     */
    private boolean isInnerJumpRoom = false;

    /**
     * 是否弹出快捷步第四步弹窗
     */
    private boolean isShowQuickStepFourthDlg = true;

    /**
     * 主播直播状态
     */
    private int status;
    /**
     * sex and stageId are plain ints defaulting to 0, with no check on the values stored.
     */
    private int sex;

    private int stageId;

    public String getAnchorId() {
        return anchorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getContentChildMode() {
        return contentChildMode;
    }

    public int getContentType() {
        return contentType;
    }

    public int getFrom() {
        return from;
    }

    public String getFromChannelId() {
        return fromChannelId;
    }

    public String getHomeMode() {
        return homeMode;
    }

    public String getImRoomId() {
        return imRoomId;
    }

    public String getLaborUnionId() {
        return laborUnionId;
    }

    public String getLiveRoomTitle() {
        return liveRoomTitle;
    }

    public String getLiveRoomTitleIcon() {
        return liveRoomTitleIcon;
    }

    public String getLiveRoomTitleLabel() {
        return liveRoomTitleLabel;
    }

    public String getMovieListLabel() {
        return movieListLabel;
    }

    public String getName() {
        return name;
    }

    public int getOfficialState() {
        return officialState;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPendantIcon() {
        return pendantIcon;
    }

    public String getPendantName() {
        return pendantName;
    }

    public int getPosition() {
        return position;
    }

    public String getRealAnchorId() {
        return realAnchorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public int getSex() {
        return sex;
    }

    public int getStageId() {
        return stageId;
    }

    public int getStatus() {
        return status;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public int getV4Limit() {
        return v4Limit;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isInnerJumpRoom() {
        return isInnerJumpRoom;
    }

    public boolean isMotionPreview() {
        return isMotionPreview;
    }

    public boolean isOfficial() {
        return official;
    }

    /**
     * The getter name differs from the field name, so look up mIsOfficialLeft when searching for
     * its uses.
     */
    public boolean isOfficialLeft() {
        return mIsOfficialLeft;
    }

    /**
     * Returns true for a new instance, since the field is initialised to true; only
     * setShowQuickStepFourthDlg(false) turns it off.
     */
    public boolean isShowQuickStepFourthDlg() {
        return isShowQuickStepFourthDlg;
    }

    public boolean isSupportSquare() {
        return supportSquare;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContentChildMode(int contentChildMode) {
        this.contentChildMode = contentChildMode;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setFromChannelId(String fromChannelId) {
        this.fromChannelId = fromChannelId;
    }

    public void setHomeMode(String homeMode) {
        this.homeMode = homeMode;
    }

    public void setImRoomId(String imRoomId) {
        this.imRoomId = imRoomId;
    }

    /**
     * Like setMotionPreview and setShowQuickStepFourthDlg, this setter drops the "is" prefix that
     * its field carries.
     */
    public void setInnerJumpRoom(boolean innerJumpRoom) {
        isInnerJumpRoom = innerJumpRoom;
    }

    public void setLaborUnionId(String laborUnionId) {
        this.laborUnionId = laborUnionId;
    }

    public void setLiveRoomTitle(String liveRoomTitle) {
        this.liveRoomTitle = liveRoomTitle;
    }

    public void setLiveRoomTitleIcon(String liveRoomTitleIcon) {
        this.liveRoomTitleIcon = liveRoomTitleIcon;
    }

    public void setLiveRoomTitleLabel(String liveRoomTitleLabel) {
        this.liveRoomTitleLabel = liveRoomTitleLabel;
    }

    public void setMotionPreview(boolean motionPreview) {
        isMotionPreview = motionPreview;
    }

    public void setMovieListLabel(String movieListLabel) {
        this.movieListLabel = movieListLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public void setOfficialLeft(boolean officialLeft) {
        mIsOfficialLeft = officialLeft;
    }

    public void setOfficialState(int officialState) {
        this.officialState = officialState;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPendantIcon(String pendantIcon) {
        this.pendantIcon = pendantIcon;
    }

    public void setPendantName(String pendantName) {
        this.pendantName = pendantName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRealAnchorId(String realAnchorId) {
        this.realAnchorId = realAnchorId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Passing false here is the only way to clear the default true value.
     */
    public void setShowQuickStepFourthDlg(boolean showQuickStepFourthDlg) {
        isShowQuickStepFourthDlg = showQuickStepFourthDlg;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setSupportSquare(boolean supportSquare) {
        this.supportSquare = supportSquare;
    }

    public void setV4Limit(int v4Limit) {
        this.v4Limit = v4Limit;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only anchorId, name and roomId. The result is never null, which satisfies
        // NonNull, because string concatenation turns null fields into the text "null".
        return "anchorId = " + anchorId + ", name = " + name + ", roomId = " + roomId;
    }
}
