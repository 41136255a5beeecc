/*
 * Builds a goods card for a node by finding the response's SKU whose id matches the node's skuId.
 * It returns null when the response, its SKU list or a match is missing.
 */
package forum.postdetail;

import com.vivo.space.common.bean.ForumSkuVo;
import com.vivo.space.forum.entity.ForumLongTextImageOriginJsonBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsItemDto;

import java.util.List;

/**
 * 商品卡片
 */
public final class SkuGoodsConverter implements PostConverter {

    @Override
    public Object convert(ForumLongTextImageOriginJsonBean originChild, ForumPostDetailServerBean.DataBean response) {
        ForumPostDetailServerBean.DataBean data = response;
        if (data != null) {
            List<ForumSkuVo> skuVos = data.getSkuVos();
            if (skuVos != null) {
                for (ForumSkuVo vo : skuVos) {
                    // The first matching SKU wins. Its card gets the current goodsPos, and the
                    // response's counter is advanced, so the next matched card, after position 0,
                    // receives 1.
                    if (vo.getSkuId().equals(originChild.getSkuId())) {
                        int goodsPos = data.getGoodsPos();
                        data.setGoodsPos(goodsPos + 1);
                        return new ForumPostDetailGoodsItemDto(
                            data.getTid(),
                            vo.getSkuPic(),
                            vo.getSkuName(),
                            vo.getPrice(),
                            vo.getUrl(),
                            vo.getSpuId(),
                            vo.getSkuId(),
                            goodsPos,
                            3,
                            1
                        );
                    }
                }
            }
        }
        // An unmatched node leaves goodsPos unchanged.
        return null;
    }
}
