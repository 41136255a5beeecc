package app.markdown.render;

import androidx.annotation.NonNull;

import markdown.MarkdownVisitor;
import markdown.MarkdownVisitorImpl;

import org.commonmark.node.Link;
import org.commonmark.node.Node;

/**
 * Sends links through the shared sized-text routine, so they get the same fresh line and spacing
 * as blocks.
 */
final class LinkVisitor implements MarkdownVisitor.NodeVisitor<Link> {
    final SizeSpanPlugin plugin;

    LinkVisitor(SizeSpanPlugin sizeSpanPlugin) {
        this.plugin = sizeSpanPlugin;
    }

    @Override
    public void visit(@NonNull MarkdownVisitorImpl visitor, @NonNull Node node) {
        SizeSpanPlugin.renderSizedText(this.plugin, visitor, (Link) node);
    }
}
