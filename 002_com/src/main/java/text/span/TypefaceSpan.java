package text.span;

import spans.BaseTypefaceSpan;
import theme.TextTheme;

/**
 * Final span that only passes the theme to its base class.
 */
public final class TypefaceSpan extends BaseTypefaceSpan {

    public TypefaceSpan(TextTheme style) {
        super(style);
    }

}
