/*
 * Serializable wrapper around a single NLU result string kept exactly as given; the setter
 * replaces it and toString quotes it for logging.
 */
package com.vivo.speechsdk.core.portinglayer.bean;

import java.io.Serializable;

public class NluInfo implements Serializable {

    private static final long serialVersionUID = 2381680658851534598L;
    private String nluInfo;

    public NluInfo(String nluInfo) {
        this.nluInfo = nluInfo;
    }

    public String getNluInfo() {
        return nluInfo;
    }

    public void setNluInfo(String nluInfo) {
        this.nluInfo = nluInfo;
    }

    @Override
    public String toString() {
        return "NluInfo{" +
                "nluInfo='" + nluInfo + '\'' +
                '}';
    }
}
