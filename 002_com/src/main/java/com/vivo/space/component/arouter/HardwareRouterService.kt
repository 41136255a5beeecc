/*
 * A routing provider contract whose single method opens the hardware page.
 */
package com.vivo.space.component.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface HardwareRouterService : IProvider {
    fun openHardwarePage()
}
