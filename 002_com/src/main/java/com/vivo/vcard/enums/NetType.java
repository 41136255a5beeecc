package com.vivo.vcard.enums;

/** The network a traffic result was obtained on. */
public enum NetType {
    TYPE_MOBILE
}
