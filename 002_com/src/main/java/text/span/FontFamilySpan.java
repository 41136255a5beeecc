package text.span;

import spans.BaseFontFamilySpan;
import theme.TextTheme;

/**
 * Passes the theme and the family name unchanged to the base span.
 */
public final class FontFamilySpan extends BaseFontFamilySpan {

    public FontFamilySpan(TextTheme style, String family) {
        super(style, family);
    }

}
