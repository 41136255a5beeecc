/*
 * Switches a ByteBuffer to the platform's native byte order, then returns a float view of its
 * bytes.
 */
package com.vivo.videoeditorsdk.layer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * @apiNote FloatBuffer工具类
 */
public final class FloatBufferUtils {
	//将ByteBuffer转换成FloatBuffer
	public static FloatBuffer toFloatBuffer (ByteBuffer b) {
		b.order(ByteOrder.nativeOrder());
		return b.asFloatBuffer();
	}
}
