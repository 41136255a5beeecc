/*
 * Holds a list of Block items in a raw ArrayList and hands it back typed as List<Block>.
 */
package app.data;

import com.vivo.space.branotro.data.uibean.Block;

import java.util.ArrayList;
import java.util.List;

public final class BlockListHolder {

    private ArrayList blocks;

    /**
     * Returns the stored list itself, not a copy, or null until setBlocks is called; its elements
     * are not type-checked, so a non-Block element only fails when read as a Block.
     */
    public final List<Block> getBlocks() {
        return this.blocks;
    }

    public final void setBlocks(ArrayList arrayList) {
        this.blocks = arrayList;
    }
}
