package com.vivo.vivo3rdalgoservice.datastruct;

/**
 * Stand-in for the phone's camera algorithm service request (com.vivo.vivo3rdalgoservice.datastruct.ProcessParam):
 * the request type, whether it completes through a callback, and its data.
 */
public class ProcessParam {
    public String mRequestType;
    public boolean mAsyncProcess;
    public Object mData;
}
