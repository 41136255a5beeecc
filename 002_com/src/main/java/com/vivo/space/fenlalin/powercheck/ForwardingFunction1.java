/*
 * One Function1 class serves two lambdas, chosen by kind. Kind 0 forwards a HotQuestionWithTips to
 * BatteryCheckActivity.onCheckResult, and any other kind builds a serial descriptor through
 * CustomSerializer.buildDescriptor.
 */
package com.vivo.space.fenlalin.powercheck;

import config.HotQuestionWithTips;
import kotlin.jvm.functions.Function1;
import serial.CustomSerializer;
import serial.descriptor.SerialDescriptorBuilder;

public final class ForwardingFunction1 implements Function1 {
    public final int kind;
    /**
     * Its runtime type must match kind, BatteryCheckActivity for 0 and CustomSerializer otherwise,
     * or the casts in invoke throw ClassCastException.
     */
    public final Object target;

    public ForwardingFunction1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return BatteryCheckActivity.onCheckResult((BatteryCheckActivity) this.target, (HotQuestionWithTips) obj);
            default:
                SerialDescriptorBuilder $this$buildSerialDescriptor = (SerialDescriptorBuilder) obj;
                return CustomSerializer.buildDescriptor((CustomSerializer) this.target, $this$buildSerialDescriptor);
        }
    }
}
