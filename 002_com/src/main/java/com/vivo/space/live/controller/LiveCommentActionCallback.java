package com.vivo.space.live.controller;

import com.vivo.space.live.delegate.LiveCommentItemDelegate;

/**
 * 评论区业务回调：将手势识别到的结果回调给实现方处理业务逻辑
 */
public interface LiveCommentActionCallback {

    /**
     * 点击了评论项
     *
     * @param dto              被点击的评论 DTO，可能为空
     * @param isOfficialTouched 是否触摸了官方评论区域
     */
    void onCommentTapped(LiveCommentItemDelegate.LiveCommentDto dto, boolean isOfficialTouched);

    /**
     * 评论区空白处双击，执行点赞
     *
     * @param x 触摸点相对视图的 X 坐标
     * @param y 触摸点在屏幕上的 Y 坐标
     */
    void onLikeTapped(float x, float y);

    /**
     * 当前是否拦截评论区手势
     *
     * @return 用作评论区滚动、快滑手势的返回值
     */
    boolean isInterceptingGesture();
}
