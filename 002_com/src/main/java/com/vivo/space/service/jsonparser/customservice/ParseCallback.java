/*
 * Takes a parse's message and code, and hands back its result.
 */
package com.vivo.space.service.jsonparser.customservice;

/**
 * @Description : 客服json解析回调
 */
public interface ParseCallback {
   void onMessage(String message);

   void onCode(int code);

   Object getResult();
}
