package com.vivo.space.utils;

import java.util.ArrayList;

/**
 * The stores tried in order when the brand's own store is not installed.
 */
final class EvaluationDialogUtil$2 extends ArrayList<String> {
    EvaluationDialogUtil$2() {
        add("com.bbk.appstore");
    }
}
