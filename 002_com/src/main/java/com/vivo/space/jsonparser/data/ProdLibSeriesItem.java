/*
 * A series entry that adds no fields or methods beyond its serial version id.
 */
package com.vivo.space.jsonparser.data;

public class ProdLibSeriesItem extends Item {
    private static final long serialVersionUID = 3769130832495143370L;

}
