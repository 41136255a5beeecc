/*
 * Ties a single location request to the lifecycle of an ExperienceStoreFragment. Construction
 * registers this object as an observer of the fragment and creates a LocationClient. start() then
 * makes this object the client's listeners and asks for one fix. Each result goes through onResult
 * to the handler given to setHandler. When the fragment is destroyed, onDestroy unregisters,
 * destroys the client and clears both fields, so any later start() throws.
 */
package com.vivo.space.component.vlocation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.vivo.space.component.vlocation.model.VLocationType
import com.vivo.space.component.vlocation.state.VLocationState
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.experiencestore.ExperienceStoreFragment
import location.LocationClient
import location2.LocationOption
import location.result.GeocodeListener
import location.result.LocationResult
import location4.LocationStateListener
import app.tags.TypeTag
import location3.LocationUtils
import shop.store.StoreExpandListener

/**
 *
 * desc: 自动管理生命周期
 */
@TypeTag("VLocationLifecycleController")
class VLocationLifecycleController(
    private val fragment: ExperienceStoreFragment,
    option: LocationOption,
    type: VLocationType
) : DefaultLifecycleObserver, GeocodeListener, LocationStateListener {

    /**
     * Becomes null once onDestroy has run, and start() treats that as not initialized.
     */
    private var client: LocationClient? = null
    private var handler: StoreExpandListener? = null

    /**
     * Registering in init lets onDestroy release the client without a manual call.
     */
    init {
        fragment.lifecycle.addObserver(this)
        client = LocationClient.create(BaseApplication.getInstance(), type, option)
    }

    override fun onResult(result: LocationResult) {
        // If no handler has been set yet, or onDestroy has cleared it, the result is dropped.
        val h = handler ?: return
        // A result that arrives after the fragment is destroyed is not passed on to the handler.
        if (fragment.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        h.onResult(result)
    }

    override fun onLocationState(state: VLocationState) {}

    fun start() {
        val c = client ?: throw IllegalStateException("VLocationLifecycleController is not initialized")
        c.setGeocodeListener(this)
        c.setListener(this)
        c.requestSingleLocation()
    }

    fun setHandler(handler: GeocodeListener) {
        // The handler must also be a StoreExpandListener, because any other GeocodeListener makes
        // this cast throw ClassCastException.
        this.handler = handler as StoreExpandListener
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Log with the class tag when it can be resolved, otherwise the plain message
        runCatching { LocationUtils.getAnnotatedName(VLocationLifecycleController::class.java) }
            .onSuccess { LogUtils.debug("VLocationClient", "[$it] auto release resources") }
            .onFailure { LogUtils.debug("VLocationClient", "auto release resources") }
        // Cleanup stops observing, detaches the listener and then destroys the client. Clearing
        // both fields makes later start() calls throw and later onResult calls return early.
        owner.lifecycle.removeObserver(this)
        client?.removeListener(this)
        client?.destroy()
        client = null
        handler = null
    }
}
