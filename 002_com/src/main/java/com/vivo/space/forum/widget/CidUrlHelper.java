/*
 * Holds two unrelated helpers. addCidParam forces a URL's cid query value to isFromApp and returns
 * an empty string for null or empty input. resolve returns the first candidate and ignores the
 * context.
 */
package com.vivo.space.forum.widget;

import java.util.List;

import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;
import resolver.PriorityResolver;
import resolution.ResolveContext;

public final class CidUrlHelper implements PriorityResolver {
    public static final String addCidParam(String url) {
        if (url != null && url.length() != 0) {
            String result;
            // The check ignores case. Example: "a?x=1&CID=7&y=2" becomes
            // "a?x=1&cid=isFromApp&y=2", "a?x=1" becomes "a?x=1&cid=isFromApp", and "a" becomes
            // "a?cid=isFromApp".
            if (!StringsKt.contains(url, "cid=", true)) {
                // Appends with "&" when the URL already has a query, else with "?".
                if (StringsKt.contains(url, "?", false)) {
                    result = url + "&cid=isFromApp";
                } else {
                    result = url + "?cid=isFromApp";
                }
                url = result;
            } else {
                // The regex replaces every cid= match up to the next "&" or the end, so a repeated
                // parameter is rewritten at each place it appears.
                url = (new Regex("cid=[^&]*", RegexOption.IGNORE_CASE)).replace(url, "cid=isFromApp");
            }
        } else {
            url = "";
        }

        return url;
    }

    @Override
    public Object resolve(List candidates, ResolveContext context) {
        Object first;
        // Takes the first candidate, or null for a null or empty list.
        if (candidates != null && candidates.size() > 0) {
            first = candidates.get(0);
        } else {
            first = null;
        }

        return first;
    }
}
