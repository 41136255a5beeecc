package com.vivo.space.lib.extend

/**
 * Covariant (out) parameters let a tuple of subtypes stand where a tuple of supertypes is
 * expected.
 */
data class StateTuple5<out A, out B, out C, out D, out E>(
    /**
     * Returns the first element.
     */
    public val a: A,

    /**
     * Returns the second element.
     */
    public val b: B,

    /**
     * Returns the third element.
     */
    public val c: C,

    /**
     * Returns the fourth element.
     */
    public val d: D,

    /**
     * Returns the fifth element.
     */
    public val e: E,
)
