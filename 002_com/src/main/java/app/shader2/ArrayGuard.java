package app.shader2;

/**
 * 数组边界小工具。
 */
public final class ArrayGuard {

    /**
     * 当数组非空时抛 {@link NullPointerException}。
     *
     * @param colors 待校验的 int 数组
     */
    public static void checkNonEmpty(int[] colors) {
        // Returns normally only for an empty array; a null array also throws.
        if (colors.length > 0) {
            int firstElement = colors[0];
            throw null;
        }
    }
}
