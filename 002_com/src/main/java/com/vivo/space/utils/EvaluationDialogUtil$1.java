package com.vivo.space.utils;

import java.util.HashMap;

/**
 * The app store of each phone brand (Build.BRAND upper-cased) that the evaluation dialog opens to
 * rate the app: the maker's phones use its own store, com.bbk.appstore (the store the start-source
 * table names).
 */
final class EvaluationDialogUtil$1 extends HashMap<String, String> {
    EvaluationDialogUtil$1() {
        put("VIVO", "com.bbk.appstore");
    }
}
