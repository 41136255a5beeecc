package okio;

import java.nio.channels.WritableByteChannel;

/**
 * A sink that keeps an internal {@link Buffer}; writes land in it and are pushed on by
 * {@link #emit()}, {@link #emitCompleteSegments()} and {@link #flush()}.
 */
public interface c_2 extends Sink, WritableByteChannel {
  c_2 A(ByteString p0);

  c_2 E(int p0, int p1, byte[] p2);

  /** Returns this sink's internal buffer. */
  Buffer buffer();

  c_2 emit();

  c_2 emitCompleteSegments();

  @Override void flush();

  long n(Source p0);

  c_2 write(byte[] p0);

  c_2 writeByte(int p0);

  /**
   * Writes ASCII decimal digits, so -42 becomes "-42".
   */
  c_2 writeDecimalLong(long p0);

  /**
   * Writes lowercase hex with no padding. For example, 255 becomes "ff".
   */
  c_2 writeHexadecimalUnsignedLong(long p0);

  c_2 writeInt(int p0);

  c_2 writeShort(int p0);

  c_2 writeUtf8(String p0);

  c_2 z(int p0, int p1, String p2);
}
