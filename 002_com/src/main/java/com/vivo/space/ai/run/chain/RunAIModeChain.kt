/*
 * Keeps one process-wide chain, created through a resettable lazy holder, that runs AI
 * recommendation handlers on the lifecycle scope of the context passed to init. init must be
 * called first: it sets the scope, callback and handler list. It subscribes to EventBus model
 * events only when the SDK, user and config checks pass. The model event supplies the TensorFlow
 * Lite interpreter, which startHandle puts into the first state after a delay. The shared index
 * tracks the current handler across recursive calls, and closeModel resets it, unregisters and
 * closes the interpreter.
 */
package com.vivo.space.ai.run.chain

import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.connection2.Connection2
import modeldownload.ModelManager
import aimodel.AiModelConfig
import aimodel.AiModelUtils
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.PrivacyUtils
import com.vivo.space.lib.utils.ResettableLazy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.tensorflow.lite.Interpreter

/**
 * Runs the handlers in list order, passing each handler's result to the next. A result with
 * enabled false stops the chain.
 */
class RunAIModeChain {
    private val handlers = ArrayList<RunHandler>()
    /**
     * Position of the handler to run next; startHandle begins at its current value, so it must be
     * back at zero (via init, resetIndex or closeModel) before a new run.
     */
    var index = 0
    var connection: Connection2? = null
        private set
    private var interpreter: Interpreter? = null
    private var scope: LifecycleCoroutineScope? = null
    private var callback: ResultCallback? = null
    /**
     * True only after init passed every check and subscribed; nextHandle stops while it is false.
     */
    private var registered = false

    private suspend fun nextHandle(state: InferenceState) {
        LogUtils.debug("RunAIModeChain", "nextHandle")
        try {
            LogUtils.debug("RunAIModeChain", "handle  index = " + index + " handlers.size = " + handlers.size)
            // Ends the run once every handler has run, or when the chain was closed in the middle
            // of a run.
            if (index >= handlers.size || !registered) {
                return
            }
            // A null or non-InferenceState result ends the run without any callback.
            val result = handlers[index].handle(state) as? InferenceState ?: return
            if (!result.enabled) return else LogUtils.debug("RunAIModeChain", "handle next check")
            // With the five handlers from init, only the payload of the handler at index 4 reaches
            // onResult.
            if (index == handlers.size - 1) {
                LogUtils.debug("RunAIModeChain", "handle finish")

                callback?.onResult(result.payload)
            } else if (index == handlers.size - 3) {
                index++
                nextHandle(result)
                // Notified only after the remaining handlers have run
                callback?.onError(result.payload)
            } else {
                index++
                nextHandle(result)
            }

        } catch (e: Exception) {
            LogUtils.errorWithThrowable("RunAIModeChain", "handle error", e)
        }
    }

    fun closeModel() {
        try {
            index = 0
            registered = false
            interpreter?.close()
            interpreter = null
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("RunAIModeChain", "closeModel error", e)
        }
    }

    fun resetIndex() {
        index = 0
    }

    fun startHandle() {
        // The switch is checked again on each start, so turning it off blocks later runs even
        // after init registered.
        if (!CachePreferences.getInstance().getBoolean("space_cc_hardware_floor_recommend_switch", true)) return
        LogUtils.debug("RunAIModeChain", "start handle")
        scope?.launch {
            try {
                delay(5000)
                LogUtils.debug("RunAIModeChain", "handle  index = " + index + " handlers.size = " + handlers.size)
                val state = InferenceState()
                state.interpreter = interpreter
                state.enabled = true
                // The first handler runs here without the registered check, so an unregistered
                // chain still runs it once before nextHandle stops the run.
                val result = handlers[index].handle(state) as? InferenceState
                if (result != null && result.enabled) {
                    LogUtils.debug("RunAIModeChain", "handle next check")
                    index++
                    nextHandle(result)
                }
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("RunAIModeChain", "handle error", e)
            }
        }

    }

    fun init(context: Context, callback: ResultCallback) {
        LogUtils.debug("RunAIModeChain", "init handle")
        // The cast throws unless the context is a LifecycleOwner; launched work is cancelled with
        // that owner's lifecycle.
        scope = (context as LifecycleOwner).lifecycleScope
        this.callback = callback
        // Clearing the list and resetting the index lets init be called again without duplicating
        // handlers.
        handlers.clear()
        index = 0
        handlers.add(AIModelAbTestHandler(context))
        handlers.add(AIModelCharacterHandler())
        handlers.add(AIModeRunHandler())
        handlers.add(AIModelGetProductsHandler())
        handlers.add(AiHomePageFloorHandler(context))

        // The handlers are already added at this point, so a chain that fails these checks can
        // still start but stops after its first handler.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || PrivacyUtils.isNewUser() && !LibPreferences.getInstance().isBrowseStyleEnabled()) {
            return
        }
        if (AiModelConfig.getInstance().getInt("product_part_recommend.AI_MODEL_LEVEL", 0) == 1) return
        if (!CachePreferences.getInstance().getBoolean("space_cc_hardware_floor_recommend_switch", true)) return
        // Prevents a second EventBus registration, which EventBus rejects with an exception.
        if (!registered) {
            EventBus.getDefault().register(this)
            ModelManager.getInstance().checkUpdate("product_part_recommend")
            registered = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Connection2) {
        // Only events for the product_part_recommend model with a nonzero length replace the
        // connection and interpreter.
        if ("product_part_recommend" == event.name && event.length != 0L) {
            connection = event
            interpreter = event.getStream(false)
            AiModelUtils.reportModelInit(event.state, "product_part_recommend", event.length)
        }
    }

    companion object {
        @JvmStatic
        val instance: RunAIModeChain
            get() = holder.get()

        /**
         * The instance getter returns whatever this holder currently holds, and the holder builds
         * it through create().
         */
        private val holder: ResettableLazy<RunAIModeChain> = object : ResettableLazy<RunAIModeChain>() {
            override fun create(): RunAIModeChain {
                return RunAIModeChain()
            }
        }
    }
}
