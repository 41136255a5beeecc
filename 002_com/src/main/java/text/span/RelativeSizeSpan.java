package text.span;

import spans.BaseRelativeSizeSpan;
import theme.TextTheme;

/**
 * Passes the theme and the size unchanged to the base span.
 */
public final class RelativeSizeSpan extends BaseRelativeSizeSpan {

    public RelativeSizeSpan(TextTheme style, int size) {
        super(style, size);
    }

}
