/*
 * Base for result entities, carrying the reply text that subclasses such as the image-text result
 * pass up through the constructor.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class BaseResultEntity extends Entity {
    public String replyText;

    @Override
    public boolean validate() {
        return false;
    }

    public BaseResultEntity(String replyText) {
        this.replyText = replyText;
    }
}
