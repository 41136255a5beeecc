package app.markdown.render;

import androidx.annotation.NonNull;

import io.noties.markwon.core.CoreProps;

import io.noties.markwon.MarkwonVisitor;

import org.commonmark.node.ListBlock;
import org.commonmark.node.Node;
import org.commonmark.node.Paragraph;

/**
 * Renders a paragraph through the shared sized-text routine, after handing whether it stands in a
 * tight list to the render props.
 */
final class ParagraphVisitor implements MarkwonVisitor.NodeVisitor<Paragraph> {
    final SizeSpanPlugin plugin;

    ParagraphVisitor(SizeSpanPlugin sizeSpanPlugin) {
        this.plugin = sizeSpanPlugin;
    }

    @Override
    public void visit(@NonNull MarkwonVisitor visitor, @NonNull Paragraph node) {
        Paragraph paragraph = (Paragraph) node;
        // Must run before renderSizedText, so the flag is handed over before any child is
        // visited.
        CoreProps.PARAGRAPH_IS_IN_TIGHT_LIST.set(visitor.renderProps(), isInTightList(paragraph));
        SizeSpanPlugin.renderSizedText(this.plugin, visitor, paragraph);
    }

    // a paragraph of a list item whose list is tight
    private static boolean isInTightList(Paragraph paragraph) {
        Node parent = paragraph.getParent();
        if (parent != null) {
            Node grandParent = parent.getParent();
            if (grandParent instanceof ListBlock) {
                return ((ListBlock) grandParent).isTight();
            }
        }
        return false;
    }
}
