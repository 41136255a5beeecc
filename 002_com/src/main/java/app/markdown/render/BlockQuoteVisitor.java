package app.markdown.render;

import androidx.annotation.NonNull;

import markdown.MarkdownVisitor;
import markdown.MarkdownVisitorImpl;

import org.commonmark.node.BlockQuote;
import org.commonmark.node.Node;

/**
 * Sends block quotes through the shared sized-text routine, so they start on a fresh line and get
 * spacing like paragraphs.
 */
final class BlockQuoteVisitor implements MarkdownVisitor.NodeVisitor<BlockQuote> {
    final SizeSpanPlugin plugin;

    BlockQuoteVisitor(SizeSpanPlugin sizeSpanPlugin) {
        this.plugin = sizeSpanPlugin;
    }

    @Override
    public void visit(@NonNull MarkdownVisitorImpl visitor, @NonNull Node node) {
        SizeSpanPlugin.renderSizedText(this.plugin, visitor, (BlockQuote) node);
    }
}
