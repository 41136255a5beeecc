package com.vivo.space.widget.newproduct.live;

public final class ConstantIntSupplier implements callback.ProgressCallback {
    public final int value;

    public ConstantIntSupplier(int value) {
        this.value = value;
    }

    @Override // callback.ProgressCallback
    public final Integer getValue(callback.ProgressParams params) {
        return Integer.valueOf(this.value);
    }
}
