/*
 * Caps the length of typed text by passing the given maximum to Android's LengthFilter.
 */
package com.vivo.space.forum.activity;

import android.text.InputFilter;

/**
 * 输入框输入字符长度
 */
final class MaxLengthInputFilter extends InputFilter.LengthFilter {
    MaxLengthInputFilter(int max) {
        super(max);
    }
}
