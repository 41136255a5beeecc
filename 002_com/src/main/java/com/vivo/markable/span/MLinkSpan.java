package com.vivo.markable.span;

import io.noties.markwon.core.spans.LinkSpan;

import resolver.ButtonHelperBase;

import theme.AbstractConnection;

/**
 * Adds nothing; all arguments pass unchanged to LinkSpan.
 */
public class MLinkSpan extends LinkSpan {
    public MLinkSpan(AbstractConnection abstractConnection, String link, ButtonHelperBase resolver) {
        super(abstractConnection, link, resolver);
    }
}
