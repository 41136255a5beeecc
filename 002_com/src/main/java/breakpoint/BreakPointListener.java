package breakpoint;

/**
 * Told when the width of a grid host moves it into another breakpoint of its rule.
 */
public interface BreakPointListener {
    void onBreakPointChange(BreakPoint breakPoint);
}
