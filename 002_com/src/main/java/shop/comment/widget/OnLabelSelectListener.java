package shop.comment.widget;

/**
 * Told by the comment media grid how many pictures or videos an item holds after each pick or
 * removal (0 when none is left).
 */
public interface OnLabelSelectListener {

    void onLabelSelect(int count);
}
