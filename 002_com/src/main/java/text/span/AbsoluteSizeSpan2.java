package text.span;

import spans.BaseAbsoluteSizeSpan;
import theme.TextTheme;

/**
 * Passes the theme and the size unchanged to the base span.
 */
public final class AbsoluteSizeSpan2 extends BaseAbsoluteSizeSpan {

    public AbsoluteSizeSpan2(TextTheme style, int size) {
        super(style, size);
    }

}
