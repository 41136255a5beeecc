/*
 * Gson reply wrapper with an integer code, a message and a DeviceCodeData payload; the code starts
 * at -1 before any value is parsed or set.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public final class ResponseWrapper {

    @SerializedName("code")
    private Integer code;

    @SerializedName("msg")
    private String msg;

    /**
     * 使用{@link DeviceCodeData}接收data对象
     */
    @SerializedName("data")
    private DeviceCodeData data;

    /**
     * Gson uses this no-arg constructor, so a reply without a "code" key leaves code at -1.
     */
    public ResponseWrapper() {
        this(0);
    }

    public ResponseWrapper(int flags) {
        this.code = -1;
        this.msg = null;
        this.data = null;
    }

    /**
     * Boxed Integer, so it can be null if the JSON sends "code": null or setCode(null) is called.
     */
    public final Integer getCode() {
        return this.code;
    }

    public final DeviceCodeData getData() {
        return this.data;
    }

    public final void setCode(Integer num) {
        this.code = num;
    }

    public final void setData(DeviceCodeData deviceCodeData) {
        this.data = deviceCodeData;
    }
}
