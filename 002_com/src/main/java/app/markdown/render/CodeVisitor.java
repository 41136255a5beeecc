package app.markdown.render;

import androidx.annotation.NonNull;

import markdown.MarkdownVisitor;
import markdown.MarkdownVisitorImpl;

import org.commonmark.node.Code;
import org.commonmark.node.Node;

/**
 * Sends code through the shared sized-text routine, so it gets the same fresh line and spacing as
 * blocks.
 */
final class CodeVisitor implements MarkdownVisitor.NodeVisitor<Code> {
    final SizeSpanPlugin plugin;

    CodeVisitor(SizeSpanPlugin sizeSpanPlugin) {
        this.plugin = sizeSpanPlugin;
    }

    @Override
    public void visit(@NonNull MarkdownVisitorImpl visitor, @NonNull Node node) {
        SizeSpanPlugin.renderSizedText(this.plugin, visitor, (Code) node);
    }
}
