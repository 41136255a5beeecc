package message;

import java.io.Serializable;

/**
 * Base type of the message centre's entries, which are kept and handed on serialized.
 */
public abstract class MessageBase implements Serializable {
}
