/*
 * An index-tracked list of banner items, read by position and advanced one step at a time.
 */
package share.poster;

public interface BannerData {

    int getIndex();
    void addIndex();

    int getKeyId();
    int getSize();
    Object get(int index);
}
