package com.vivo.analytics.core.params.identifier;

/** Device identifiers the app supplies itself; an identifier left at null is not sent. */
public abstract class ExternalIdentifier {
    public abstract int getIdentifierType();

    public String getImei() {
        return null;
    }

    public String getOAID() {
        return null;
    }

    public String getAAID() {
        return null;
    }

    public String getVAID() {
        return null;
    }
}
