/*
 * Converts a response body into a HomePageData by running RecommendPageParser with the stored
 * context, stat id and local-device flag. The object is returned even when parsing fails, holding
 * whatever parts were filled.
 */
package branotro.home;

import android.content.Context;

import net.calranix.ResponseBodyConverter;

/**
 * 转换task：解析ewarranty主页数据.
 */
public final class RecommendParseTask extends ResponseBodyConverter {

    private Boolean isLocalDevice;
    private String mStatId;
    private final Context context;

    public RecommendParseTask(Context context, String mStatId, Boolean isLocalDevice) {
        this.context = context;
        this.mStatId = mStatId;
        this.isLocalDevice = isLocalDevice;
    }

    @Override
    public Object parse(String responseStr) {
        HomePageData data = new HomePageData();
        // The Boolean flag is unboxed when passed here, so a null isLocalDevice throws a
        // NullPointerException.
        new RecommendPageParser(data,
                this.context, mStatId, isLocalDevice).parseRecommendPage(responseStr);
        return data;
    }
}
