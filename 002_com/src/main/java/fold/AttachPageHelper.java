package fold;

import com.vivo.space.lib.utils.LogUtils;

/**
 * Tells the foldable's attach page (the companion pane shown beside a page on the inner screen)
 * whether the calling page's content is hidden. The system service that receives it is part of the
 * phone's image, not of this app: here the latest state is kept and logged, so callers run the same
 * way with or without it.
 */
public final class AttachPageHelper {

    private static final String TAG = "AttachPageHelper";

    private static String lastPageId = "";
    private static String lastBizType = "";
    private static boolean lastHidden = false;

    private AttachPageHelper() {
    }

    public static synchronized void notifyAttachPageState(String pageId, String bizType, boolean isHidden) {
        lastPageId = pageId == null ? "" : pageId;
        lastBizType = bizType == null ? "" : bizType;
        lastHidden = isHidden;
        LogUtils.debug(TAG, "notifyAttachPageState pageId = " + lastPageId + " bizType = " + lastBizType
                + " hidden = " + lastHidden);
    }
}
