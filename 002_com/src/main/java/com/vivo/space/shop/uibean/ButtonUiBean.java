package com.vivo.space.shop.uibean;

/**
 * @description 按钮楼层: a floor that is one button with its text and the page it opens
 */
public class ButtonUiBean extends BaseUiBean {
    private static final long serialVersionUID = 6012884211377480425L;

    private String mName;
    private String mUrl;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
