/*
 * Page item for the parts list: the base class's ad header data plus an untyped mList.
 */
package com.vivo.space.ui.shop.parts;

import com.vivo.space.ui.shop.ClassifyBaseAdPageItem;

import java.util.ArrayList;

public class ClassifyAdapterPartPageItem extends ClassifyBaseAdPageItem {
    private static final long serialVersionUID = -7891352375803660179L;
    public ArrayList mList = new ArrayList();

}
