/*
 * Applies custom spans while Html.fromHtml parses markup. Registered TagSpans are matched by tag
 * name: the opening tag records where its text starts, and the closing tag spans the text in
 * between. Spans are registered through HtmlTagHandlerBuilder, and the first registered TagSpan
 * whose tag matches wins.
 */
package span2;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.XMLReader;

public final class HtmlTagHandler implements Html.TagHandler {
    private ArrayList<TagSpan> spans = new ArrayList<>();
    /**
     * Maps each tag name to the start offset of its latest opening tag; a nested tag of the same
     * name overwrites the outer start.
     */
    private HashMap<String, Integer> tagPositions = new HashMap<>();

    public static final class HtmlTagHandlerBuilder {
        private final HtmlTagHandler handler;

        public final HtmlTagHandler getHandler() {
            return this.handler;
        }

        public final void addSpan(TagSpan tagSpan) {
            HtmlTagHandler.getSpans(this.handler).add(tagSpan);
        }

        public HtmlTagHandlerBuilder() {
            this.handler = new HtmlTagHandler();
        }
    }

    public static final ArrayList getSpans(HtmlTagHandler htmlTagHandler) {
        return htmlTagHandler.spans;
    }

    @Override // android.text.Html.TagHandler
    public final void handleTag(boolean z, String str, Editable editable, XMLReader xMLReader) {
        HashMap<String, Integer> hashMap = this.tagPositions;
        CharacterStyle characterStyle = null;
        if (z) {
            // remember where the opening tag starts
            Integer valueOf = Integer.valueOf(editable.length());
            hashMap.put(str, valueOf);
            return;
        }
        int length = editable.length();
        Iterator<TagSpan> it = this.spans.iterator();
        while (true) {
            // With no matching TagSpan, the closing tag returns here and its text gets no span.
            if (!it.hasNext()) {
                return;
            }
            TagSpan next = it.next();
            if (TextUtils.equals(str, next.getTag())) {
                characterStyle = next.createSpan();
                break;
            }
        }
        // When createSpan returns null, as ImageTagSpan can, nothing is applied.
        if (characterStyle != null) {
            Integer num2 = hashMap.get(str);
            // A closing tag with no recorded opening is skipped.
            if (num2 == null) {
                return;
            }
            int intValue = num2.intValue();
            // Example: an opening tag seen at length 2 and its closing at length 5 span characters
            // 2 to 5. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            editable.setSpan(characterStyle, intValue, length, 33);
            return;
        }
        hashMap.get(str);
    }
}
