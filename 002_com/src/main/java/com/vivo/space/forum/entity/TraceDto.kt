package com.vivo.space.forum.entity

/**
 * JvmOverloads lets Java callers leave out trailing ids, which then default to empty strings.
 */
data class TraceDto @JvmOverloads constructor(
    val abId:String = "",
    val requestId:String = ""
)
