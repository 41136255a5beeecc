/*
 * Plain holder that pairs a key and a count with a protobuf message.
 */
package im.message;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoEnvelope {
    public int count;
    public String key;
    public GeneratedMessageLite proto;
}
