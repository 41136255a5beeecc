/*
 * An animator listener whose callbacks all keep the adapter's empty defaults.
 */
package com.vivo.space.forum.layout.video;

import android.animation.AnimatorListenerAdapter;

final class EmptyAnimListener extends AnimatorListenerAdapter {
    public EmptyAnimListener() {
    }
}
