/*
 * Runs one step of a handler chain: it takes the previous step's InferenceState, passes its array
 * payload as the inputs to that state's interpreter, and stores the one output row as the payload
 * of its own state. The state comes from StateHolder and is returned on every path. It is marked
 * enabled on every path except an empty input array, which returns early without enabling it.
 */
package com.vivo.space.ai.run.chain

import com.vivo.space.lib.utils.LogUtils

class AIModeRunHandler : StateHolder(), RunHandler {
    override suspend fun handle(preState: InferenceState?): Any? {
        LogUtils.debug(TAG, "handler")
        LogUtils.debug(TAG, "preHandlerResult?.nextHandlerParams = ${preState?.payload}")
        // A null previous state skips the run, but the state is still enabled and returned with
        // whatever payload it already held.
        if (preState != null) {
            try {
                if (preState.payload is Array<*>) {
                    LogUtils.debug(TAG, "preHandlerResult?.nextHandlerParams is Array<*>")
                    val params = preState.payload as Array<*>
                    if (params.isEmpty()) {
                        LogUtils.debug(TAG, "preHandlerResult?.nextHandlerParams is null || params.size < 2")
                        return state
                    }
                    // The output length is entry 1 of output tensor 0's shape. With no interpreter
                    // it is 0, which gives an empty output row.
                    val outputDataPartLen = preState.interpreter?.let {
                        it.getOutputTensor(0).shape()[1]
                    } ?: 0
                    LogUtils.debug(TAG, "outputDataPartLen： $outputDataPartLen")

                    // A single row of outputDataPartLen ints, stored under key 0 of outputBuffer
                    // and passed to the run.
                    val model2Out = Array(1) { IntArray(outputDataPartLen) }

                    val outputBuffer = HashMap<Int?, Any?>()
                    outputBuffer[0] = model2Out
                    preState.interpreter?.runForMultipleInputsOutputs(params, outputBuffer)

                    // This is set even when the interpreter is null, so the payload is then an
                    // array holding one empty row.
                    state.payload = model2Out
                } else {
                    LogUtils.error(TAG, "preHandlerResult?.nextHandlerParams is not Array<*>")
                }
            } catch (e: Exception) {
                // A failure in the shape lookup or the run is logged and not rethrown, and the
                // state is still enabled below. The payload keeps its earlier value because it is
                // only assigned after the run returns.
                LogUtils.errorWithThrowable(TAG, "handled error", e)
            }
        }
        state.enabled = true
        return state
    }

    companion object {
        private const val TAG = "AIModeRunHandler"
    }
}
