/*
 * Declares no members of its own; it only extends b_2 under a new name.
 */
package aspect;

import org.aspectj.lang.b_2;

public interface AspectPointcut extends b_2 {}
