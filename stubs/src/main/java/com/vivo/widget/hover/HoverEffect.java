package com.vivo.widget.hover;

import android.view.ViewGroup;

/**
 * Stand-in for the phone system's pad hover effect (com.vivo.widget.hover.HoverEffect, part of the
 * maker's system image): an effect attached to a host view group. Pads that carry the system
 * library draw the hover shadows; this stand-in only keeps its host, so that the popups and the
 * reflective hover delegate that hold one run on any device.
 */
public class HoverEffect {
    private final ViewGroup hostView;

    public HoverEffect(ViewGroup hostView) {
        this.hostView = hostView;
    }
}
