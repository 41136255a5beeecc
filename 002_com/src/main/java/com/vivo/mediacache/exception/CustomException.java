package com.vivo.mediacache.exception;

import androidx.annotation.NonNull;

/**
 * Checked exception that carries a numeric error code with its message. Code values are not in
 * numeric order. Codes without a matching _STR constant leave the message text to the caller.
 */
public class CustomException extends Exception {

    //request video info error
    public static final int REQUEST_VIDEO_INFO_ERROR = 2000;
    public static final String REQUEST_VIDEO_INFO_ERROR_STR =
            "Can parse the request resource's schema";

    //get connection error
    public static final int GET_CONNECTION_ERROR = 2001;
    public static final String GET_CONNECTION_ERROR_STR = "GetConnection failed";

    //get connection null error
    public static final int CONNECTION_NULL_ERROR = 2009;
    public static final String CONNECTION_NULL_ERROR_STR = "Connection is null";

    //get inputstream error
    public static final int GET_INPUTSTREAM_ERROR = 2010;

    //inputstream null error
    public static final int INPUTSTREAM_NULL_ERROR = 2011;
    public static final String INPUTSTREAM_NULL_ERROR_STR = "InputStream is null";

    //get final url error
    public static final int GET_FINAL_URL_ERROR = 2003;

    //get content type error
    public static final int GET_CONTENT_TYPE_ERROR = 2004;

    //get content length error
    public static final int GET_CONTENT_LENGTH_ERROR = 2006;

    //content length null error
    public static final int CONTENT_LENGTH_NULL_ERROR = 2005;
    public static final String CONTENT_LENGTH_NULL_ERROR_STR = "Content Length is null";

    //make connection error
    public static final int MAKE_CONNECTION_ERROR = 2008;

    //write video file error
    public static final int WRITE_VIDEO_FILE_ERROR = 2012;

    //close video file error
    public static final int CLOSE_VIDEO_FILE_ERROR = 2013;

    //create file error
    public static final int CREATE_FILE_ERROR = 2007;

    //Okhttp make request failed
    public static final int OKHTTP_MAKE_REQUEST_FAILED = 1000;

    //Abnormal deletion error
    public static final int ABNORMAL_DELETION_ERROR = 2014;

    //Server returns a non-normal status code
    public static final int SERVER_INVALID_CODE = 3000;

    private String mMsg;
    private int mError;

    @NonNull
    @Override
    public String toString() {
        return "CustomException[error=" + mError + ", msg=" + mMsg + "]";
    }

    /**
     * Needed because the constructor never passes msg to Exception. Without this override,
     * getMessage would return null.
     */
    @Override
    public String getMessage() {
        return mMsg;
    }

    public int getErrorCode() {
        return mError;
    }

    /**
     * Stores the code and message only. No cause is attached, so the underlying exception is not
     * chained.
     */
    public CustomException(int error, String msg) {
        mError = error;
        mMsg = msg;
    }
}
