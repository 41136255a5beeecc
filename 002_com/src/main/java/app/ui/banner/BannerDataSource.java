/*
 * Indexed carousel items with one cursor that callers read and advance.
 */
package app.ui.banner;

/**
 * 轮播数据源
 */

public interface BannerDataSource {

    Object get(int index);

    int getKeyId();

    int getSize();

    int getIndex();

    void addIndex();


}
