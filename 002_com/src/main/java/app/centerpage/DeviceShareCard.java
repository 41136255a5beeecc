/*
 * Holds the state of one device-share card: a title and a type code fixed at construction, plus
 * mutable fields that setters fill in afterward. getCode returns the constructor's type, which is
 * how the card reports itself through ResponseCode. getSubtitle and setSubtitle read and write the
 * name field. enableShare can only switch sharing on; no method turns it off again.
 */
package app.centerpage;

import android.graphics.Bitmap;

import com.vivo.space.component.share.deviceshare.EwDeviceShareData;
import com.vivo.space.service.centerpage.center.Device;
import com.vivo.space.service.centerpage.center.Item;

import app.response.ResponseCode;

import java.util.List;

/**
 * Every field except title and type starts as null or false until its setter runs, so code that
 * reads this card must allow for unset values.
 */
public final class DeviceShareCard implements ResponseCode {
    private String title;
    private int type;
    private List<Item> items;

    private Bitmap icon;
    private Device device;
    private EwDeviceShareData shareData;
    private String linkUrl;
    /**
     * Backs getSubtitle and setSubtitle; no accessor uses the name spelling.
     */
    private String name;

    private boolean iconVisible;
    private boolean shareVisible;
    /**
     * Written only by enableShare, which sets true; once set it stays true for the life of the
     * object.
     */
    private boolean shareEnabled;
    private Bitmap batteryGifDrawableBitmap;

    /**
     * The string becomes the title and the int becomes the code returned by getCode; neither has a
     * setter.
     */
    public DeviceShareCard(String str, int i) {
        this.title = str;
        this.type = i;
    }

    @Override
    public final int getCode() {
        return this.type;
    }

    public final Bitmap getIcon() {
        return this.icon;
    }

    public final List<Item> getItems() {
        return this.items;
    }

    public final Device getDevice() {
        return this.device;
    }

    public final String getTitle() {
        return this.title;
    }

    public final EwDeviceShareData getShareData() {
        return this.shareData;
    }

    public final String getLinkUrl() {
        return this.linkUrl;
    }

    public final String getSubtitle() {
        return this.name;
    }

    public final boolean isShareVisible() {
        return this.shareVisible;
    }

    public final boolean isIconVisible() {
        return this.iconVisible;
    }

    public final boolean isShareEnabled() {
        return this.shareEnabled;
    }

    public final void setIcon(Bitmap bitmap) {
        this.icon = bitmap;
    }

    public final void setItems(List<Item> list) {
        this.items = list;
    }

    public final void setDevice(Device device) {
        this.device = device;
    }

    public final void setShareVisible(boolean visible) {
        this.shareVisible = visible;
    }

    public final void setIconVisible(boolean visible) {
        this.iconVisible = visible;
    }

    public final void enableShare() {
        this.shareEnabled = true;
    }

    public final void setShareData(EwDeviceShareData ewDeviceShareData) {
        this.shareData = ewDeviceShareData;
    }

    public final void setLinkUrl(String str) {
        this.linkUrl = str;
    }

    public final void setSubtitle(String str) {
        this.name = str;
    }

    /**
     * Still frame of the battery animation, kept so later binds show it instead of loading again.
     */
    public final Bitmap getBatteryGifDrawableBitmap() {
        return this.batteryGifDrawableBitmap;
    }

    public final void setBatteryGifDrawableBitmap(Bitmap bitmap) {
        this.batteryGifDrawableBitmap = bitmap;
    }
}
