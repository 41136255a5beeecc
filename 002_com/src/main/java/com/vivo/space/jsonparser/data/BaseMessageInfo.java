package com.vivo.space.jsonparser.data;

/**
 * Base type of the message-center records (MessageCenterInfo). The records keep all their fields
 * themselves; callers hand them around under this type only.
 */
public class BaseMessageInfo {
}
