package shop;

/**
 * A foldable device changed its fold state; the home page asks for its cluster info again.
 */
public final class FoldStateEvent {
}
