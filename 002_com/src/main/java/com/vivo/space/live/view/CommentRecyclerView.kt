/*
 * A header-and-footer list whose left, right and bottom fading edges report zero strength, so only
 * the top edge can fade.
 */
package com.vivo.space.live.view

import android.content.Context
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView

class CommentRecyclerView(context: Context) : HeaderAndFooterRecyclerView(context, null) {

	override fun getLeftFadingEdgeStrength(): Float {
		return 0f
	}

	override fun getRightFadingEdgeStrength(): Float {
		return 0f
	}

	override fun getBottomFadingEdgeStrength(): Float {
		return 0f
	}
}
