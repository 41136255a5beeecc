/*
 * Loads an order's review form from the comment service, merges it with locally saved drafts, and
 * publishes the outcome through LiveData for the screen to observe. queryCommentList2 records any
 * incoming sku score and forwards the remaining page parameters plus orderNo. On a usable response
 * it hands the data to buildCommentList, which turns the order-wide dimensions and the goods into
 * CommentItem rows, restoring grades, images, text, tags and anonymity from CommentDraftManager.
 * saveDraft2 is static and writes the current form back into three JSON preference entries,
 * merging it with what is already stored. commitComment validates every row, packs the rows into
 * two JSON string parameters and posts them once; canCommit blocks a second post until something
 * reopens it.
 */
package com.vivo.space.shop.comment;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ToastUtils;
import com.vivo.space.shop.R;
import com.vivo.space.shop.comment.model.CommentOrderStateBean;
import com.vivo.space.shop.comment.model.CommentOrderStateBean.GoodsItemStateBean;
import com.vivo.space.shop.comment.net.CommentService;
import com.vivo.space.shop.comment.uibean.CommentImageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import collection.CollectionUtils;
import netmodel.CommentContent;
import netmodel.CommentResponse;
import netmodel.CommentResponse.CommentData;
import netmodel.CommentTagOption;
import network.ResponseCallback;
import network.RetrofitClient;
import retrofit2.Call;
import retrofit2.Response;
import app.space.ui.ShopPreferences;
import commentbean.CommentGrade;
import uimodel.CommentItem;
import uimodel.CommentItem.CommentTag;
import uimodel.CommentListResult;
import uimodel.CommitResult;
import uimodel.TagInfo;
import uimodel.UiState;

public class CommentGoodsViewModel extends ViewModel {

    /**
     * Disposed in onCleared when the ViewModel is discarded.
     */
    io.reactivex.disposables.a_2 compositeDisposable = new io.reactivex.disposables.a_2();

    /**
     * Gate against double submission. commitComment clears it when it sends a request, and sets it
     * again only on its null-argument path; enableCommit is the other way to reopen it.
     */
    private boolean canCommit = true;

    /**
     * Sku and score taken from the page parameters; 0 in either one means no preset score, and
     * buildCommentList then skips the preset step. The values persist across queries unless a new
     * pair is parsed or parsing fails.
     */
    private long remarkSkuId = 0L;
    private int remarkScore = 0;

    /**
     * Receives one CommentListResult per query: code 0 with rows on success, otherwise an empty
     * result whose code depends on which callback path ran.
     */
    private MutableLiveData<CommentListResult> commentList = new MutableLiveData<>();
    /**
     * No method in this class sets it; code elsewhere in the package can reach it through
     * commitStatusOf.
     */
    private MutableLiveData<CommitResult> commitStatus = new MutableLiveData<>();

    /**
     * Like commitStatus, it is never set in this class and is reachable through uiStateOf.
     */
    private MutableLiveData<UiState> uiState = new MutableLiveData<>();

    // 供同包内的回调访问私有状态
    static MutableLiveData<CommentListResult> commentListOf(CommentGoodsViewModel model) {
        return model.commentList;
    }

    static MutableLiveData<CommitResult> commitStatusOf(CommentGoodsViewModel model) {
        return model.commitStatus;
    }

    static MutableLiveData<UiState> uiStateOf(CommentGoodsViewModel model) {
        return model.uiState;
    }

    /**
     * Reopens the gate that commitComment closes. Until it is called, every commitComment after a
     * sent request only shows the hold-on toast.
     */
    static void enableCommit(CommentGoodsViewModel model) {
        model.canCommit = true;
    }

    /**
     * Returns the holder itself, so observers and package-level writers share the same instance.
     */
    public final MutableLiveData<CommentListResult> getCommentList() {
        return commentList;
    }

    public final MutableLiveData<CommitResult> getCommitStatus() {
        return commitStatus;
    }

    public final MutableLiveData<UiState> getUiState() {
        return uiState;
    }

    /**
     * 查询商品列表接口
     *
     * @param order 订单号
     * @param urlParams 页面参数
     */
    public final void queryCommentList2(String order, HashMap<String, String> urlParams) {
        LogUtils.d("CommentGoodsViewModel", "queryCommentList() order=" + order + ",urlParam=" + urlParams);
        // Both keys must be present and non-empty to change the preset. A parse failure in either
        // one clears both to 0, even if the sku already parsed: remarkSkuId=123 with
        // remarkScore=abc leaves 0 and 0.
        if (urlParams != null) {
            String comeSkuId = urlParams.get("remarkSkuId");
            String comeScore = urlParams.get("remarkScore");
            if (!TextUtils.isEmpty(comeSkuId) && !TextUtils.isEmpty(comeScore)) {
                try {
                    remarkSkuId = Long.parseLong(comeSkuId);
                    remarkScore = Integer.parseInt(comeScore);
                } catch (NumberFormatException e) {
                    remarkSkuId = 0;
                    remarkScore = 0;
                }
            }
        }

        HashMap<String, String> params = androidx.concurrent.futures.a_2.d(
                "source", "APP"
        );
        // Copies every page parameter except the two preset keys, which are used locally and never
        // sent to the service.
        if (urlParams != null) {
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                String key = entry.getKey();
                if ("remarkSkuId".equals(key) || "remarkScore".equals(key)) {
                    continue;
                }
                params.put(key, entry.getValue());
            }
        }
        // 强制覆盖orderNo参数
        params.put("orderNo", order);
        // The request is asynchronous, and each callback path publishes a single CommentListResult
        // to commentList, so observers get one result per query.
        RetrofitClient.getRetrofit().create(CommentService.class)
                .commentInfo(params)
                .enqueue(new ResponseCallback<CommentResponse>() {
                    @Override
                    public final void onSuccess(Call<CommentResponse> call, Response<CommentResponse> response) {
                        // Starts as the code-2 result and is replaced only if every check below
                        // passes. The do-while(false) lets a null response, body, data or
                        // dimension list, or an empty goods list, break out and publish code 2
                        // unchanged.
                        CommentListResult commentListResult = new CommentListResult(2);
                        do {
                            if (response == null) {
                                break;
                            }
                            if (response.body() == null) {
                                break;
                            }
                            if (response.body().getData() == null) {
                                break;
                            }
                            CommentData data = response.body().getData();
                            if (data.getGradeDimensions() == null) {
                                break;
                            }
                            if (data.getGoodsList() == null) {
                                break;
                            }
                            if (data.getGoodsList().isEmpty()) {
                                break;
                            }
                            // Reached only with non-null dimensions and at least one goods item,
                            // which buildCommentList relies on when it reads the goods list size.
                            commentListResult = buildCommentList(data, order);
                        } while (false);

                        commentList.setValue(commentListResult);
                    }

                    @Override
                    public final void onFail(Response<CommentResponse> response, Throwable t) {
                        LogUtils.d("CommentGoodsViewModel", "queryCommentList() onFail response=" + response);
                        // Failure yields code 1, a bad token code 4 and a missing login code 3,
                        // all with no rows.
                        CommentListResult commentListResult = new CommentListResult(1);
                        commentList.setValue(commentListResult);
                    }

                    @Override
                    public final void dealWithBadToken() {
                        LogUtils.d("CommentGoodsViewModel", "queryCommentList() dealWithBadToken");
                        CommentListResult commentListResult = new CommentListResult(4);
                        commentList.setValue(commentListResult);
                    }

                    @Override
                    public final void dealWithNotLogin() {
                        LogUtils.d("CommentGoodsViewModel", "queryCommentList() dealWithNotLogin");
                        CommentListResult commentListResult = new CommentListResult(3);
                        commentList.setValue(commentListResult);
                    }

                });
    }

    /**
     * Works in four stages. First, order grades are built from the dimensions, with draft stars
     * laid over them. Second, one CommentItem is built per goods entry, seeded from the image,
     * content and state drafts and then from the preset sku score. Third, tag options are cleaned
     * against that entry's template names. Last, anonymity is spread across all rows. The result
     * carries code 0, the rows, and the dimensions whose id differs from the first one.
     */
    private CommentListResult buildCommentList(CommentData commentData, String order) {
        List<CommentData.CommentGoodsItem> goodsList = commentData.getGoodsList();
        int goodsSize = goodsList.size();
        ArrayList<CommentGrade> gradeList = new ArrayList<>();
        // 构建订单全局维度(一个或多个)
        if (!CollectionUtils.isEmpty(commentData.getGradeDimensions())) {
            for (int i = 0; i < commentData.getGradeDimensions().size(); i++) {
                CommentData.GradeDimension gradeDimension = commentData.getGradeDimensions().get(i);
                CommentGrade commentGrade = new CommentGrade();
                commentGrade.setDimensionName(gradeDimension.getDimensionName());
                commentGrade.setMaxStar(gradeDimension.getMaxStar());
                commentGrade.setDimensionId(gradeDimension.getDimensionId());
                // Every order grade carries the total goods count, for example 3 in a three-item
                // order.
                commentGrade.setGoodsCount(goodsSize);
                gradeList.add(commentGrade);
            }
        }
        // 订单中的评论条目数量是否是单商品
        boolean singleGoods = goodsList.size() == 1;
        // 多商品时, 收集维度ID与第一个维度不同的评价维度
        ArrayList<CommentGrade> differentGradeList = new ArrayList<>();
        // Collects each grade whose id differs from the first grade's id. With ids 10, 20, 30 the
        // list becomes 20, 30, and a later grade that reuses id 10 is left out. For a single item
        // the list stays empty.
        if (!singleGoods) {
            for (CommentGrade commentGrade : gradeList) {
                if (commentGrade.getDimensionId() != (gradeList.isEmpty() ? 0 : gradeList.get(0).getDimensionId())) {
                    differentGradeList.add(commentGrade);
                }
            }
        }
        // 读取当前订单的状态草稿, 包括订单全局评分
        CommentOrderStateBean commentOrderStateBean = CommentDraftManager.getInstance().getOrderState(order);
        ArrayList<CommentGrade> draftOrderGradeList = commentOrderStateBean != null ? commentOrderStateBean.getGradeList() : null;
        // Only the first draft grade with a matching id is used. A zero draft star leaves the
        // grade's star as it came, and a larger one is capped: draft 7 with maxStar 5 gives 5.
        if (draftOrderGradeList != null && !draftOrderGradeList.isEmpty()) {
            for (CommentGrade commentGrade : gradeList) {
                for (CommentGrade draftGrade : draftOrderGradeList) {
                    if (commentGrade.getDimensionId() == draftGrade.getDimensionId()) {
                        int star = draftGrade.getStar();
                        // 0 星不处理
                        if (star != 0) {
                            if (star > commentGrade.getMaxStar()) {
                                commentGrade.setStar(commentGrade.getMaxStar());
                            } else {
                                commentGrade.setStar(star);
                            }
                        }
                        break;
                    }
                }
            }
        }
        // The first order grade drives each row's own grade. With no dimension at all, the cap
        // falls back to 5 and the dimension id to 0.
        CommentGrade goodsGrade = !gradeList.isEmpty() ? gradeList.get(0) : null;
        int goodsGradeMaxStar = goodsGrade != null ? goodsGrade.getMaxStar() : 5;
        int goodsDimensionId = goodsGrade != null ? goodsGrade.getDimensionId() : 0;
        // 构建商品评论条目列表 (多个)
        ArrayList<CommentItem> itemList = new ArrayList<>();
        if (commentData.getGradeDimensions() != null) {
            List<CommentData.CommentGoodsItem> tempList = commentData.getGoodsList();
            // Content and image drafts are keyed by item key, the string form of each goods
            // entry's itemKey, and are not split per order. The state draft is looked up by order
            // number.
            HashMap<String, CommentContent> contentHashMap = CommentDraftManager.getInstance().getContentDraftMap();
            HashMap<String, List<CommentImageBean>> imageBeanMap = CommentDraftManager.getInstance().getImageDraftMap();
            CommentOrderStateBean draftState = CommentDraftManager.getInstance().getOrderState(order);
            if (tempList != null) {
                // listSize equals goodsSize; it is stored as the goods count on every row and on
                // every row grade.
                int listSize = tempList.size();
                for (int i = 0; i < listSize; i++) {

                    //所有评论的基础内容
                    CommentItem commentItem = new CommentItem();
                    CommentData.CommentGoodsItem temp = tempList.get(i);
                    commentItem.setGoodsName(temp.getGoodsName());
                    commentItem.setGoodsImage(temp.getGoodsImage());
                    commentItem.setSkuId(temp.getSkuId());
                    commentItem.setSpuId(temp.getSpuId());
                    commentItem.setGoodsSpec(temp.getGoodsSpec());
                    commentItem.setGoodsPrice(temp.getGoodsPrice());
                    commentItem.setItemKey(String.valueOf(temp.getItemKey()));
                    commentItem.setGoodsCount(listSize);
                    // An image draft is used only if the map holds a non-null list for this key.
                    // Only beans of types 1 to 4 are kept, and if none remain the row falls back
                    // to the two default entries from createDefaultImages, the same as having no
                    // draft.
                    if(imageBeanMap != null && imageBeanMap.get(commentItem.getItemKey()) != null) {
                        //有图片草稿时, 只保留有效类型的图片项, 为空时使用默认的添加项
                        List<CommentImageBean> list = imageBeanMap.get(commentItem.getItemKey());
                        if (list == null || list.isEmpty()) {
                            list = new ArrayList<>();
                        } else {
                            ArrayList<CommentImageBean> has = new ArrayList<>();
                            for (CommentImageBean imageBean: list) {
                                if (imageBean != null && (imageBean.getType() == 1 || imageBean.getType() == 2 ||
                                        imageBean.getType() == 3 || imageBean.getType() == 4)) {
                                    has.add(imageBean);
                                }
                            }
                            list = has;
                        }
                        if (!list.isEmpty()) {
                            commentItem.setImageList(list);
                        } else {
                            commentItem.setImageList(createDefaultImages());
                        }
                    } else {
                        commentItem.setImageList(createDefaultImages());
                    }
                    // 本地包装[第一个评论模版] 和 [可能存在的多个其他评论模版评分]
                    ArrayList<CommentGrade> commentItemGradeList = new ArrayList<>();
                    if (!gradeList.isEmpty()) {
                        CommentGrade nowItemGrade = new CommentGrade();
                        nowItemGrade.setDimensionName(gradeList.get(0).getDimensionName());
                        nowItemGrade.setDimensionId(gradeList.get(0).getDimensionId());
                        nowItemGrade.setMaxStar(gradeList.get(0).getMaxStar());
                        nowItemGrade.setStar(gradeList.get(0).getStar());
                        nowItemGrade.setGoodsCount(listSize);
                        commentItemGradeList.add(nowItemGrade);
                        // In a multi-item order a row keeps only the first dimension. In a
                        // single-item order the row carries all dimensions, and extractGradeList
                        // later splits the extra ones back out.
                        if (singleGoods) {
                            // 单商品时追加其他评价维度, 评分沿用订单全局维度
                            for (int ii = 1; ii < gradeList.size(); ii++) {
                                CommentGrade orderGrade = new CommentGrade();
                                orderGrade.setDimensionName(gradeList.get(ii).getDimensionName());
                                orderGrade.setDimensionId(gradeList.get(ii).getDimensionId());
                                orderGrade.setMaxStar(gradeList.get(ii).getMaxStar());
                                orderGrade.setStar(gradeList.get(ii).getStar());
                                orderGrade.setGoodsCount(listSize);
                                commentItemGradeList.add(orderGrade);
                            }
                        }
                    }
                    commentItem.setGradeList(commentItemGradeList);
                    // 本地包装单个评论条目第一个评论模版评分
                    CommentGrade itemGrade = commentItemGradeList.isEmpty() ? null : commentItemGradeList.get(0);
                    // 构建评论内容
                    if (contentHashMap != null && contentHashMap.get(commentItem.getItemKey()) != null) {
                        // The restored content is the object held in the draft map. Its tag
                        // options are marked as not changed.
                        commentItem.setContent(contentHashMap.get(commentItem.getItemKey()));
                        if (commentItem.getContent() != null && commentItem.getContent().getTagOptions() != null) {
                            for (CommentTagOption tagOption : commentItem.getContent().getTagOptions()) {
                                tagOption.setChanged(false);
                            }
                        }
                    }

                    // Per-item state comes only from this order's state draft, keyed by item key.
                    GoodsItemStateBean itemState = (draftState != null && draftState.getItemStateMap() != null) ? draftState.getItemStateMap().get(commentItem.getItemKey()) : null;
                    if (itemState != null) {
                        // A draft can only switch anonymity on; it never clears it.
                        if (itemState.isAnonymity()) {
                            commentItem.setAnonymity(true);
                        }
                    }
                    // 评价维度和订单匹配说明, 匹配成功或者评价维度为0都有效
                    if (itemState != null && itemGrade != null) {
                        // The draft star applies only when it is non-zero and was saved either for
                        // the same first dimension or without one (id 0). It is capped at
                        // goodsGradeMaxStar, so a draft of 6 with cap 5 gives 5. The first tag
                        // option is then marked 1 for a star of 1 or 2, and 0 otherwise, including
                        // when no star is set.
                        int draftItemGradeStar = itemState.getGoodsGradeStar();
                        if ((itemState.getGoodsDimensionId() == 0 || itemState.getGoodsDimensionId() == goodsDimensionId) && draftItemGradeStar != 0) {
                            if (draftItemGradeStar > goodsGradeMaxStar) {
                                itemGrade.setStar(goodsGradeMaxStar);
                            } else {
                                itemGrade.setStar(draftItemGradeStar);
                            }
                        }
                        if (commentItem.getContent() != null && commentItem.getContent().getTagOptions() != null && !commentItem.getContent().getTagOptions().isEmpty()) {
                            commentItem.getContent().getTagOptions().get(0).setMarkType(itemGrade.getStar() != 0 && itemGrade.getStar() < 3 ? 1 : 0);
                        }
                        commentItem.setGradeLinked(itemState.isGradeLinked());
                    }
                    //外部传入了评分且 skuId 与当前商品一致时, 以传入分值设置该商品评分,
                    //草稿分值较低时另行记录草稿中的分值
                    int draftItemGradeStar = ((itemState != null) && (itemState.getGoodsDimensionId() == 0 || itemState.getGoodsDimensionId() == goodsDimensionId) && itemState.getGoodsGradeStar() != 0) ? itemGrade.getStar() : 0;

                    // draftItemGradeStar holds the star just restored from a usable draft, else 0.
                    // The preset applies only to the row whose sku equals remarkSkuId and
                    // overrides any draft star, capped at the first dimension's max: remarkScore 8
                    // with max 5 gives realStar 5.
                    if (remarkSkuId != 0 && remarkScore != 0 && itemGrade != null) {
                        if (remarkSkuId == temp.getSkuId()) {
                            int realStar = Math.min(remarkScore, goodsGradeMaxStar);
                            itemGrade.setStar(realStar);

                            // The kept draft value never exceeds realStar. A draft of 2 against
                            // realStar 5 stays 2, so starReduced is true; a draft of 5 against
                            // realStar 4 becomes 4, so starReduced is false. With no usable draft
                            // the value is 0, so starReduced is true whenever realStar is
                            // positive.
                            if (draftItemGradeStar > 0) {
                                if (draftItemGradeStar >= realStar) {
                                    draftItemGradeStar = realStar;
                                }
                            } else {
                                draftItemGradeStar = 0;
                            }
                            commentItem.setStarReduced(draftItemGradeStar < realStar);

                            // Replaces the mark set from the draft: 1 for realStar 1 or 2,
                            // otherwise 0.
                            int isNega = realStar != 0 && realStar < 3
                                    ? 1 : 0;
                            if (commentItem.getContent() != null && commentItem.getContent().getTagOptions() != null && !commentItem.getContent().getTagOptions().isEmpty()) {
                                commentItem.getContent().getTagOptions().get(0).setMarkType(isNega);
                            }

                            // 每个模版评论打分，不低于3星时，分值需要同步
                            if (singleGoods && realStar >= 3) {
                                // In a single-item row, each extra dimension ends at the smallest
                                // of its current star, realStar and its own max. Current 5,
                                // realStar 4, max 5 gives 4, while a current 3 stays 3. The first
                                // setStar is overwritten by the second, so only that minimum
                                // remains. Below 3 stars nothing is synced.
                                ArrayList<CommentGrade> templateStarList = commentItem.getGradeList();
                                if (templateStarList != null) {
                                    // 单商品时，除了默认模版，其他模版同步分值
                                    for (int o = 1; o < templateStarList.size(); o++) {
                                        CommentGrade tempGrade = templateStarList.get(o);
                                        int curScore = tempGrade.getStar();
                                        int maxStar = Math.min(realStar, tempGrade.getMaxStar());
                                        tempGrade.setStar(maxStar);
                                        curScore = curScore >= maxStar ? maxStar : curScore;
                                        tempGrade.setStar(curScore);
                                    }
                                }
                            }
                            // A preset score unlinks the row's grades, overriding the linked flag
                            // restored from the draft.
                            commentItem.setGradeLinked(false);
                        }
                    }
                    // 多个评价条目时评分同步
                    if (!singleGoods) {
                        // Runs after the draft and preset steps, so every row in a multi-item
                        // order ends up linked whatever either of them set.
                        commentItem.setGradeLinked(true);
                    }
                    //构建下面的选项
                    List<String> templateNameList = temp.getTemplateNames();
                    ArrayList<CommentTag> tagList = new ArrayList<>();
                    if (templateNameList != null) {
                        int tagSize = templateNameList.size();
                        for (int ii = 0; ii < tagSize; ii++) {
                            CommentTag tag = new CommentTag();
                            // Template names get a full-width colon appended, so a tag option
                            // passes the cleanup below only if its stored name carries the same
                            // colon.
                            String name = templateNameList.get(ii) + "：";
                            tag.setName(name);
                            tagList.add(tag);
                        }
                    }
                    commentItem.setTagList(tagList);

                    // 名称不在模版列表中的标签选项需要清空
                    if (commentItem.getContent() != null && commentItem.getContent().getTagOptions() != null) {
                        // A named option that matches no template tag keeps its entry but loses
                        // its value. With no template names at all, every named option is cleared.
                        for (CommentTagOption commentTagOption : commentItem.getContent().getTagOptions()) {
                            // 没有名字的标签选项不处理
                            if (TextUtils.isEmpty(commentTagOption.getName())) {
                                continue;
                            }
                            boolean deliverMatch = false;
                            if (!tagList.isEmpty()) {
                                for (CommentTag commentTag : tagList) {
                                    if (TextUtils.equals(commentTagOption.getName(), commentTag.getName())) {
                                        deliverMatch = true;
                                        break;
                                    }
                                }
                            }
                            if (!deliverMatch) {
                                commentTagOption.setOptionValue(null);
                            }
                        }
                    }

                    // convertTagInfo never returns null, so both tag infos are always set. The
                    // order-level tag source and notices are repeated on every row.
                    TagInfo comentTagInfoRaw = convertTagInfo(temp.getTagSource());
                    commentItem.setGoodsTagInfo(comentTagInfoRaw);
                    TagInfo orderTagInfoRaw = convertTagInfo(commentData.getOrderTagSource());
                    commentItem.setOrderTagInfo(orderTagInfoRaw);
                    commentItem.setCommentHint(temp.getCommentHint());
                    commentItem.setRewardText(temp.getRewardText());
                    commentItem.setOrderNotice(commentData.getOrderNotice());
                    commentItem.setOrderRewardNotice(commentData.getOrderRewardNotice());
                    itemList.add(commentItem);
                }
            }
        }
        // If any row is anonymous, every row becomes anonymous, so anonymity acts as one setting
        // for the whole order.
        for (CommentItem item : itemList) {
            if (item.isAnonymity()) {
                for (CommentItem item1 : itemList) {
                    item1.setAnonymity(true);
                }
                break;
            }
        }
        CommentListResult result = new CommentListResult(0);
        result.setItemList(itemList);
        result.setDifferentGradeList(differentGradeList);
        return result;
    }

    /**
     * 创建默认图片列表
     * @return 默认图片列表
     */
    private static ArrayList createDefaultImages() {
        // Builds two placeholder beans, type 3 and then type 1, with no ids or urls.
        // commitComment's empty-content check looks for exactly this two-entry shape.
        ArrayList<CommentImageBean> list1 = new ArrayList<>();
        CommentImageBean bean1 = new CommentImageBean();
        bean1.setImageId(null);
        bean1.setType(3);
        bean1.setStatPos(1073741823);
        list1.add(bean1);
        CommentImageBean bean2 = new CommentImageBean();
        bean2.setImageId(null);
        bean2.setType(1);
        bean2.setVideoUrl(null);
        bean2.setImageUrl(null);
        bean2.setStatPos(Integer.MAX_VALUE);
        list1.add(bean2);
        return list1;
    }

    /**
     * 将接口返回的标签数据转换为展示用的标签信息
     * @param tagSource 接口返回的标签数据
     * @return 展示用的标签信息
     */
    private static TagInfo convertTagInfo(CommentData.TagSource tagSource) {
        // Returns an empty TagInfo rather than null for a null source, so callers need no null
        // check.
        TagInfo commentTagInfoRaw = new TagInfo();
        if (tagSource != null) {
            commentTagInfoRaw.setGroupId(tagSource.getGroupId());
            commentTagInfoRaw.setFieldName(tagSource.getFieldName());
            commentTagInfoRaw.setRequired(tagSource.getRequired());
            commentTagInfoRaw.setTagOptions(tagSource.getTagOptions());
            commentTagInfoRaw.setGroupTitle(tagSource.getGroupTitle());
            commentTagInfoRaw.setMaxSelectCount(tagSource.getMaxSelectCount());
            commentTagInfoRaw.setMinSelectCount(tagSource.getMinSelectCount());
        }
        return commentTagInfoRaw;
    }

    /**
     * 提取全局评价手动修改项目
     * @param goodsList 评论项
     * @param gradeList 全局评分项
     * @return 需要提交的内容
     */
    private static ArrayList<CommentGrade> extractGradeList(ArrayList<CommentItem> goodsList, ArrayList<CommentGrade> gradeList) {
        // For a single row with more than one grade, returns that row's grades from index 1 on, as
        // the same objects rather than copies. Every other case returns gradeList itself, which
        // may be null. Example: row grades with ids 1, 2, 3 give those with ids 2 and 3.
        ArrayList<CommentGrade> commitGradeList = gradeList;
        // 单商品时, 取该条目评分列表中第一个之后的评价维度
        if (goodsList != null && goodsList.size() == 1) {
            if (goodsList.get(0).getGradeList() != null && goodsList.get(0).getGradeList().size() > 1) {
                commitGradeList = new ArrayList<>();
                for (int ii = 1; ii < goodsList.get(0).getGradeList().size(); ii++) {
                    commitGradeList.add(goodsList.get(0).getGradeList().get(ii));
                }
            }
        }
        return commitGradeList;
    }

    /**
     * Merges the current form into the stored drafts. Contents and images are keyed by item key,
     * and the per-order state holds each row's first grade, linked flag and anonymity plus the
     * order grades. Each of the three maps is written as Gson JSON under its own preference key,
     * and an empty map is stored as an empty string. goodsList is iterated directly, so it must
     * not be null.
     */
    public static void saveDraft2(ArrayList<CommentItem> goodsList, ArrayList<CommentGrade> gradeList, String orderNo) {
        ArrayList<CommentGrade> commitGradeList = extractGradeList(goodsList, gradeList);
        HashMap<String, CommentContent> mergedContents = new HashMap<>();
        HashMap<String, List<CommentImageBean>> mergedImages = new HashMap<>();
        HashMap<String, GoodsItemStateBean> mergedItemStates = new HashMap<>();
        for (CommentItem item: goodsList) {
            // 构建评论内容
            CommentContent commentContent = item.getContent();
            // Only content with at least one tag option is saved. Resetting the selected flags
            // changes the row's own content object before it is stored.
            if (commentContent != null && !CollectionUtils.isEmpty(commentContent.getTagOptions())) {
                // 保存前重置标签选项状态
                for (CommentTagOption commentTagOption : commentContent.getTagOptions()) {
                    commentTagOption.setSelected(false);
                }
                mergedContents.put(item.getItemKey(), item.getContent());
            }
            // 构建图片列表
            List<CommentImageBean> imageList = item.getImageList();
            // An empty or null image list leaves any earlier image draft for that key in place,
            // because entries are only ever added or replaced.
            if (!CollectionUtils.isEmpty(imageList)) {
                mergedImages.put(item.getItemKey(), imageList);
            }
            // 构建评论商品条目状态
            GoodsItemStateBean itemState = new GoodsItemStateBean();
            // 取第一个评分维度
            CommentGrade commentGrade = item.getGradeList() != null && !item.getGradeList().isEmpty() ? item.getGradeList().get(0) : null;
            // A row without grades still gets a state entry, with its star and dimension id left
            // at the bean's defaults.
            if (commentGrade != null) {
                itemState.setGoodsGradeStar(commentGrade.getStar());
                itemState.setGoodsDimensionId(commentGrade.getDimensionId());
            }
            itemState.setGradeLinked(item.isGradeLinked());
            itemState.setAnonymity(item.isAnonymity());
            mergedItemStates.put(item.getItemKey(), itemState);
        }
        // 保存内容草稿
        HashMap<String, CommentContent> existingContents = CommentDraftManager.getInstance().getContentDraftMap();
        if (existingContents == null) {
            existingContents = new HashMap<>();
        }
        // Drafts stored under other keys survive; keys present in this form are replaced by the
        // new content.
        if (!mergedContents.isEmpty()) {
            existingContents.putAll(mergedContents);
        }
        if (!existingContents.isEmpty()) {
            // If serialisation throws, the error is logged and the previously stored preference
            // value stays as it was.
            try {
                String jsonString = new Gson().toJson(existingContents);
                ShopPreferences.getInstance().putString("com.vivo.space.spkey.MAP_COMMIT_DRAFT", jsonString);
            } catch (Exception e) {
                LogUtils.e("CommentDraftManager", "saveDraft() mergedDrafts error=", e);
            }
        } else {
            ShopPreferences.getInstance().putString("com.vivo.space.spkey.MAP_COMMIT_DRAFT", "");
        }

        // 保存图片草稿
        HashMap<String, List<CommentImageBean>> existingImages = CommentDraftManager.getImageDraftMap();
        if (existingImages == null) {
            existingImages = new HashMap<>();
        }
        if (!mergedImages.isEmpty()) {
            existingImages.putAll(mergedImages);
        }
        if (!existingImages.isEmpty()) {
            try {
                String jsonString = new Gson().toJson(existingImages);
                ShopPreferences.getInstance().putString("com.vivo.space.spkey.MAP_IMAGE_COMMIT_DRAFT", jsonString);
            } catch (Exception e) {
                LogUtils.e("CommentDraftManager", "saveDraft() mergedImageDrafts error=", e);
            }
        } else {
            ShopPreferences.getInstance().putString("com.vivo.space.spkey.MAP_IMAGE_COMMIT_DRAFT", "");
        }

        // 保存状态草稿
        HashMap<String, CommentOrderStateBean> existingStates = CommentDraftManager.getStateDraftMap();
        if (existingStates == null) {
            existingStates = new HashMap<>();
        }
        // The state draft changes only when there is at least one row and a non-empty order
        // number; otherwise the existing map is written back as it was.
        if (!mergedItemStates.isEmpty() && !TextUtils.isEmpty(orderNo)) {
            CommentOrderStateBean commentOrderStateBean = existingStates.get(orderNo);
            if (commentOrderStateBean == null) {
                commentOrderStateBean = new CommentOrderStateBean();
            }
            HashMap<String, GoodsItemStateBean> itemStateBeanHashMap = commentOrderStateBean.getItemStateMap();
            if (itemStateBeanHashMap == null) {
                itemStateBeanHashMap = new HashMap<>();
            }
            itemStateBeanHashMap.putAll(mergedItemStates);
            commentOrderStateBean.setItemStateMap(itemStateBeanHashMap);

            // An empty extracted grade list keeps the previously saved order grades instead of
            // clearing them; when there are grades, a new list holding them is stored.
            if (commitGradeList != null && !commitGradeList.isEmpty()) {
                ArrayList<CommentGrade> currentGradeList = new ArrayList<>(commitGradeList);
                commentOrderStateBean.setGradeList(currentGradeList);
            }
            existingStates.put(orderNo, commentOrderStateBean);
        }
        if (!existingStates.isEmpty()) {
            try {
                String jsonString = new Gson().toJson(existingStates);
                ShopPreferences.getInstance().putString("com.vivo.space.spkey.MAP_COMMIT_STATE_DRAFT", jsonString);
            } catch (Exception e) {
                LogUtils.e("CommentDraftManager", "saveDraft() mergedStateDrafts error=", e);
            }
        } else {
            ShopPreferences.getInstance().putString("com.vivo.space.spkey.MAP_COMMIT_STATE_DRAFT", "");
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: missing arguments, a
     * row without grades or with a non-positive star, a non-positive order grade, a row with no
     * text and untouched default images, then text over 500. Only the missing-argument path sets
     * canCommit again.
     */
    public final void commitComment(CommentGoodsActivity activity, ArrayList<CommentItem> goodsList, ArrayList<CommentGrade> gradeList, String orderNo) {
        if (goodsList == null || gradeList == null || orderNo == null) {
            canCommit = true;
            ToastUtils.makeText(activity, R.string.vivoshop_commit_error, Toast.LENGTH_SHORT).show();
            LogUtils.i("CommentGoodsViewModel", "order = " + orderNo);
            return;
        }
        // 评分信息是否都填写的, 评分是否都是大于0的
        for (CommentItem commentItem : goodsList) {
            // 多个维度
            if (commentItem.getGradeList() == null || commentItem.getGradeList().isEmpty()) {
                ToastUtils.makeText(activity, R.string.vivoshop_commit_grade_complete, Toast.LENGTH_SHORT).show();
                return;
            }
            for (CommentGrade commentGrade : commentItem.getGradeList()) {
                if (commentGrade == null || commentGrade.getStar() <= 0) {
                    ToastUtils.makeText(activity, R.string.vivoshop_commit_grade_complete, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        for (CommentGrade grade : gradeList) {
            if (grade == null || grade.getStar() <= 0) {
                ToastUtils.makeText(activity, R.string.vivoshop_commit_grade_complete, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // 提交内容信息不能都不填写(文字,图片,视频), 提交评价内容不能超过500字符
        for (CommentItem commentItem : goodsList) {
            // A row counts as empty when its text length is 0 and its image list still has exactly
            // two entries, with no video url on the first and no image url on the second. Every
            // row must have non-null content and a non-null image list here.
            if (commentItem.getContent().getTextLength() == 0
                    && commentItem.getImageList().size() == 2
                    && TextUtils.isEmpty(commentItem.getImageList().get(0).getVideoUrl())
                    && TextUtils.isEmpty(commentItem.getImageList().get(1).getImageUrl())) {
                ToastUtils.makeText(activity, R.string.vivoshop_can_not_commit, Toast.LENGTH_SHORT).show();
                return;
            }
            if (commentItem.getContent().getTextLength() > 500) {
                ToastUtils.makeText(activity, R.string.vivoshop_commit_content_limit, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // 防止重复提交
        if (canCommit) {
            // Cleared before the request is built, so a second tap during the request reaches the
            // hold-on toast. CommitCallback is handed this ViewModel, the rows, the order number
            // and the request.
            canCommit = false;
            CommitRequest commitRequest = new CommitRequest(goodsList);
            HashMap<String, Object> params = new HashMap<>();
            JSONArray commentArray = new JSONArray();
            for (CommentItem item: goodsList) {
                try {
                    // If building one row's object throws, that row is logged and left out while
                    // the other rows are still sent.
                    JSONObject itemObject = new JSONObject();
                    itemObject.put("spuId", String.valueOf(item.getSpuId()));
                    itemObject.put("skuId", String.valueOf(item.getSkuId()));
                    itemObject.put("content", item.getContent().getText());
                    // scoreDimensionList
                    JSONArray scoreList = new JSONArray();
                    JSONObject score = new JSONObject();
                    // 评论条目的第一个评分维度
                    CommentGrade commentModelGradeFirst = item.getGradeList() != null && !item.getGradeList().isEmpty() ? item.getGradeList().get(0) : null;
                    // Only each row's first dimension goes into its scoreDimensionList; the order
                    // grades travel separately in deliveryAndServiceStr.
                    if (commentModelGradeFirst != null) {
                        score.put("dimensionId", commentModelGradeFirst.getDimensionId());
                        score.put("star", commentModelGradeFirst.getStar());
                        scoreList.put(score);
                    }
                    itemObject.put("scoreDimensionList", scoreList);
                    // imageIds
                    JSONArray imageIds = new JSONArray();
                    CommentImageBean videoImage = null;
                    // Every bean with a non-empty imageId is listed, the video included. The last
                    // type-2 bean with an id also becomes videoId.
                    for (CommentImageBean commentImageBean: item.getImageList()) {
                        if (commentImageBean != null
                                && !TextUtils.isEmpty(commentImageBean.getImageId())) {
                            if (commentImageBean.getType() == 2) {
                                videoImage = commentImageBean;
                            }
                            imageIds.put(commentImageBean.getImageId());
                        }
                    }
                    itemObject.put("imageIds", imageIds);
                    // videoId
                    if (videoImage != null && videoImage.getImageId() != null) {
                        itemObject.put("videoId", videoImage.getImageId());
                    }
                    itemObject.put("anonymous", item.isAnonymity());
                    commentArray.put(itemObject);
                } catch (Exception e) {
                    LogUtils.e("CommentGoodsViewModel", e.getMessage());
                }
            }
            // Both arrays are sent as JSON strings inside the form map, not as nested objects.
            params.put("commentCommodityVoStr", commentArray.toString());
            params.put("orderNo", orderNo);
            // 提交订单全局评分
            ArrayList<CommentGrade> commitGradeList = extractGradeList(goodsList, gradeList);
            // In a single-item order this sends the row's extra dimensions; otherwise it sends the
            // caller's gradeList as it is, which the earlier check guarantees is non-null.
            JSONArray deliverArray = new JSONArray();
            for (CommentGrade grade : commitGradeList) {
                try {
                    JSONObject gradeObject = new JSONObject();
                    gradeObject.put("dimensionId", grade.getDimensionId());
                    gradeObject.put("star", grade.getStar());
                    deliverArray.put(gradeObject);
                } catch (Exception e) {
                    LogUtils.e("CommentGoodsViewModel", e.getMessage());
                }
            }
            params.put("deliveryAndServiceStr", deliverArray.toString());
            RetrofitClient.getRetrofit()
                    .create(CommentService.class)
                    .postComment(params)
                    .enqueue(new CommitCallback(this, goodsList, orderNo, commitRequest));
        } else {
            ToastUtils.makeText(activity, R.string.vivoshop_commit_hold_on, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onCleared() {
        super.onCleared();
        LogUtils.d("CommentGoodsViewModel", "onCleared");
        // Runs once when the ViewModel is discarded; the container is disposed here.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
