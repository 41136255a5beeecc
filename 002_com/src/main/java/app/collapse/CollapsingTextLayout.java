package app.collapse;

/**
 * A text layout that follows the toolbar's collapse: before a collapse step, the views that
 * collapse (logo, navigation) have their text's layout bring its state up to date.
 */
public interface CollapsingTextLayout {

    void updateState();
}
