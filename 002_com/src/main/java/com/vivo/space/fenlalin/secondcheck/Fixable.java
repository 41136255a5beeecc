/*
 * Single-method contract whose fix call returns a boolean outcome.
 */
package com.vivo.space.fenlalin.secondcheck;

public interface Fixable {
    boolean fix();
}
