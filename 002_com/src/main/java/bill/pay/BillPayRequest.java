/*
 * Request body for the bill payment call, serialized by Gson under the keys orderNo and payMethod.
 * BillPayClient logs it at debug level through toString.
 */
package bill.pay;

import android.support.v4.media.d_2;

import com.google.gson.annotations.SerializedName;

public final class BillPayRequest {
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("payMethod")
    private String payMethod;

    public final void setOrderNo(String str) {
        this.orderNo = str;
    }

    @Override // java.lang.Object
    public final String toString() {
        return d_2.a(new StringBuilder("BillPayRequestBean{mOrderNo='").append(this.orderNo)
                .append("', mPayMethod='"), this.payMethod, "'}");
    }
}
