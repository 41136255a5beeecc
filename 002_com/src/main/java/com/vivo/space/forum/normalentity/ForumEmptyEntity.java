/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.vivo.space.forum.normalentity;

public final class ForumEmptyEntity {
}
