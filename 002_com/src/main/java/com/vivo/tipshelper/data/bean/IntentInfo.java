/*
 * Serializable record of an intent target: action, category, package, component, permission,
 * intent URI, type and file URI strings, plus the available and dataFilled flags. Every string
 * starts as an empty string and both flags start false, so an unset field reads back as "" unless
 * a setter stores null. Callers fill it through the setters and read it back through the getters,
 * and toString lists every field for logging.
 */
package com.vivo.tipshelper.data.bean;

import androidx.appcompat.widget.i2_2;

import java.io.Serializable;

public class IntentInfo implements Serializable {
    private String action = "";
    private boolean available = false;
    private String category = "";
    private String componentName = "";
    private String fileUri = "";
    private boolean dataFilled = false;
    private String intentUri = "";
    private String packageName = "";
    private String permission = "";
    private String type = "";

    @Override
    public String toString() {
        // String values are wrapped in single quotes and the flags are not; the builder, the
        // dataFilled flag and a closing brace go to a helper for the final text.
        return i2_2.a(new StringBuilder("IntentInfo{action='").append(this.action).append("', category='")
                .append(this.category).append("', packageName='").append(this.packageName).append("', componentName='")
                .append(this.componentName).append("', permission='").append(this.permission).append("', intentUri='")
                .append(this.intentUri).append("', available=").append(this.available).append(", type='")
                .append(this.type).append("', fileUri='").append(this.fileUri).append("', dataFilled="),
                this.dataFilled, '}');
    }

    /**
     * Reads the dataFilled flag. Its setter is named setsDataFilled, so this pair does not follow
     * the get/set naming the other fields use.
     */
    public boolean dataFilled() {
        return this.dataFilled;
    }

    public String getAction() {
        return this.action;
    }

    public String getCategory() {
        return this.category;
    }

    public String getComponentName() {
        return this.componentName;
    }

    public String getFileUri() {
        return this.fileUri;
    }

    public String getIntentUri() {
        return this.intentUri;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPermission() {
        return this.permission;
    }

    public String getType() {
        return this.type;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public void setIntentUri(String intentUri) {
        this.intentUri = intentUri;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setsDataFilled(boolean dataFilled) {
        this.dataFilled = dataFilled;
    }
}
