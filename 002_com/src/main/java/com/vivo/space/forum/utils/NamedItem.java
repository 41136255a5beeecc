/*
 * Lets a type expose a name string through a single getter.
 */
package com.vivo.space.forum.utils;

public interface NamedItem {
    String getName();
}
