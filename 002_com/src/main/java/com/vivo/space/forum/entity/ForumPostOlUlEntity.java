package com.vivo.space.forum.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛帖子有序、无序列表
 */
public class ForumPostOlUlEntity {

    /**
     * 有序无序列表
     */
    private List<ForumPostText> mData = new ArrayList<>();
    /**
     * 有序无序型
     */
    private String mTypes;

}
