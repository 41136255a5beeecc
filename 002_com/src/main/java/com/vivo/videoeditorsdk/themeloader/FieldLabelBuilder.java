/*
 * Copies the locale and value attributes of a field label element into a FieldLabel and ignores
 * every other key; the builder passes nothing to a parent and takes no children.
 */
package com.vivo.videoeditorsdk.themeloader;

/**
 * Field label item builder
 */

public class FieldLabelBuilder extends EffectItemBuilder {

    FieldLabel mFieldLabel;

    public FieldLabelBuilder() {
        mFieldLabel = new FieldLabel();
    }

    @Override
    void setAttribute(String key, String value) {
        switch (key) {
            case "locale":
                mFieldLabel.setLocale(value);
                break;
            case "value":
                mFieldLabel.setValue(value);
                break;
        }
    }

    @Override
    Object getResult() {
        return null;
    }

    @Override
    void buildFinish() {

    }

    @Override
    protected void addChild(EffectItemBuilder child) {

    }

}
