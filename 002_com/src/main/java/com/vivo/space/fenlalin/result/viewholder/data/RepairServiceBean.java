package com.vivo.space.fenlalin.result.viewholder.data;

import java.io.Serializable;

import resultitem.ResultItemBase;

/**
 * Result item for the repair-service card. The type picks the card's form: 0 shows price,
 * appointment and send-in; 1 appointment and send-in; 2 the operators line.
 */
public class RepairServiceBean extends ResultItemBase implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int mType;

    public RepairServiceBean(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
