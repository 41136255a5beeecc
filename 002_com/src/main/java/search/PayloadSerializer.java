package search;

import android.os.Parcel;

import com.vivo.search.ResultPayload;

/**
 * 将 [ResultPayload] 序列化为字节码的工具类
 */
public final class PayloadSerializer {

    /**
     * 将 [ResultPayload] 序列化为字节码
     *
     * @param resultPayload 待序列化的对象实例
     * @return 字节码数组，如果数据对象为 null 会返回 null
     */
    public static byte[] serialize(ResultPayload resultPayload) {
        if (resultPayload == null) {
            return null;
        } else {
            Parcel parcel = Parcel.obtain();
            resultPayload.writeToParcel(parcel, 0);
            byte[] bytes = parcel.marshall();
            parcel.recycle();
            return bytes;
        }
    }
}
