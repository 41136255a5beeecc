/*
 * Empty final class with no members, state or behavior.
 */
package com.vivo.space.forum.utils;

public final class ForumUtilsStub {
}
