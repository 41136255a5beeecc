package level;

/**
 * Five fixed instances, the spinner styles of a refresh header or footer; the int argument is the
 * ordinal, the index in VALUES that a style attribute names. NONE, ONLY_ACTIVE and BOTH hold
 * identical values (active, not hidden), so tell them apart by identity.
 */
public final class Flags {
    public static final Flags BOTH;
    public static final Flags NONE;
    public static final Flags ONLY_ACTIVE;
    public static final Flags ONLY_VISIBLE;
    public static final Flags[] VALUES;
    public final int ordinal;
    public final boolean active;
    public final boolean hidden;

    static {
        Flags flags = new Flags(0, true, false);
        NONE = flags;
        Flags flags2 = new Flags(1, true, true);
        Flags flags3 = new Flags(2, false, false);
        ONLY_VISIBLE = flags3;
        Flags flags4 = new Flags(3, true, false);
        ONLY_ACTIVE = flags4;
        Flags flags5 = new Flags(4, true, false);
        BOTH = flags5;
        VALUES = new Flags[]{flags, flags2, flags3, flags4, flags5};
    }

    protected Flags(int i, boolean z, boolean z2) {
        this.ordinal = i;
        this.active = z;
        this.hidden = z2;
    }
}
