package com.vivo.space.jsonparser.data;

import java.io.Serializable;

/**
 * One frequent question of a feedback module: its id (-1 for "another question") and its text.
 */
public class FaqItem implements Serializable {
    private static final long serialVersionUID = 4470255926734137810L;

    public final int id;
    public final String title;

    public FaqItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
