/*
 * Pairs an HTML tag name with a factory for the span applied to that tag's text.
 */
package span2;

import android.text.style.CharacterStyle;

public abstract class TagSpan {
    private final String tag;

    public abstract CharacterStyle createSpan();

    public TagSpan(String str) {
        this.tag = str;
    }

    public final String getTag() {
        return this.tag;
    }
}
