package forum.delegate;

/**
 * 商品信息选中回调接口
 */
public interface ForumGoodsSelectListener {
    // 当商品项被点击时触发，传入位置和商品相关标识信息
    void onGoodsItemSelected(int position, String tid, String spuId, String skuId, int goodsPos, int goodsStyle);
}
