package app.markdown.render;

import androidx.annotation.NonNull;

import io.noties.markwon.core.CoreProps;

import io.noties.markwon.MarkwonVisitor;

import org.commonmark.node.Paragraph;

/**
 * Renders a paragraph through the shared sized-text routine, after handing its level to the render
 * props.
 */
final class ParagraphVisitor implements MarkwonVisitor.NodeVisitor<Paragraph> {
    final SizeSpanPlugin plugin;

    ParagraphVisitor(SizeSpanPlugin sizeSpanPlugin) {
        this.plugin = sizeSpanPlugin;
    }

    @Override
    public void visit(@NonNull MarkwonVisitor visitor, @NonNull Paragraph node) {
        Paragraph paragraph = (Paragraph) node;
        // Must run before renderSizedText, so the level is handed over before any child is
        // visited.
        CoreProps.d.c(visitor.renderProps(), paragraph.getLevel());
        SizeSpanPlugin.renderSizedText(this.plugin, visitor, paragraph);
    }
}
