/*
 * Holds the audio output device to switch to and an optional name for it.
 */
package com.vivo.ai.gptlinksdk.atom.entity

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class AudioTransferEntity(val device: AudioTransferTargetDevice, val name: String?) : Entity() {
    enum class AudioTransferTargetDevice {
        speaker, wire_headset, a2dp, hearing_aid
    }

    /**
     * Accepts every combination, including a null name.
     */
    override fun validate(): Boolean {
        return true
    }
}
