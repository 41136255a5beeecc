package com.vivo.vivo3rdalgoservice.datastruct;

/**
 * Stand-in for the phone's camera algorithm service result (com.vivo.vivo3rdalgoservice.datastruct.VResult):
 * the data a request completed with.
 */
public class VResult {
    private final Object data;

    public VResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
