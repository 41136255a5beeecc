package mediautil;

import com.adobe.xmp.XMPException;
import com.adobe.xmp.XMPMeta;
import com.adobe.xmp.XMPMetaFactory;
import com.adobe.xmp.options.SerializeOptions;
import com.vivo.space.lib.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

    /**
     * Writes the JPEG read from the stream to outputPath with xmpMeta as its only XMP segment,
     * placed right after the start marker. The whole input is read before the output is opened,
     * so outputPath may name the file being read. Returns false when the input is no JPEG or a
     * step fails.
     */
    public static boolean writeXmpMeta(InputStream inputStream, String outputPath, XMPMeta xmpMeta) {
        if (inputStream == null || outputPath == null || xmpMeta == null) {
            return false;
        }
        try {
            ByteArrayOutputStream input = new ByteArrayOutputStream();
            IoUtil2.copy(inputStream, input);
            byte[] jpeg = input.toByteArray();
            if (jpeg.length < 4 || (jpeg[0] & 0xFF) != MARKER_PREFIX || (jpeg[1] & 0xFF) != MARKER_SOI) {
                LogUtils.error(TAG, "writeXmpMeta not a jpeg");
                return false;
            }
            SerializeOptions options = new SerializeOptions();
            options.setUseCompactFormat(true);
            options.setOmitPacketWrapper(true);
            byte[] packet = XMPMetaFactory.serializeToBuffer(xmpMeta, options);
            int segmentLength = XMP_HEADER.length + packet.length + 2;
            if (segmentLength > 0xFFFF) {
                LogUtils.error(TAG, "writeXmpMeta xmp too large:" + packet.length);
                return false;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream(jpeg.length + segmentLength + 2);
            out.write(jpeg, 0, 2);
            out.write(MARKER_PREFIX);
            out.write(MARKER_APP1);
            out.write(segmentLength >> 8);
            out.write(segmentLength & 0xFF);
            out.write(XMP_HEADER);
            out.write(packet);
            // The other segments are kept in order; old XMP segments are dropped, and from the
            // image data on everything is copied as it is.
            int pos = 2;
            while (pos + 4 <= jpeg.length && (jpeg[pos] & 0xFF) == MARKER_PREFIX) {
                int marker = jpeg[pos + 1] & 0xFF;
                if (marker == MARKER_SOS || marker == MARKER_EOI) {
                    break;
                }
                int length = ((jpeg[pos + 2] & 0xFF) << 8) | (jpeg[pos + 3] & 0xFF);
                int end = Math.min(pos + 2 + length, jpeg.length);
                boolean isXmp = marker == MARKER_APP1 && length - 2 > XMP_HEADER.length
                        && Arrays.equals(Arrays.copyOfRange(jpeg, pos + 4, pos + 4 + XMP_HEADER.length), XMP_HEADER);
                if (!isXmp) {
                    out.write(jpeg, pos, end - pos);
                }
                pos = end;
            }
            out.write(jpeg, pos, jpeg.length - pos);
            OutputStream output = new FileOutputStream(outputPath);
            try {
                out.writeTo(output);
            } finally {
                IoUtil2.closeQuietly(output);
            }
            return true;
        } catch (IOException | XMPException e) {
            LogUtils.error(TAG, "writeXmpMeta e:" + e);
            return false;
        }
    }
}
