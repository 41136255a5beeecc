package refresh;

/**
 * The interface Refresh header: a refresh component placed above the content.
 */
public interface RefreshHeader extends RefreshLayout {
}
