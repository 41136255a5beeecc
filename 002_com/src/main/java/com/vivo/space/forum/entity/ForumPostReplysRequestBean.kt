package com.vivo.space.forum.entity

/**
 * 回复请求Bean
 */
data class ForumPostReplysRequestBean(
    private val tid: String = "",
    private val commentId: String = "",
    private val pageSize:String = "",
    //排序方式
    private val order: String = "",
    private val pageNum: Int = 1,
    private val lastId: String  = "",
)
