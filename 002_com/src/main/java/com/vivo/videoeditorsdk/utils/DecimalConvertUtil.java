/*
 * Converts between int or long values and big-endian byte arrays, where index 0 holds the most
 * significant byte, and logs arrays as unsigned values. Each read masks with 0xFF so that negative
 * bytes are not sign-extended into the higher bits of the result.
 */
package com.vivo.videoeditorsdk.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DecimalConvertUtil {
    // byte 与 int 的相互转换
    public static byte intToByte(int x) {
        return (byte) x;
    }

    public static int byteToInt(byte b) {
        //Java 总是把 byte 当做有符处理；我们可以通过将其和 0xFF 进行二进制与得到它的无符值
        return b & 0xFF;
    }

    // byte 数组与 int 的相互转换
    public static byte[] intToBytes(int a) {
        return new byte[] {
                (byte) ((a >> 24) & 0xFF),
                (byte) ((a >> 16) & 0xFF),
                (byte) ((a >> 8) & 0xFF),
                (byte) (a & 0xFF)
        };
    }

    /**
     * Needs at least four bytes and reads only the first four; for example {0x00, 0x00, 0x01,
     * 0x02} gives 258.
     */
    public static int bytesToInt(byte[] bytes) {
        int addr = bytes[3] & 0xFF;
        addr |= ((bytes[2] << 8) & 0xFF00);
        addr |= ((bytes[1] << 16) & 0xFF0000);
        addr |= ((bytes[0] << 24) & 0xFF000000);
        return addr;
    }
    /**
     * long 转换成 byte[]
     */
    public static byte[] longToBytes(long number) {
        // Produces the shortest big-endian array: 258 collects [2, 1] low byte first, and the
        // reversal gives {1, 2}. Zero gives an empty array, and a negative value gives eight bytes
        // because >>> shifts in zeros.
        long temp = number;
        List<Byte> list = new ArrayList<Byte>();
        while (temp != 0) {
            // 将最低位保存在最低位
            list.add(Byte.valueOf((byte) (temp % 256)));
            temp = temp >>> 8; // 向右移8位
        }
        byte[] bytes = new byte[list.size()];
        for (int i = bytes.length - 1, j = 0; i >= 0; i--, j++) {
            // 从列表中取出字节
            bytes[j] = list.get(i).byteValue();
        }
        return bytes;
    }

    /**
     * long 转换成 4个 byte[]
     */
    public static byte[] longTo4Bytes(long number) {
        // Only the low 32 bits are kept; any higher bits of number are dropped.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) ((number >> 24) & 0xFF);
        bytes[1] = (byte) ((number >> 16) & 0xFF);
        bytes[2] = (byte) ((number >> 8) & 0xFF);
        bytes[3] = (byte) (number & 0xFF);
        return bytes;
    }

    /**
     * byte[] 转换成 long
     */
    public static long bytesToLong(byte[] bs) {
        // Reverses longToBytes; with more than eight bytes, the earliest bytes shift out of the
        // top.
        long number = 0;
        for (int i = 0; i < bs.length; i++) {
            number <<= 8; // 向左移8位
            number += (bs[i] & 0xFF);
        }
        return number;
    }

    public static void printBytes(byte[] bs) {
        Log.d("DecimalConvertUtil", "printBytes: bs.size = " + bs.length);

        for(int i = 0; i< bs.length; i++) {
            Log.d("DecimalConvertUtil", "printBytes: " + i + " = " + (bs[i] & 0xFF));
        }
    }
}
