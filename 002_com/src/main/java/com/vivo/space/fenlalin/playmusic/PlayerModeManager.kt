/*
 * Routes app audio between the loudspeaker, a wired headset and a non-speaker communication route,
 * and wraps stream volume and audio focus calls on the system AudioManager. The singleton shares
 * its state: speakerOn holds the speaker preference, playMode the route to apply, and playing
 * whether playback has begun. Routing takes effect only after startPlayback sets playing; before
 * that, setSpeakerMode and the headset receiver just record the mode. Plugging a headset forces
 * Headset, and unplugging falls back to Speaker or Receiver according to speakerOn. AudioManager
 * failures are logged and swallowed.
 */
package com.vivo.space.fenlalin.playmusic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils

object PlayerModeManager {
    private val audioManager: AudioManager =
        BaseApplication.getInstance().getSystemService("audio") as AudioManager
    private var speakerOn: Boolean
    const val defaultStreamType: Int = 0
    private var playMode: PlayMode
    private var playing: Boolean = false
    private var receiverRegistered: Boolean = false

    /**
     * playing is still false at this point, so setSpeakerMode only stores the preference and mode;
     * no audio routing runs during initialization.
     */
    init {
        speakerOn = false
        playMode = PlayMode.Speaker
        setSpeakerMode(speakerOn)
    }

    /**
     * State 1 selects Headset. State 0, which is also the value used when the extra is missing,
     * falls back to the stored speaker preference, and any other value is ignored. Each change
     * goes through refreshPlayMode, which does nothing until playback has started.
     */
    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "android.intent.action.HEADSET_PLUG") {
                when (intent.getIntExtra("state", 0)) {
                    1 -> {
                        setPlayMode(PlayMode.Headset)
                        refreshPlayMode()
                    }

                    0 -> {
                        setPlayMode(
                            when {
                                isSpeakerOn() -> PlayMode.Speaker
                                else -> PlayMode.Receiver
                            }
                        )
                        refreshPlayMode()
                    }
                }
            }
        }
    }

    fun refreshPlayMode() {
        applyAudioRoute()
    }

    /**
     * Only stores the mode; the caller must call refreshPlayMode for it to take effect.
     */
    fun setPlayMode(mode: PlayMode) {
        playMode = mode
    }

    /**
     * Returns early until startPlayback has set playing. Headset only turns the speakerphone off
     * and leaves the audio mode unchanged. Speaker resets the mode to MODE_NORMAL before enabling
     * the speakerphone. Receiver disables the speakerphone and then switches to
     * MODE_IN_COMMUNICATION.
     */
    private fun applyAudioRoute() {
        if (!playing) {
            return
        }

        when (playMode) {
            PlayMode.Headset -> {
                try {
                    audioManager.isSpeakerphoneOn = false
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable("PlayerModeManager", "changeToHeadset exception ", e)
                }
            }

            PlayMode.Speaker -> {
                try {
                    audioManager.mode = AudioManager.MODE_NORMAL
                    audioManager.isSpeakerphoneOn = true
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable("PlayerModeManager", "changeToSpeaker exception ", e)
                }
            }

            PlayMode.Receiver -> {
                try {
                    audioManager.isSpeakerphoneOn = false
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable("PlayerModeManager", "changeToReceiver exception ", e)
                }
            }
        }
    }

    @JvmStatic
    fun getStreamVolume(streamType: Int): Int {
        // Returns -1 when the AudioManager call throws, so callers must treat a negative value as
        // unknown.
        return try {
            audioManager.getStreamVolume(streamType)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("PlayerModeManager", "getVolume exception ", e)
            -1
        }
    }

    fun isSpeakerOn(): Boolean {
        return speakerOn
    }

    @JvmStatic
    fun startPlayback() {
        // playing is set before the focus request, so the route below is still applied if the
        // request throws. Focus is requested with no listener, so focus changes are not reported
        // back here.
        try {
            playing = true
            audioManager.requestAudioFocus(null, 3, 1)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("PlayerModeManager", "onPlay exception ", e)
        }
        applyAudioRoute()
    }

    @JvmStatic
    fun registerHeadsetReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.HEADSET_PLUG")
        if (!receiverRegistered) {
            when {
                // Exported, as ReceiverHelper registers the mode receiver, so the system's headset
                // broadcast reaches it.
                Build.VERSION.SDK_INT >= 33 -> BaseApplication.getInstance().registerReceiver(
                    headsetReceiver,
                    intentFilter,
                    Context.RECEIVER_EXPORTED
                )
                else -> BaseApplication.getInstance().registerReceiver(headsetReceiver, intentFilter)
            }
            receiverRegistered = true
        }
    }

    @JvmStatic
    fun resetStreamVolume(streamType: Int, volume: Int) {
        try {
            audioManager.setStreamVolume(streamType, volume, 4)
            LogUtils.debug(
                "PlayerModeManager",
                "resetVolume type ${streamType} volume ${volume}"
            )
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("PlayerModeManager", "resetVolume exception ", e)
        }
    }

    @JvmStatic
    fun setSpeakerMode(isSpeaker: Boolean) {
        speakerOn = isSpeaker
        if (playMode != PlayMode.Headset) {
            playMode = when {
                isSpeaker -> PlayMode.Speaker
                else -> PlayMode.Receiver
            }
            applyAudioRoute()
        }
    }

    @JvmStatic
    fun setVolumeToMax(streamType: Int) {
        // Reading the maximum and setting it share one try block, so if reading the maximum
        // throws, no volume is set and the failure is only logged.
        try {
            val maxVolume = audioManager.getStreamMaxVolume(streamType)
            audioManager.setStreamVolume(streamType, maxVolume, 4)
            LogUtils.debug(
                "PlayerModeManager",
                "setVolumeMax type ${streamType} volume ${maxVolume}"
            )
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("PlayerModeManager", "setVolumeMax exception ", e)
        }
    }

    @JvmStatic
    fun unregisterHeadsetReceiver() {
        // Guarded by the same flag, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (receiverRegistered) {
            BaseApplication.getInstance().unregisterReceiver(headsetReceiver)
            receiverRegistered = false
        }
    }

    /**
     * Speaker and Receiver follow speakerOn, while Headset is set only by the plug receiver or by
     * setPlayMode.
     */
    enum class PlayMode {
        Speaker,
        Headset,
        Receiver
    }
}
