package text.span;

import spans.BaseForegroundSpan;
import theme.TextTheme;

/**
 * Final span that only passes the theme to its base class.
 */
public final class ForegroundSpan extends BaseForegroundSpan {

    public ForegroundSpan(TextTheme style) {
        super(style);
    }

}
