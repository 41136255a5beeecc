package app.markdown.render;

import androidx.annotation.NonNull;

import markdown.MarkdownVisitor;
import markdown.MarkdownVisitorImpl;

import org.commonmark.node.ListItem;
import org.commonmark.node.Node;

/**
 * Sends list items through the shared sized-text routine, so they start on a fresh line and get
 * spacing like paragraphs.
 */
final class ListItemVisitor implements MarkdownVisitor.NodeVisitor<ListItem> {
    final SizeSpanPlugin plugin;

    ListItemVisitor(SizeSpanPlugin sizeSpanPlugin) {
        this.plugin = sizeSpanPlugin;
    }

    @Override
    public void visit(@NonNull MarkdownVisitorImpl visitor, @NonNull Node node) {
        SizeSpanPlugin.renderSizedText(this.plugin, visitor, (ListItem) node);
    }
}
