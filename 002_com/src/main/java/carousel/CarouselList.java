package carousel;

/**
 * A floor whose items are shown one at a time in turn: the items, and which one shows now.
 */
public interface CarouselList {
    Object get(int index);

    int getSize();

    int getIndex();

    /**
     * Moves on to the next item.
     */
    void addIndex();
}
