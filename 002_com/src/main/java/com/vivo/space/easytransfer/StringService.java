/*
 * Easy-transfer service subclass that adds no members and keeps every inherited behavior.
 */
package com.vivo.space.easytransfer;

import com.vivo.easytransfer.service.EasyTransferService;

public class StringService extends EasyTransferService {
}
