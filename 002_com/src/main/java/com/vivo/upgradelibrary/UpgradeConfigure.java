package com.vivo.upgradelibrary;

/** The flags of one upgrade query (the app passes 0, 8 or 0x04000000). */
public final class UpgradeConfigure {
    private final int mFlags;

    private UpgradeConfigure(int flags) {
        mFlags = flags;
    }

    public static UpgradeConfigure getConfigure(int flags) {
        return new UpgradeConfigure(flags);
    }

    public int getFlags() {
        return mFlags;
    }

    public boolean hasFlag(int flag) {
        return (mFlags & flag) == flag;
    }
}
