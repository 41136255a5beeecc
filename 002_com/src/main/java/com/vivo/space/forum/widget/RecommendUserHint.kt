package com.vivo.space.forum.widget

data class RecommendUserHint(val hint: String = "")
