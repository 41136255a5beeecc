/*
 * Markwon plugin that sends paragraphs, list items, block quotes, emphasis, code and links through
 * one routine. The routine starts on a fresh line, renders the children, applies the node's spans
 * from where the node began, and then adds spacing.
 */
package app.markdown.render;

import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.NonNull;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonVisitor;

import org.commonmark.node.BlockQuote;
import org.commonmark.node.Code;
import org.commonmark.node.Document;
import org.commonmark.node.Emphasis;
import org.commonmark.node.Link;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.Paragraph;

public final class SizeSpanPlugin extends AbstractMarkwonPlugin {
    static void renderSizedText(SizeSpanPlugin sizeSpanPlugin, MarkwonVisitor visitor, Node node) {
        sizeSpanPlugin.getClass();
        visitor.ensureNewLine();
        int start = visitor.length();
        visitor.visitChildren(node);
        visitor.setSpansForNode(node, start);
        // adds a small-sized empty line after the node as spacing
        if (node.getNext() != null && node.getNext() != null && node.getParent().getClass() != Document.class) {
            // Runs only for a node that has a next sibling and whose parent is not the Document.
            // In a two-item list the first item gets the spacing line and the last does not;
            // top-level paragraphs never get it.
            int spacingStart = visitor.length();
            visitor.ensureNewLine();
            // forceNewLine adds the empty line, and the span below sizes it to 6 dp.
            visitor.forceNewLine();
            visitor.setSpans(spacingStart, new AbsoluteSizeSpan(6, true));
        }
    }

    @Override
    public final void configureVisitor(@NonNull MarkwonVisitor.Builder builder) {
        builder.on(Paragraph.class, new ParagraphVisitor(this));
        builder.on(ListItem.class, new ListItemVisitor(this));
        builder.on(BlockQuote.class, new BlockQuoteVisitor(this));
        builder.on(Emphasis.class, new EmphasisVisitor(this));
        builder.on(Code.class, new CodeVisitor(this));
        builder.on(Link.class, new LinkVisitor(this));
    }
}
