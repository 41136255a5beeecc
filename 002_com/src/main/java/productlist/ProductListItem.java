package productlist;

/**
 * A recommended-products entry that holds several items and shows them in turn: its size, the
 * item at a position, the position shown now (advanced by addIndex) and the key it is known by.
 */
public interface ProductListItem {
    Object get(int index);

    int getSize();

    int getIndex();

    void addIndex();

    int getKeyId();
}
