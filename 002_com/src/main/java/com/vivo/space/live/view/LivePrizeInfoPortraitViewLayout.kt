/*
 * A concrete portrait prize layout that adds nothing to its animated parent.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet

class LivePrizeInfoPortraitViewLayout(context: Context, attributeSet: AttributeSet?) : LivePrizeInfoAnimPortraitViewLayout(context, attributeSet)
