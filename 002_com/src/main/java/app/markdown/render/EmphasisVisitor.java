package app.markdown.render;

import androidx.annotation.NonNull;

import markdown.MarkdownVisitor;
import markdown.MarkdownVisitorImpl;

import org.commonmark.node.Emphasis;
import org.commonmark.node.Node;

/**
 * Sends emphasis through the shared sized-text routine, so emphasised text gets the same fresh
 * line and spacing as blocks.
 */
final class EmphasisVisitor implements MarkdownVisitor.NodeVisitor<Emphasis> {

    final SizeSpanPlugin plugin;

    EmphasisVisitor(SizeSpanPlugin sizeSpanPlugin) {
        this.plugin = sizeSpanPlugin;
    }

    @Override
    public void visit(@NonNull MarkdownVisitorImpl visitor, @NonNull Node node) {
        SizeSpanPlugin.renderSizedText(this.plugin, visitor, (Emphasis) node);
    }
}
