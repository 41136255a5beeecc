/*
 * A result item that carries no data of its own. It serves as a serializable marker type for the
 * memory entry.
 */
package com.vivo.space.fenlalin.result.viewholder.data;

import java.io.Serializable;

import resultitem.ResultItemBase;

public class MemoryBean extends ResultItemBase implements Serializable {

    private static final long serialVersionUID = 8564174502769897970L;
    public MemoryBean() {
    }

}
