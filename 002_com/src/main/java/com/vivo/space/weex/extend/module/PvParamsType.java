/*
 * Fastjson TypeReference so that dataReportForPvEvent parses its JSON into a String-to-String
 * HashMap.
 */
package com.vivo.space.weex.extend.module;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

final class PvParamsType extends TypeReference<HashMap<String, String>> {
    PvParamsType() {
    }
}
