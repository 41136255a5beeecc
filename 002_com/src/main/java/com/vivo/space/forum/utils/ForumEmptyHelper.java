/*
 * Final class with no members, so it holds no state or behaviour.
 */
package com.vivo.space.forum.utils;

public final class ForumEmptyHelper {}
