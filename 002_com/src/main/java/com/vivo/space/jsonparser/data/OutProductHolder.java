/*
 * Groups up to three BaseOutProduct instances under top, bottom and side slots, each set and read
 * on its own. A slot that was never set returns null, so callers must handle its absence. The
 * holder stores the references it is given rather than copies.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.jsonparser.personalized.BaseOutProduct;

public final class OutProductHolder {
    private BaseOutProduct topProduct;
    private BaseOutProduct bottomProduct;
    private BaseOutProduct sideProduct;

    public final BaseOutProduct getTopProduct() {
        return topProduct;
    }

    public final BaseOutProduct getBottomProduct() {
        return bottomProduct;
    }

    public final BaseOutProduct getSideProduct() {
        return sideProduct;
    }

    public final void setTopProduct(BaseOutProduct topProduct) {
        this.topProduct = topProduct;
    }

    public final void setBottomProduct(BaseOutProduct bottomProduct) {
        this.bottomProduct = bottomProduct;
    }

    public final void setSideProduct(BaseOutProduct sideProduct) {
        this.sideProduct = sideProduct;
    }
}
