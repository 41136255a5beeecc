/*
 * Keeps a static collection of rule hosts for index links that were seen redirecting. On a
 * redirect, recordDangerIndex walks the observer rules from the config store. It takes the first
 * valid rule that matches the URL exactly (type 1) or by regular expression (type 3) and stores
 * that rule's host. isDangerIndexLink then checks a URL against the stored hosts.
 */
package app.riskcontrol;

import com.amap.api.col._2sl.gb_2;

import java.util.List;
import java.util.regex.Pattern;

import app.util3.H5Logger;

import app.turbo.config.RenreNiaConfigStore;

import web.cache.UrlRule;

import pelvazo.RenreNiaConfig;

public final class RedirectRiskControl {
    /**
     * 危险index链接
     */
    private static final List<String> dangerIndexLinks = gb_2.a();

    /**
     * 是否是危险index链接
     */
    public static boolean isDangerIndexLink(String url) {
        // This is exact string equality with a stored host; for a regex rule the stored value is
        // the pattern text.
        return dangerIndexLinks.contains(url);
    }

    /**
     * 记录危险index链接
     * 匹配上了，就记录下来
     */
    public static void recordDangerIndex(String url, boolean isRedirect) {
        // Non-redirect loads are ignored.
        if (!isRedirect) {
            return;
        }
        UrlRule match = null;
        for (UrlRule turboRule : RenreNiaConfigStore.getInstance().getObserverList()) {
            // Invalid rules are skipped, and rules of any type other than 1 or 3 never match.
            if (!turboRule.isValid()) {
                continue;
            }
            if (turboRule.type == 1) {
                // 完全匹配
                if (url.equals(turboRule.host)) {
                    match = turboRule;
                    break;
                }
            } else if (turboRule.type == 3) {
                // 正则匹配
                try {
                    // The regex must match the whole URL: "a.*" matches "abc" but not "xabc". A
                    // malformed pattern throws, is logged, and the loop moves to the next rule.
                    if (Pattern.matches(turboRule.host, url)) {
                        match = turboRule;
                        break;
                    }
                } catch (Exception e) {
                    H5Logger.logExceptionError("RedirectRiskControl", e);
                }
            }
        }

        if (match == null) {
            return;
        }

        // The rule's host is stored, not the URL, and it is added again if the same rule matches
        // again.
        dangerIndexLinks.add(match.host);

        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logWarn("RedirectRiskControl", "重定向index链接 记录 " + match.host);
        } else {
            H5Logger.logWarn("RedirectRiskControl", "save danger index link reg");
        }
    }
}
