/*
 * Markwon visitor that renders a block quote through SizeSpanPlugin.renderSizedText, so it gets
 * the plugin's line breaks, spans and spacing line.
 */
package app.markdown.render;

import androidx.annotation.NonNull;

import io.noties.markwon.MarkwonVisitor;

import org.commonmark.node.BlockQuote;

final class BlockQuoteVisitor implements MarkwonVisitor.NodeVisitor<BlockQuote> {
    final SizeSpanPlugin plugin;

    BlockQuoteVisitor(SizeSpanPlugin sizeSpanPlugin) {
        this.plugin = sizeSpanPlugin;
    }

    @Override
    public void visit(@NonNull MarkwonVisitor visitor, @NonNull BlockQuote node) {
        SizeSpanPlugin.renderSizedText(this.plugin, visitor, (BlockQuote) node);
    }
}
