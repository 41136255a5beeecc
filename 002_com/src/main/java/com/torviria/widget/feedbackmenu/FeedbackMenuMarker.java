package com.torviria.widget.feedbackmenu;

/**
 * 标记接口
 */
public interface FeedbackMenuMarker {
}
