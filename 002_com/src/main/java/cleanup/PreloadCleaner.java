package cleanup;

import renrenia.RenreNiaApiSyncLoadTool;

/**
 * The preloaded responses of the turbo preload (RenreNiaApiSyncLoadTool), by request URL: which
 * requests have one, and dropping a page's when it is preloaded anew or its rule says so.
 */
public final class PreloadCleaner {

    private PreloadCleaner() {
    }

    /** Whether a preloaded response, arrived or on its way, is kept for this URL. */
    public static boolean isTurboRequest(String url) {
        return url != null && RenreNiaApiSyncLoadTool.getPending(url) != null;
    }

    /** Drops the preloaded response of the page before its preload is built again. */
    public static void cleanPreload(String url) {
        if (url != null) {
            RenreNiaApiSyncLoadTool.removePending(url);
        }
    }

    /** Drops the preloaded response of a page whose rule only clears earlier preload data. */
    public static void cleanOpenUrl(String openUrl) {
        cleanPreload(openUrl);
    }
}
