package com.vivo.playersdk.common;

/** The player library's states, commands and kinds. */
public final class Constants {
    private Constants() {
    }

    /** Where a player is in its life, and the buffering and rendering events it reports. */
    public enum PlayerState {
        IDLE,
        INITIALIZED,
        PREPARING,
        PREPARED,
        BEGIN_PLAY,
        STARTED,
        RENDER_STARTED,
        GOP_STARTED,
        BUFFERING_START,
        BUFFERING_END,
        PAUSED,
        STOPPED,
        PLAYBACK_COMPLETED,
        ERROR,
        END
    }

    /** The commands a player takes. */
    public enum PlayCMD {
        OPEN
    }

    /** The player implementation that plays. */
    public enum PlayerType {
        EXO_PLAYER,
        MEDIA_PLAYER,
        MEDIA_PLAYER_ORI,
        IJK_PLAYER
    }

    /** Whether the buffer is running low or is full enough. */
    public enum BufferLevelState {
        BUFFER_LEVEL_LOW,
        BUFFER_LEVEL_HIGH
    }
}
