package dradebex;

/**
 * [首页装A卡片产品信息数据]<br>
 *
 * @param code       产品图片code
 * @param isBuy      是否已购买
 * @param newProduct 是否是新品
 */
public record ProductFeatureData(int code, boolean isBuy, boolean newProduct) {

    @Override
    public int hashCode() {
        // Each component is combined with the factor 31 in declaration order. For code 2 with both
        // flags false: (2*31 + 1237)*31 + 1237 = 41506.
        return (Integer.hashCode(code) * 31 + Boolean.hashCode(isBuy)) * 31 + Boolean.hashCode(newProduct);
    }

    @Override
    public String toString() {
        return "ProductFeatureData(code=" + code + ", isBuy=" + isBuy + ", newProduct=" + newProduct + ")";
    }
}
