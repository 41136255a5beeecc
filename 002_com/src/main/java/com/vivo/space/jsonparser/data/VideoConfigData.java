/*
 * Holds the game-guide button setup for one video: a name, a button count, a list of ButtonType
 * entries and a server time, all set and read through plain accessors. Each ButtonType says when
 * its button shows and where a tap leads. Its time points arrive as one comma-separated string and
 * are parsed into longs. Both classes implement Serializable, so the whole object, list included,
 * can be serialized as one unit.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.lib.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 视频游戏攻略类
 *
 */
public class VideoConfigData implements Serializable {
    /**
     * The nested ButtonType also logs its parse errors under this tag, since a static nested class
     * can read the outer class's private static fields.
     */
    private static final String TAG = "VideoConfigData";

    /**
     * 视频游戏攻略一直显示
     */
    public static final int BTN_TYPE_ALAWAYS = 1;

    /**
     * 视频游戏按指定时间戳出现
     */
    public static final int BTN_TYPE_TIMER = 2;

    /**
     * 热点跳转H5
     */
    public static final int BTN_JUMP_H5 = 1;

    /**
     * 热点跳转同主题下的另一个视频
     */
    public static final int BTN_JUMP_TOPIC = 2;

    // 手游名称
    private String mName;
    // 按钮数量
    private int mBtnCount;
    // 自定义按钮数组
    private ArrayList<VideoConfigData.ButtonType> mButtons = new ArrayList<VideoConfigData.ButtonType>();
    /**
     * 服务器时间
     */
    private Long mServerTime;


    /**
     * Serializable too, because mButtons holds these and is serialized along with the outer
     * object. mTimeType is meant to match BTN_TYPE_ALAWAYS or BTN_TYPE_TIMER, and mJumpType
     * BTN_JUMP_H5 or BTN_JUMP_TOPIC; both pairs use the values 1 and 2, so compare each field only
     * with its own pair.
     */
    public static class ButtonType implements Serializable {

        //按钮的图片url
        String mImage;

        //跳转类型（1.跳转网页URL、2.跳转视频专题）
        int mJumpType;

        //热点跳转链接
        String mLink;

        //按钮出现的时间点
        ArrayList<Long> mTimePoints;

        //按钮时间类型（1:一直显示；2:按时间点显示）
        int mTimeType;



        public String getImage() {
            return mImage;
        }

        public void setImage(String mImage) {
            this.mImage = mImage;
        }

        public int getJumpType() {
            return mJumpType;
        }

        public void setJumpType(int mJumpType) {
            this.mJumpType = mJumpType;
        }

        public String getLink() {
            return mLink;
        }

        public void setLink(String mLink) {
            this.mLink = mLink;
        }

        public ArrayList<Long> getTimePoints() {
            return mTimePoints;
        }

        /**
         * Turns "10,25,40" into [10, 25, 40]. The new list is made before parsing, so bad input
         * leaves whatever was parsed before the error: "10,x,40" gives [10], and null or "" gives
         * an empty list. Spaces such as "10, 25" also fail. The exception is logged, not thrown.
         */
        public void setTimePoints(String timePoints) {
            try {
                mTimePoints = new ArrayList<Long>();
                for (String item : timePoints.split(",")) {
                    mTimePoints.add(Long.parseLong(item));
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "ex", e);
            }

        }

        public int getTimeType() {
            return mTimeType;
        }

        public void setTimeType(int mTimeType) {
            this.mTimeType = mTimeType;
        }


    }



    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public int getBtnCount() {
        return mBtnCount;
    }

    /**
     * Stored as given; nothing here checks it against, or keeps it in step with, the size of
     * mButtons.
     */
    public void setBtnCount(int mBtnCount) {
        this.mBtnCount = mBtnCount;
    }

    public ArrayList<VideoConfigData.ButtonType> getButtons() {
        return mButtons;
    }

    public void setButtons(ArrayList<VideoConfigData.ButtonType> mButtons) {
        this.mButtons = mButtons;
    }

    public Long getServerTime() {
        return mServerTime;
    }

    /**
     * A boxed Long, so it stays null until set, and code that unboxes it must check for null
     * first.
     */
    public void setServerTime(Long aMServerTime) {
        this.mServerTime = aMServerTime;
    }
}
