package com.vivo.space.forum.entity;

/**
 * <P>帖子详情页，顶部，中间，底部加分割线的类</P>
 */
public class ForumPostDividingLine {
}
