/*
 * Contract for one step in a chain, given the previous step's state.
 */
package com.vivo.space.ai.run.chain

interface RunHandler {
    suspend fun handle(preState: InferenceState?): Any?
}
