/*
 * Handles a tap on one thumbnail of a post's appended images. It reports a trace event, builds a
 * preview entry for every appended image, and opens CommentImagePreviewActivity at the tapped
 * index. The owning ImagePreviewAdapter supplies the post bean and the holder whose context starts
 * the activity.
 */
package com.vivo.space.ui.vpick.showpost;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.stats.VivoDataReportUtils;

import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.shop.comment.CommentImagePreviewActivity;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>晒单多图
 * 追加评论
 * 图片点击监听</p>
 */
final class ImageClickListener implements View.OnClickListener {
    /**
     * Index of the tapped thumbnail, sent as selectImageindex. It lines up with bigImageList
     * because both follow getAppendImages in the same order.
     */
    final int position;
    final ImagePreviewAdapter owner;

    ImageClickListener(ImagePreviewAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> maps = new HashMap<>();
        String id = owner.bean.getId();
        maps.put("content", id);
        maps.put("source", "show");
        maps.put("stateval", "2");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "106|001|01|077", maps);
        // 进入预览大图
        Intent intent = new Intent(owner.holder.context, CommentImagePreviewActivity.class);

        ArrayList<BigImageObject> bigImageList = new ArrayList<BigImageObject>();
        List<VPickShowPostDetailBean.DataBean.ImageDtosBean> imagesList = owner.bean.getAppendImages();
        if (imagesList != null && !imagesList.isEmpty()) {
            // Maps each spec main id to its spec item name. A repeated id keeps the last name
            // seen.
            Map<String, String> skuMap = new HashMap<>();
            VPickShowPostDetailBean.DataBean.GoodsDtoBean goodsDto = owner.bean.getGoodsDto();
            if (goodsDto != null) {
                List<VPickShowPostDetailBean.DataBean.SpecItems> specItemsList = goodsDto.getSpecItems();
                if (specItemsList != null && !specItemsList.isEmpty()) {
                    for (VPickShowPostDetailBean.DataBean.SpecItems specItems : specItemsList) {
                        String sepMain = specItems.getSpecMainId();
                        String specItemName =  specItems.getSpecItemName();
                        skuMap.put(sepMain, specItemName);
                    }
                }
            }

            // One label shared by every preview entry. For example, names {1: Black, 3: 8GB, 4:
            // 256GB} give "Black 8GB+256GB". Without id 3, the id 4 name is dropped and the label
            // is "Black " with its trailing space.
            String specItemName = "";
            if (skuMap.containsKey("1") && !TextUtils.isEmpty(skuMap.get("1"))) {
                specItemName += skuMap.get("1") + " ";
            }

            if (skuMap.containsKey("3") && !TextUtils.isEmpty(skuMap.get("3"))) {
                specItemName += skuMap.get("3");
                if (skuMap.containsKey("4") && !TextUtils.isEmpty(skuMap.get("4"))) {
                    specItemName += "+" + skuMap.get("4");
                }
            }

            // With no appended images the list stays empty, and the preview is still launched with
            // that empty list.
            for (int i = 0; i < imagesList.size(); ++i) {
                VPickShowPostDetailBean.DataBean.ImageDtosBean imageDtosBean = imagesList.get(i);
                bigImageList.add(new BigImageObject(imageDtosBean.getOriginUrl(), imageDtosBean.getVedioUrl(), specItemName, owner.bean.getUserName(), owner.bean.getContent()));
            }
        }


        // Goods url, sku id and post id are added only when the post has goods data, so the post
        // id is absent otherwise.
        if (owner.bean.getGoodsDto() != null) {
            intent.putExtra("goodsUrl", owner.bean.getGoodsDto().getUrl());
            intent.putExtra("sku_id", owner.bean.getGoodsDto().getSkuId());
            intent.putExtra("id", owner.bean.getId());
        }

        intent.putExtra("selectImageindex", position);
        intent.putExtra("appendImageComment", false);
        intent.putParcelableArrayListExtra("bigImageList", bigImageList);
        owner.holder.context.startActivity(intent);
    }
}
