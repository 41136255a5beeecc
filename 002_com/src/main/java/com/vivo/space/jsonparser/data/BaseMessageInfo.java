package com.vivo.space.jsonparser.data;

import messagecenter.MessageConstants;

/**
 * Base type of the message-center records (MessageCenterInfo). The records keep all their fields
 * themselves; callers hand them around under this type only. It is one of the messages the push
 * channel hands on ({@link MessageConstants}), whose scene checks it shares.
 */
public class BaseMessageInfo extends MessageConstants {
}
