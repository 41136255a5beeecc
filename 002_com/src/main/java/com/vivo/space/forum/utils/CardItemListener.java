/*
 * Declares no methods, so a class can implement it only as a type tag.
 */
package com.vivo.space.forum.utils;

public interface CardItemListener {
}
