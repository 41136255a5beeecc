/*
 * Holds an API prefix with a black flag for one entry; toString prints both under a different bean
 * label.
 */
package web.cache;

public final class PageApiBean {

    public boolean black;
    public String apiPrefix;

    public PageApiBean(String apiPrefix, boolean black) {

        this.apiPrefix = apiPrefix;
        this.black = black;

    }

    @Override
    public final String toString() {
        return "ResNativeRequestApiForPageBean{mApiPrefix='"+ this.apiPrefix + '\'' + ", isBlack="+ this.black + '}';
    }
}
