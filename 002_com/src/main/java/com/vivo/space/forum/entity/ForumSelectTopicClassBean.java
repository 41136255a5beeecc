/*
 * One class of topics in a topic picker. Gson fills the id, name and the "topicBaseVos" array of
 * ForumSelectTopicListBean. A display style that is not parsed starts as
 * ZoneFragment.ZoneClassStyle.UNSELECTED and is changed through setStatusStyle.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.forum.activity.fragment.ZoneFragment;

import java.util.List;

public class ForumSelectTopicClassBean {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("topicBaseVos")
    private List<ForumSelectTopicListBean> mTopicBaseVos;

    // 默认状态
    private ZoneFragment.ZoneClassStyle mStatusStyle = ZoneFragment.ZoneClassStyle.UNSELECTED;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public ZoneFragment.ZoneClassStyle getStatusStyle() {
        return mStatusStyle;
    }

    public List<ForumSelectTopicListBean> getTopicBaseVos() {
        return mTopicBaseVos;
    }

    /**
     * The only way to change the style. A parsed instance always starts at UNSELECTED.
     */
    public void setStatusStyle(ZoneFragment.ZoneClassStyle statusStyle) {
        mStatusStyle = statusStyle;
    }
}
