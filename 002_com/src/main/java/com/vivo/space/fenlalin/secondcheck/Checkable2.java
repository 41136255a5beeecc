/*
 * Single-method contract whose check call returns a boolean outcome.
 */
package com.vivo.space.fenlalin.secondcheck;

public interface Checkable2 {
    boolean check();
}
