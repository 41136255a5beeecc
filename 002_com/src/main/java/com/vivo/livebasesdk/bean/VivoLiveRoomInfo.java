/*
 * Describes one live room: anchor, room and IM ids, name, avatar, stream URL, source page and
 * channel, list positions, and several mode and entry flags. Values can be written through the
 * public fields, through plain setters, or through the nested Builder, whose build() copies every
 * field into a new instance via the constructor that takes a Builder. The class is Serializable,
 * so a whole instance can be written out and read back with Java serialization.
 */
package com.vivo.livebasesdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Only stores values and checks none of them, so any int or String, including null, is kept
 * exactly as given.
 */
@Keep
public class VivoLiveRoomInfo implements Serializable {

    /**
     * 房间在集合里的位置，页面位置
     */
    public int position = -1;
    /**
     * 房间在集合里的位置，不同的页面设置不同的值
     */
    private int outerPosition = -1;
    //直播来源页面
    public int from;
    /**
     * anchorId, name, roomId, avatar, fromChannelId, position, from and screenOrientation are
     * public and also have setters, so callers may write them directly and skip the setter; both
     * routes change the same field.
     */
    public String anchorId;
    public String name;
    public String roomId;
    /**
     * Private and with no default, so it stays null unless setImRoomId or the Builder sets it.
     */
    private String imRoomId;
    //头像
    public String avatar;
    //来源频道id
    public String fromChannelId;
    /**
     * 横竖屏
     */
    public int screenOrientation;
    /**
     * An int rather than a boolean, and the class does not define which values mean the mode is
     * on.
     */
    private int contentMode;//是否青少年模式
    private int contentChildMode;//是否儿童模式
    private String streamUrl;//直播推流url
    private String enterType;//推荐直播间随机滑动传随机推荐
    private boolean isAddPreRoom;//是否添加上一条直播
    private boolean isFollow;//用于滑动进直播间，推荐直播间展示关注状态
    private int pageSource;//页面来源
    private boolean isSeamlessJump;//是否无感跳转
    private boolean isMotionPreview;//是否手势预览
    private int categoryId;//直播分区id
    /**
     * Nothing enforces the 0 or 1 described here; any int passed to setStatus or the Builder is
     * stored.
     */
    private int status;//是否在直播 0 没开播， 1 正在直播
    private String homeMode;//从首页进入直播间的tab分类

    /**
     * Leaves every field at its Java default (null, 0 or false) except position and outerPosition,
     * which start at -1 from their initializers.
     */
    public VivoLiveRoomInfo() {
    }

    @Override
    public String toString() {
        // Prints 17 of the 22 fields; contentChildMode, isFollow, pageSource, categoryId and
        // status are left out, so a logged instance does not show them. A null String prints as
        // 'null' inside the quotes, while homeMode is printed without quotes.
        return "VivoLiveRoomInfo{" +
                "position=" + position +
                ", outerPosition=" + outerPosition +
                ", from=" + from +
                ", anchorId='" + anchorId + '\'' +
                ", name='" + name + '\'' +
                ", roomId='" + roomId + '\'' +
                ", imRoomId='" + imRoomId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", fromChannelId='" + fromChannelId + '\'' +
                ", screenOrientation=" + screenOrientation +
                ", contentMode=" + contentMode +
                ", streamUrl='" + streamUrl + '\'' +
                ", enterType='" + enterType + '\'' +
                ", isAddPreRoom=" + isAddPreRoom +
                ", isSeamlessJump=" + isSeamlessJump +
                ", isMotionPreview=" + isMotionPreview +
                ", homeMode=" + homeMode +
                '}';
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getContentChildMode() {
        return contentChildMode;
    }

    public int getContentMode() {
        return contentMode;
    }

    public String getEnterType() {
        return enterType;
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

    public String getName() {
        return name;
    }

    /**
     * Returns -1 until a value is set, as getPosition does, so -1 marks a room that has no
     * position yet.
     */
    public int getOuterPosition() {
        return outerPosition;
    }

    public int getPageSource() {
        return pageSource;
    }

    public int getPosition() {
        return position;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public int getStatus() {
        return status;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    /**
     * The boolean getters and setters drop the field's "is" prefix in the setter name: this reads
     * the field isAddPreRoom, and setAddPreRoom writes it.
     */
    public boolean isAddPreRoom() {
        return isAddPreRoom;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isMotionPreview() {
        return isMotionPreview;
    }

    public boolean isSeamlessJump() {
        return isSeamlessJump;
    }

    /**
     * Unlike the Builder's setters, these return void and cannot be chained; they change this
     * instance in place.
     */
    public void setAddPreRoom(boolean addPreRoom) {
        isAddPreRoom = addPreRoom;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContentChildMode(int contentChildMode) {
        this.contentChildMode = contentChildMode;
    }

    public void setContentMode(int contentMode) {
        this.contentMode = contentMode;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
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

    public void setMotionPreview(boolean motionPreview) {
        isMotionPreview = motionPreview;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOuterPosition(int outerPosition) {
        this.outerPosition = outerPosition;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setSeamlessJump(boolean seamlessJump) {
        isSeamlessJump = seamlessJump;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    /**
     * Copies all 22 builder fields one by one, reading the Builder's private fields directly
     * because it is nested in this class. A field added to both classes must also be copied here,
     * or built instances will quietly keep its default. A null builder throws NullPointerException
     * at the first read.
     */
    public VivoLiveRoomInfo(Builder builder) {
        position = builder.position;
        outerPosition = builder.outerPosition;
        from = builder.from;
        anchorId = builder.anchorId;
        name = builder.name;
        roomId = builder.roomId;
        imRoomId = builder.imRoomId;
        avatar = builder.avatar;
        fromChannelId = builder.fromChannelId;
        screenOrientation = builder.screenOrientation;
        contentMode = builder.contentMode;
        contentChildMode = builder.contentChildMode;
        streamUrl = builder.streamUrl;
        enterType = builder.enterType;
        isAddPreRoom = builder.isAddPreRoom;
        isFollow = builder.isFollow;
        pageSource = builder.pageSource;
        isSeamlessJump = builder.isSeamlessJump;
        isMotionPreview = builder.isMotionPreview;
        categoryId = builder.categoryId;
        homeMode = builder.homeMode;
        status = builder.status;
    }

    /**
     * Mirrors the outer fields with the same defaults, including -1 for position and
     * outerPosition, so a room built without setting them matches one made by the no-argument
     * constructor.
     */
    @Keep
    public static class Builder {
        //直播来源页面
        public int from;
        public int position = -1;
        private int outerPosition = -1;
        public String anchorId;
        public String name;
        public String roomId;
        private String imRoomId;
        //头像
        public String avatar;
        //来源频道id
        public String fromChannelId;
        /**
         * 横竖屏
         */
        public int screenOrientation;
        //是否青少年模式
        private int contentMode;
        //是否儿童模式
        private int contentChildMode;
        //直播推流url
        private String streamUrl;
        //推荐直播间随机滑动传随机推荐
        private String enterType;
        private boolean isAddPreRoom;//是否添加上一条直播
        private boolean isFollow;//用于滑动进直播间，推荐直播间展示关注状态
        private int pageSource;//页面来源
        private boolean isSeamlessJump;//是否无感跳转
        private boolean isMotionPreview;//是否手势预览
        private int categoryId;//直播分区id
        //直播间Tab分类
        private String homeMode;
        private int status;//是否在直播 0 没开播，1 正在直播

        /**
         * Each call creates a new instance holding the builder's current values. Only primitives
         * and String references are copied, so later setter calls on the builder do not change
         * rooms already built. For example, setRoomId("a").build() followed by
         * setRoomId("b").build() gives two rooms with ids "a" and "b".
         */
        public VivoLiveRoomInfo build() {
            return new VivoLiveRoomInfo(this);
        }

        /**
         * Each builder setter stores its value and returns this same builder, so calls can be
         * chained before build().
         */
        public Builder setAddPreRoom(boolean addPreRoom) {
            isAddPreRoom = addPreRoom;
            return this;
        }

        public Builder setAnchorId(String anchorId) {
            this.anchorId = anchorId;
            return this;
        }

        public Builder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder setCategoryId(int categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder setContentChildMode(int contentChildMode) {
            this.contentChildMode = contentChildMode;
            return this;
        }

        public Builder setContentMode(int contentMode) {
            this.contentMode = contentMode;
            return this;
        }

        public Builder setEnterType(String enterType) {
            this.enterType = enterType;
            return this;
        }

        public Builder setFollow(boolean follow) {
            isFollow = follow;
            return this;
        }

        public Builder setFrom(int from) {
            this.from = from;
            return this;
        }

        public Builder setFromChannelId(String fromChannelId) {
            this.fromChannelId = fromChannelId;
            return this;
        }

        public Builder setHomeMode(String homeMode) {
            this.homeMode = homeMode;
            return this;
        }

        public Builder setImRoomId(String imRoomId) {
            this.imRoomId = imRoomId;
            return this;
        }

        public Builder setMotionPreview(boolean motionPreview) {
            isMotionPreview = motionPreview;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setOuterPosition(int outerPosition) {
            this.outerPosition = outerPosition;
            return this;
        }

        public Builder setPageSource(int pageSource) {
            this.pageSource = pageSource;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setRoomId(String roomId) {
                this.roomId = roomId;
                return this;
            }

        public Builder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setSeamlessJump(boolean seamlessJump) {
            isSeamlessJump = seamlessJump;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
            return this;
        }
    }
}
