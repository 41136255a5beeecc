/*
 * Extends the reply-text result with a name, image and icon paths, an update time, and a numeric
 * status with its text.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut;

import androidx.annotation.Keep;

@Keep
public class ImgTextResultEntity extends BaseResultEntity {
    public String name;
    public String imgPath;
    /**
     * A boxed Long, so unlike the int status it can hold null.
     */
    public Long updateTime;
    public String iconPath;
    public int status;
    public String statusText;

    /**
     * Passes the reply text to the base constructor first, as Java requires, then copies each
     * remaining argument into its field.
     */
    public ImgTextResultEntity(String replyText, String name, String imgPath, Long updateTime, String iconPath, int status, String statusText) {
        super(replyText);
        this.name = name;
        this.imgPath = imgPath;
        this.updateTime = updateTime;
        this.iconPath = iconPath;
        this.status = status;
        this.statusText = statusText;
    }
}
