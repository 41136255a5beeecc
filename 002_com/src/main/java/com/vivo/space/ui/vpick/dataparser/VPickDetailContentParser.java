/*
 * Builds the detail page model for one article. The HTML body is split into content rows, and
 * goods rows, a share row and a recommended section are then appended to that same list. The list
 * is wrapped in a VPickDetailData together with title, author, top media and share fields. Goods
 * come either from the HTML itself or, when the HTML has none, from the response's goods list. The
 * chosen lead goods item is kept in a field for getArticleGoodsData. The article id and content
 * list fields are overwritten on each parse.
 */
package com.vivo.space.ui.vpick.dataparser;

import androidx.compose.material.f_2;

import com.amap.api.col._2sl.p1;
import com.vivo.space.R;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jsonparser.data.ImageData;
import com.vivo.space.jsonparser.data.RecommendLabelItem;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.ui.vpick.detail.ArticleGoodsData;
import com.vivo.space.ui.vpick.detail.MoreRecommendedData;

import java.util.ArrayList;
import java.util.List;

import com.vivo.space.lib.sp.SettingPreferences;

public class VPickDetailContentParser {
    private static final String TAG = "VPickDetailContentParser";
    /**
     * Shared with the returned VPickDetailData, which stores this same list object, so rows
     * appended after construction appear in its content.
     */
    private ArrayList<BaseItem> mContentDataList;
    private ArticleGoodsData mArticleGoodsData;
    private String mArticleId;
    /**
     * Caps the goods rows taken from the response goods list at 10.
     */
    private final static int RELATION_GOODS_MIX_SIZE = 10;
    /**
     * Caps the recommended article rows at 3.
     */
    private final static int MORE_RECOMMEND_MAX_SIZE = 3;
    /**
     * Used both to pick the first top picture and as the last argument of the recommend label
     * item.
     */
    private static final int START_INDEX = 0;

    /**
     * Returns null when the bean or its data is missing. The content list holds, in order: HTML
     * rows, goods rows (only if the HTML had no goods), the share row, then the recommended label
     * and up to 3 recommended rows.
     */
    public final VPickDetailData parseDetail(VPickDetailBean vPickDetailBean) {
        if (vPickDetailBean == null) {
            p1.f(TAG, "VPick data is null");
            return null;
        }
        VPickDetailBean.DataBean dataBean = vPickDetailBean.getData();
        if (dataBean == null) {
            return null;
        }
        int index = START_INDEX;
        // The HTML parser receives the article id before parsing. Its image list and goods state
        // are read only after parseHtml has run.
        VPickDetailHtmlTagParser vPickDetailHtmlTagParser = new VPickDetailHtmlTagParser(f_2.c());
        mArticleId = String.valueOf(dataBean.getId());
        vPickDetailHtmlTagParser.setArticleId(mArticleId);
        String accountName = dataBean.getAccountName();
        String accountHeadPic = dataBean.getAccountHeadPicture();
        List<String> listTopPic = dataBean.getTopPictures();
        String firstTopPic = null;
        // Only the first top picture is used; it stays null when the list is missing or empty.
        if (listTopPic != null && listTopPic.size() > 0) {
            firstTopPic = listTopPic.get(index);
        }
        String title = dataBean.getTitle();
        String htmlString = dataBean.getContent();
        mContentDataList = vPickDetailHtmlTagParser.parseHtml(htmlString);
        ArrayList<ImageData> imageDataList = vPickDetailHtmlTagParser.getImageList();
        // The content list is passed by reference, so the goods, share and recommended rows added
        // below still land in this model.
        VPickDetailData pickDetailData = new VPickDetailData(
                mArticleId, title, accountName, accountHeadPic, mContentDataList, firstTopPic);
        pickDetailData.setImageList(imageDataList);
        pickDetailData.setTopVideo(dataBean.getTopVideo());
        pickDetailData.setTopVideoPic(dataBean.getTopVideoPic());
        pickDetailData.setArticleType(dataBean.getArticleType());
        String shareTitle = dataBean.getShareTitle();
        String sharePic = dataBean.getSharePicture();
        String shareDesc = dataBean.getShareDesc();
        String shareLink = dataBean.getShareLink();
        pickDetailData.setShareDesc(shareDesc);
        pickDetailData.setShareLink(shareLink);
        pickDetailData.setSharePicture(sharePic);
        pickDetailData.setShareTitle(shareTitle);
        // Goods from the response list are added only when the HTML produced none, so an article
        // never gets both sets. Example: 12 goods entries give 10 rows with inner positions 0 to
        // 9. Only position 0 is flagged as the big item and remembered as the lead goods.
        if (!vPickDetailHtmlTagParser.isHasGoods()) {
            List<VPickDetailBean.DataBean.GoodsListBean> goodsListBeans = dataBean.getGoodsList();
            if (goodsListBeans != null && goodsListBeans.size() > 0) {
                int minSize = Math.min(RELATION_GOODS_MIX_SIZE, goodsListBeans.size());
                for (int i = 0; i < minSize; i++) {
                    VPickDetailBean.DataBean.GoodsListBean goodsListBean = goodsListBeans.get(i);
                    String goodsId = String.valueOf(goodsListBean.getSkuId());
                    String goodsName = goodsListBean.getSkuName();
                    String goodsPicture = goodsListBean.getSkuPic();
                    String goodsDesc = goodsListBean.getBrief();
                    String priceRang = goodsListBean.getPrice();
                    String jumpUrl = goodsListBean.getUrl();
                    boolean isFirstBigItem = i == 0 ? true : false;
                    ArticleGoodsData articleGoodsData = new ArticleGoodsData(goodsId, goodsName, goodsPicture,
                            goodsDesc, priceRang, jumpUrl, isFirstBigItem);
                    articleGoodsData.setItemViewType(804);
                    articleGoodsData.setArticleId(mArticleId);
                    articleGoodsData.setInnerPosition(i);
                    if (i == 0) {
                        mArticleGoodsData = articleGoodsData;
                    }
                    mContentDataList.add(articleGoodsData);
                }
            }
        } else {
            mArticleGoodsData = vPickDetailHtmlTagParser.getArticleGoodsData();
        }
        // A separate model carrying only share fields acts as the share row inside the content
        // list.
        VPickDetailData shareData = new VPickDetailData(
                mArticleId, shareTitle, shareDesc, sharePic, shareLink);
        shareData.setItemViewType(807);
        if (mContentDataList != null) {
            mContentDataList.add(shareData);
            // Stores the list size after the share row is added. With 5 rows before it, the share
            // row sits at index 5 and the stored value is 6.
            pickDetailData.setSharePositon(mContentDataList.size());
        }
        List<VPickDetailBean.DataBean.MoreRecommendedListBean> moreRecommendedListBeans =
                dataBean.getMoreRecommendedList();
        if (moreRecommendedListBeans != null && moreRecommendedListBeans.size() > 0) {
            SettingPreferences.getInstance();
            // The label row is added before the loop, so it is present even if every recommended
            // entry then fails.
            String title1 = BaseApplication.getApp().getString(R.string.space_vpick_detail_recommended);
            RecommendLabelItem recommendLabelItem = new RecommendLabelItem(
                    title1, 805, START_INDEX);
            mContentDataList.add(recommendLabelItem);
            int minSize = Math.min(MORE_RECOMMEND_MAX_SIZE, moreRecommendedListBeans.size());
            for (int i = 0; i < minSize; i++) {
                // Each entry is parsed inside its own try, so a failure such as a non-numeric
                // article type skips only that entry. The last-position flag goes by loop index,
                // so if the last entry fails, no added row carries that flag.
                try {
                    VPickDetailBean.DataBean.MoreRecommendedListBean moreRecommendedListBean =
                            moreRecommendedListBeans.get(i);
                    String articleTitle = moreRecommendedListBean.getContentTitle();
                    String id = moreRecommendedListBean.getArticleId();
                    String coverPic = moreRecommendedListBean.getPicture();
                    String jumpUrl = moreRecommendedListBean.getArticleLink();
                    int articleType = Integer.parseInt(moreRecommendedListBean.getArticleType());
                    MoreRecommendedData moreRecommendedData = new MoreRecommendedData(
                            articleTitle, id, coverPic, jumpUrl, articleType);
                    moreRecommendedData.setItemViewType(806);
                    // setId receives the current article's id, while the recommended article's own
                    // id was passed to the constructor.
                    moreRecommendedData.setId(mArticleId);
                    moreRecommendedData.setReadNums(moreRecommendedListBean.getReadNums());
                    moreRecommendedData.setSummary(moreRecommendedListBean.getSummary());
                    moreRecommendedData.setTraceId(moreRecommendedListBean.getTraceId());
                    moreRecommendedData.setReqId(moreRecommendedListBean.getReqId());
                    if (i == minSize - 1) {
                        moreRecommendedData.setIsLastPosition(true);
                    }
                    moreRecommendedData.setInnerPosition(i);
                    moreRecommendedData.setAbId(moreRecommendedListBean.getAbId());
                    moreRecommendedData.setRecallSource(moreRecommendedListBean.getRecallSource());
                    mContentDataList.add(moreRecommendedData);
                } catch (Exception e) {
                    p1.g(TAG, "ex", e);
                }
            }
        }
        return pickDetailData;
    }

    /**
     * Returns the lead goods item from the last parseDetail call that set it: either the first
     * response goods row or whatever the HTML parser reports. It is null before any such call.
     */
    public final ArticleGoodsData getArticleGoodsData() {
        return mArticleGoodsData;
    }
}
