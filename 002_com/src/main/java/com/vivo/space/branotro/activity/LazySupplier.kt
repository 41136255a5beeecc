/*
 * Returns a value chosen by type from target. Type 0 finds the sub auth code prefix text view in a
 * detail bottom sheet dialog's content layout. Type 1 creates a scroll listener of a service
 * center toolbar. Any other type builds a g_2 named "kotlin.Unit" from target and a builder. The
 * target must match the type, or the cast throws ClassCastException.
 */
package com.vivo.space.branotro.activity

import com.vivo.space.branotro.R
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.centerpage.ServiceCenterToolBar
import serial.descriptor.a_2
import serial.descriptor.f_2
import serial.descriptor.g_2
import serial.descriptor.n_2
import serialization.p1_2

class LazySupplier(val target: Any, val type: Int) :
    () -> Any? {
    override fun invoke(): Any? =
        when (type) {
            0 -> (target as BranotroDetailBottomSheetDialog).contentLayout.findViewById<SpaceTextView>(R.id.detail_sub_auth_code_pre_tv)
            1 -> (target as ServiceCenterToolBar).OnScrollViewListener()
            else -> {
                // 按序列化名称 "kotlin.Unit" 构建描述
                val kind = n_2.d_2.a
                // The parameter array is empty, so the list handed to g_2 below is always empty.
                val parameters = arrayOf<f_2>()
                if ("kotlin.Unit".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (kind == n_2.a_2.a) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                val builder = a_2("kotlin.Unit")
                // Target is cast and filled into the builder here. This must happen before
                // builder.e().size is read on the next line, which depends on what this step
                // added.
                p1_2.a(target as p1_2, builder)
                g_2("kotlin.Unit", kind, builder.e().size, parameters.toList(), builder)
            }
        }
}
