/*
 * Declares a single registration hook for break-point change listeners.
 */
package breakpoint2;

public interface BreakPointListener {
  boolean addBreakPointChangeListener(Object listener, boolean immediate);
}
