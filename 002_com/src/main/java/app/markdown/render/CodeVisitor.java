/*
 * Markwon visitor for inline code that routes it through SizeSpanPlugin.renderSizedText.
 */
package app.markdown.render;

import androidx.annotation.NonNull;

import io.noties.markwon.MarkwonVisitor;

import org.commonmark.node.Code;
import org.commonmark.node.Text;

final class CodeVisitor implements MarkwonVisitor.NodeVisitor<Code> {
    final SizeSpanPlugin plugin;

    CodeVisitor(SizeSpanPlugin sizeSpanPlugin) {
        this.plugin = sizeSpanPlugin;
    }

    @Override
    public void visit(@NonNull MarkwonVisitor visitor, @NonNull Code node) {
        // Inline code holds its text as a literal with no children, and renderSizedText only
        // visits children, so the literal is added once as a Text child. A node that already has a
        // child is left as it is.
        if (node.getFirstChild() == null) {
            node.appendChild(new Text(node.getLiteral()));
        }
        SizeSpanPlugin.renderSizedText(this.plugin, visitor, (Code) node);
    }
}
