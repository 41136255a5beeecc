/*
 * One-method test that says whether a given URL string passes.
 */
package com.vivo.space.forum.utils;

public interface UrlFilter {
    boolean accept(String url);
}
