package com.vivo.space.jsonparser.customservice;

/**
 * One function button of a service answer: its name, description, type and link, as
 * CustomServiceItem.convertFuncListToString writes them.
 */
public class FuncItem {
    private String mFuncName;
    private String mFuncDesc;
    private int mFuncType;
    private String mFuncLink;

    public FuncItem(String funcName, String funcDesc, int funcType, String funcLink) {
        mFuncName = funcName;
        mFuncDesc = funcDesc;
        mFuncType = funcType;
        mFuncLink = funcLink;
    }

    public String getFuncName() {
        return mFuncName;
    }

    public String getFuncDesc() {
        return mFuncDesc;
    }

    public int getFuncType() {
        return mFuncType;
    }

    public String getFuncLink() {
        return mFuncLink;
    }
}
