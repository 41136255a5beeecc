package com.vivo.space.forum.utils

import android.widget.TextView
import com.torviria.core.utils.VTextWeightUtils

/**
 * The tag chips' text weight (55 regular, 65 for the selected tag), on the system's HanYi (or,
 * overseas, Roboto) face.
 */
fun TextView.setTextSize(weight: Int) {
    VTextWeightUtils.setTextWeightCustom(this, weight)
}
