/*
 * Markwon visitor that renders a link through SizeSpanPlugin.renderSizedText.
 */
package app.markdown.render;

import androidx.annotation.NonNull;

import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.core.CoreProps;

import org.commonmark.node.Link;

final class LinkVisitor implements MarkwonVisitor.NodeVisitor<Link> {
    final SizeSpanPlugin plugin;

    LinkVisitor(SizeSpanPlugin sizeSpanPlugin) {
        this.plugin = sizeSpanPlugin;
    }

    @Override
    public void visit(@NonNull MarkwonVisitor visitor, @NonNull Link node) {
        // Set before the shared routine applies spans, so span factories for the link can read the
        // destination from the render props.
        CoreProps.LINK_DESTINATION.set(visitor.renderProps(), node.getDestination());
        SizeSpanPlugin.renderSizedText(this.plugin, visitor, (Link) node);
    }
}
