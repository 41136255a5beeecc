/*
 * Runs a permission context's interceptors one at a time: each proceed call stores the context,
 * logs the next interceptor's class name, advances the index and returns that interceptor's accept
 * result for this chain.
 */
package app.permission2

import app.annotation.RouteAnnotation
import com.vivo.space.lib.utils.LogUtils
import util.AnnotationUtils

@RouteAnnotation(value = "VRealPermissionChain")
class VRealPermissionChain : PermissionChain {

    private lateinit var context: VPermissionContext

    override fun getContext(): VPermissionContext = context
    private var index: Int = 0

    override fun proceed(context: VPermissionContext): Boolean {
        this.context = context
        // Past the last interceptor, or when the list is empty, the chain ends with true.
        if (index >= context.interceptors.size) return true
        return context.interceptors[index++].run {
            "interceptor=${this::class.java.simpleName}".run {
                // log with the chain's annotated name when it can be resolved
                runCatching { AnnotationUtils.getName(VRealPermissionChain::class.java) }
                    .onSuccess { LogUtils.d("VPermissionClient", "[$it] $this") }
                    .onFailure { LogUtils.d("VPermissionClient", this) }
            }

            accept(this@VRealPermissionChain)
        }
    }
}
