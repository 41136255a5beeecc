/*
 * Serializable holder of an error's type, source and message; the type starts at DetectItemBean's
 * default and both strings start empty, not null.
 */
package com.vivo.space.alsavex.data;

import java.io.Serializable;

public class DetectErrorEntity implements Serializable {
    private static final long serialVersionUID = 8519895919640130971L;
    public int mType = DetectItemBean.DETECT_TYPE_DEFAULT;
    public String mSource = "";
    public String mMessage = "";
}
