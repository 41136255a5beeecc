package androidx.appcompat.view.menu;

/**
 * Marks a web view as hosted by the recommend tab: HtmlWebView.setMenu stores it, and while one is
 * set the view's horizontal over-scroll lets the RelativeLayoutRP ancestor hand swipes on.
 */
public interface ListIndexHelper {
}
