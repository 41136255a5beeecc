/*
 * Holds the display text for one item: id, title, element and subTitle, plus a value string and an
 * int mode. The three constructors all set the first four fields and differ only in whether they
 * also set value or mode; whichever one they leave unset keeps its default of an empty string or
 * 0.
 */
package com.vivo.ai.gptlinksdk.atom.shortcut;

import androidx.annotation.Keep;

@Keep
public class DisplayRepresentation {
    // 下列字段禁止混淆
    public String id;
    public String title;
    public String element;
    public String subTitle;
    public String value = "";
    public int mode = 0;

    public DisplayRepresentation(String id, String title,String element, String subTitle) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.element = element;
    }

    public DisplayRepresentation(String id, String title,String element, String subTitle,String value) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.element = element;
        this.value = value;
    }

    public DisplayRepresentation(String id, String title,String element, String subTitle,int mode) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.element = element;
        this.mode = mode;
    }

    @Override
    public String toString() {
        // Joins every field with a label; a null id, title, subTitle or element comes out as the
        // text null through string concatenation.
        return "id:"+id +" title:"+ title+" subTitle:"+subTitle+" element:"+element+" value:"+value+" mode:"+mode;
    }
}
