/*
 * Read-only view of an item's name, count and integer type.
 */
package api.model;

public interface TypedItem {
    /**获取名称**/
    String getName();

    int getCount();
    /**获取类型**/
    int getType();

    @Override
    String toString();
}
