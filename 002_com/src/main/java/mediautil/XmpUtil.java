package mediautil;

import com.adobe.xmp.XMPException;
import com.adobe.xmp.XMPMeta;
import com.adobe.xmp.XMPMetaFactory;
import com.adobe.xmp.options.SerializeOptions;
import com.vivo.space.lib.utils.LogUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the XMP packet of a JPEG file: the APP1 segment that starts with the XMP namespace
 * header.
 */
public final class XmpUtil {
    private static final String TAG = "XmpUtil";

    /**
     * The namespace with its terminating zero byte that opens an XMP APP1 segment.
     */
    public static final byte[] XMP_HEADER = "http://ns.adobe.com/xap/1.0/\0".getBytes(StandardCharsets.US_ASCII);

    private static final int MARKER_PREFIX = 0xFF;
    private static final int MARKER_SOI = 0xD8;
    private static final int MARKER_APP1 = 0xE1;
    private static final int MARKER_SOS = 0xDA;
    private static final int MARKER_EOI = 0xD9;

    private XmpUtil() {
    }

    /**
     * Returns the parsed XMP of the JPEG read from the stream, or null when the stream is no JPEG,
     * holds no XMP segment before the image data, or the packet does not parse. The stream is not
     * closed.
     */
    public static XMPMeta extractXmpMeta(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(inputStream);
            if (in.readUnsignedByte() != MARKER_PREFIX || in.readUnsignedByte() != MARKER_SOI) {
                LogUtils.error(TAG, "extractXmpMeta not a jpeg");
                return null;
            }
            while (true) {
                int prefix = in.readUnsignedByte();
                if (prefix != MARKER_PREFIX) {
                    LogUtils.error(TAG, "extractXmpMeta invalid marker prefix:" + prefix);
                    return null;
                }
                int marker = in.readUnsignedByte();
                // Fill bytes may repeat the prefix before the marker itself.
                while (marker == MARKER_PREFIX) {
                    marker = in.readUnsignedByte();
                }
                if (marker == MARKER_SOS || marker == MARKER_EOI) {
                    return null;
                }
                // The length counts its own two bytes.
                int length = in.readUnsignedShort() - 2;
                if (length < 0) {
                    return null;
                }
                byte[] data = new byte[length];
                in.readFully(data);
                if (marker == MARKER_APP1 && length > XMP_HEADER.length
                        && Arrays.equals(Arrays.copyOf(data, XMP_HEADER.length), XMP_HEADER)) {
                    byte[] packet = Arrays.copyOfRange(data, XMP_HEADER.length, data.length);
                    return XMPMetaFactory.parseFromBuffer(packet);
                }
            }
        } catch (IOException | XMPException e) {
            LogUtils.error(TAG, "extractXmpMeta e:" + e);
            return null;
        }
    }

    /**
     * The packet as XML without the xpacket wrapper, or null when it cannot be serialised.
     */
    public static String xmpToString(XMPMeta xmpMeta) {
        if (xmpMeta == null) {
            return null;
        }
        try {
            SerializeOptions options = new SerializeOptions();
            options.setOmitPacketWrapper(true);
            return XMPMetaFactory.serializeToString(xmpMeta, options);
        } catch (XMPException e) {
            LogUtils.error(TAG, "xmpToString e:" + e);
            return null;
        }
    }
}
