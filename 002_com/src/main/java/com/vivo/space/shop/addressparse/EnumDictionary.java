/*
 * Serializable holder of a name, an integer code and a message, with plain getters and setters.
 * The code is a boxed Integer, so getCode returns null until setCode is called.
 */
package com.vivo.space.shop.addressparse;

import java.io.Serializable;

public class EnumDictionary implements Serializable {
    private static final long serialVersionUID = -1113764940965416458L;

    private String mName;
    private Integer mCode;
    private String mMessage;

    public Integer getCode() {
        return this.mCode;
    }

    public String getMessage() {
        return this.mMessage;
    }

    public String getName() {
        return this.mName;
    }

    public void setCode(Integer code) {
        this.mCode = code;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
