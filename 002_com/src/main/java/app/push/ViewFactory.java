/*
 * Each invoke call builds a new PushRecallDialogUtils; nothing is cached between calls.
 */
package app.push;

import kotlin.jvm.functions.Function0;

/**
 * 创建 PushRecallDialogUtils 实例的工厂。
 */
public final class ViewFactory implements Function0 {

    @Override
    public final Object invoke() {
        return new PushRecallDialogUtils();
    }
}
