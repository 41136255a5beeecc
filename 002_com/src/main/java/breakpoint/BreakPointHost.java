package breakpoint;

/**
 * A view whose breakpoint handling can be switched on or off for one kind of breakpoint.
 */
public interface BreakPointHost {
    void setBreakPointEnabled(int type, boolean enabled);
}
