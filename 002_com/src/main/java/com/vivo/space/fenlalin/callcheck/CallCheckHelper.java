/*
 * Final class with no members, so it holds no state and no behavior.
 */
package com.vivo.space.fenlalin.callcheck;

public final class CallCheckHelper {
}
