/*
 * A KeywordBridge holding only its KeywordPresenter, which KeywordObserver reads back by casting.
 */
package space.customservice;

final class KeywordViewBridge implements KeywordBridge {
    final KeywordPresenter presenter;

    KeywordViewBridge(KeywordPresenter keywordPresenter) {
        this.presenter = keywordPresenter;
    }
}
