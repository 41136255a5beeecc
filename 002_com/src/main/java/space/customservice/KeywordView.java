/*
 * Screen-side callback through which KeywordPresenter delivers keyword suggestions.
 */
package space.customservice;

import app.service2.StringListResponse;

public interface KeywordView {
     void showKeywords(StringListResponse question);
}
