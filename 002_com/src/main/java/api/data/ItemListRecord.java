/*
 * Record subtype that adds an untyped list of items to the inherited count.
 */
package api.data;

import java.util.ArrayList;

public final class ItemListRecord extends Record {
    public ArrayList items;
}
