/*
 * Subclasses Markwon's LinkSpan without changes and passes the theme, link and resolver straight
 * to it, so it behaves exactly like LinkSpan.
 */
package com.vivo.markable.span;

import io.noties.markwon.LinkResolver;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.LinkSpan;

public class MLinkSpan extends LinkSpan {
    public MLinkSpan(MarkwonTheme theme, String link, LinkResolver resolver) {
        super(theme, link, resolver);
    }
}
