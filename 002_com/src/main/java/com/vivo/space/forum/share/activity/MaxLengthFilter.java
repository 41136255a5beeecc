/*
 * Platform LengthFilter that caps input at the given maximum length.
 */
package com.vivo.space.forum.share.activity;

import android.text.InputFilter;

public final class MaxLengthFilter extends InputFilter.LengthFilter {
    public MaxLengthFilter(int i) {
        super(i);
    }
}
