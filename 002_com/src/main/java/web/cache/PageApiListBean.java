/*
 * Groups a page URL prefix with its API entries; the entry list is copy-on-write, so iteration
 * sees a snapshot.
 */
package web.cache;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PageApiListBean {

    public String pageUrlPrefix="";
    public final CopyOnWriteArrayList<PageApiBean> apis=new CopyOnWriteArrayList<>();


    @Override
    public final String toString() {
        return "ResNativeRequestApiListForPageBean{mPageUrlPrefix='" + this.pageUrlPrefix + '\'' + ", mApis=" + this.apis + '}';
    }
}
