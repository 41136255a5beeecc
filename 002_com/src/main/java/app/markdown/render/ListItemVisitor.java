/*
 * Markwon visitor that renders a list item through SizeSpanPlugin.renderSizedText, with its line
 * breaks, spans and spacing line.
 */
package app.markdown.render;

import androidx.annotation.NonNull;

import io.noties.markwon.MarkwonVisitor;

import org.commonmark.node.ListItem;

final class ListItemVisitor implements MarkwonVisitor.NodeVisitor<ListItem> {
    final SizeSpanPlugin plugin;

    ListItemVisitor(SizeSpanPlugin sizeSpanPlugin) {
        this.plugin = sizeSpanPlugin;
    }

    @Override
    public void visit(@NonNull MarkwonVisitor visitor, @NonNull ListItem node) {
        SizeSpanPlugin.renderSizedText(this.plugin, visitor, (ListItem) node);
    }
}
