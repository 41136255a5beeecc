/*
 * Twelve fixed levels, each a value paired with an inclusive flag and compared through covers.
 */
package level;

public final class Level {
    public static final Level NINE;
    public static final Level NONE;
    public static final Level TWO;
    public static final Level FOUR;
    public static final Level SIX;
    public static final Level[] VALUES;
    public final boolean inclusive;
    public final int value;

    static {
        Level level = new Level(0, false);
        NONE = level;
        Level level2 = new Level(1, true);
        Level level3 = new Level(2, false);
        TWO = level3;
        Level level4 = new Level(3, true);
        Level level5 = new Level(4, false);
        FOUR = level5;
        Level level6 = new Level(5, true);
        Level level7 = new Level(6, false);
        SIX = level7;
        Level level8 = new Level(7, true);
        Level level9 = new Level(8, false);
        Level level10 = new Level(9, true);
        NINE = level10;
        Level level11 = new Level(10, false);
        // Entry i has value i for indexes 0 through 10. The last entry repeats value 10 with
        // inclusive set, so index and value differ only there.
        VALUES = new Level[]{level, level2, level3, level4, level5, level6, level7, level8, level9, level10, level11, new Level(10, true)};
    }

    private Level(int i, boolean z) {
        this.value = i;
        this.inclusive = z;
    }

    // A lower value always covers; an equal value covers only when not flagged, NINE excepted.
    public final boolean covers(Level level) {
        // Examples: TWO.covers(FOUR) is true because 2 < 4. The inclusive level with value 3 gives
        // false against another value-3 level. NINE.covers(NINE) is true despite its flag, by
        // identity.
        return this.value < level.value || ((!this.inclusive || NINE == this) && this.value == level.value);
    }
}
