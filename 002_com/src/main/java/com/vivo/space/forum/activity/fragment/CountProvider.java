/*
 * Contract for anything that reports a single integer count.
 */
package com.vivo.space.forum.activity.fragment;

public interface CountProvider {
    int getCount();
}
