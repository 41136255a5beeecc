/*
 * Mutable tab record holding an H5 page's url and index.
 */
package com.vivo.space.ui.recommend

data class RecommendTabInfo(var linkUrl: String, var index: Int)
