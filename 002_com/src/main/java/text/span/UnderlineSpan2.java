package text.span;

import spans.BaseUnderlineSpan;
import theme.TextTheme;

/**
 * Final span that only passes the theme to its base class.
 */
public final class UnderlineSpan2 extends BaseUnderlineSpan {

    public UnderlineSpan2(TextTheme style) {
        super(style);
    }

}
