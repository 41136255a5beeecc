package com.vivo.space.widget.newproduct.live;

public final class FixedIntSupplier implements callback.ProgressCallback {
    public final int value;

    public FixedIntSupplier(int value) {
        this.value = value;
    }

    @Override // callback.ProgressCallback
    public final Integer getValue(callback.ProgressParams params) {
        return Integer.valueOf(this.value);
    }
}
