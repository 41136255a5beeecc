/*
 * Markwon visitor that renders emphasis through SizeSpanPlugin.renderSizedText, giving it the same
 * line breaks, spans and spacing as the plugin's other nodes.
 */
package app.markdown.render;

import androidx.annotation.NonNull;

import io.noties.markwon.MarkwonVisitor;

import org.commonmark.node.Emphasis;

final class EmphasisVisitor implements MarkwonVisitor.NodeVisitor<Emphasis> {

    final SizeSpanPlugin plugin;

    EmphasisVisitor(SizeSpanPlugin sizeSpanPlugin) {
        this.plugin = sizeSpanPlugin;
    }

    @Override
    public void visit(@NonNull MarkwonVisitor visitor, @NonNull Emphasis node) {
        SizeSpanPlugin.renderSizedText(this.plugin, visitor, (Emphasis) node);
    }
}
