/*
 * Loads the goods awaiting review for an order, merges them with drafts saved in preferences, and
 * hands the built ReviewDraft list and the extra score dimensions to the hosting
 * CommentGoodsActivity. It also serializes the filled drafts into the form fields of the submit
 * request. A load runs through loadCommentInfo, then onCommentInfoLoaded, then handleCommentInfo
 * and ends in showComments; a submit runs through commitComment and ends in onRemarkSubmitted.
 * Both requests react the same way to result codes 600 (start login) and 601 (register a login
 * callback). commitEnabled is the mutable state that stops overlapping submissions, and release()
 * disposes the composite and removes the login callback.
 */
package com.vivo.space.shop.comment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evmerel.account.base.listener.UnRegisterble;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.BasePresenter;
import com.vivo.space.shop.R;
import com.vivo.space.shop.comment.net.CommentService;

import app.model2.CommentContent;
import app.model2.CommentTag;
import app.model2.ReviewBase;
import app.model2.ReviewDraft;
import app.model2.ReviewListResponse;
import app.model2.RewardResponse;
import app.model2.ScoreInfo;
import app.model2.ScoreSummary;
import app.obveto.ObveToClients;
import app.space.ui.ShopPreferences;
import account2.LoginHelper;
import account2.UserInfoManager;
import shop.network2.BaseShopCallback;
import shop.network2.ShopRetrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CommentPageController extends BasePresenter<CommentGoodsActivity> {

    /**
     * Built in the constructor. OpenIdChecker reaches it through getCommentService for photo
     * uploads.
     */
    private CommentService commentService;
    /**
     * Used as the Context for toasts and as the activity argument of the login calls, while
     * hostActivity is null-checked before each UI update.
     */
    private CommentGoodsActivity activity;

    io.reactivex.disposables.a_2 compositeDisposable = new io.reactivex.disposables.a_2();

    /**
     * Handle returned by registerLoginCallback. It stays null until the first 601 result, and
     * removeListener receives it as it stands in both registerLoginListener and release.
     */
    private UnRegisterble unRegisterListener;

    //防止多次重复提交，点击提交之后，必须要等上一次提交成功或者失败才允许再次提交，主要防止重复提交！
    private boolean commitEnabled = true;

    /**
     * Builds its own Retrofit instance from the ObveToClients client and a Gson converter, and
     * creates the CommentService from it.
     */
    public CommentPageController(CommentGoodsActivity activityReference) {
        this.activity = activityReference;
        Retrofit retrofit = ShopRetrofit.retrofit;
        commentService = androidx.collection.e_2.b("https://shop.example/")
                .client(ObveToClients.newClientInsertingInterceptor())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(CommentService.class);
    }

    /**
     * Caller entries from pid are merged after the source entry, and orderNo is put last, so an
     * orderNo key inside pid is overwritten by the argument.
     */
    public final void loadCommentInfo(String orderNo, HashMap<String, String> pid) {
        HashMap<String, String> params = androidx.concurrent.futures.a_2.d("source", "APP");
        if (pid != null) {
            params.putAll(pid);
        }
        params.put("orderNo", orderNo);
        commentService
                .commentInfo(params)
                .enqueue(new BaseShopCallback<ReviewListResponse>() {

                    @Override
                    public void onSuccess(Call<ReviewListResponse> call, Response<ReviewListResponse> response) {
                        // The data is handed on only when data, commodities and a non-empty
                        // dimensions list are all present. For example, an empty dimensions list
                        // shows load state 2 instead.
                        if (response != null && response.body() != null && response.body().getData() != null
                                && response.body().getData().getCommodities() != null
                                && response.body().getData().getDimensions() != null
                                && response.body().getData().getDimensions().size() > 0) {
                            onCommentInfoLoaded(CommentPageController.this, response.body().getData());
                        } else {
                            if (hostActivity != null) {
                                ((CommentGoodsActivity) hostActivity).showLoadState(2);
                            }
                        }
                    }

                    // Network or server failure maps to load state 0.
                    @Override
                    public void onFailed(Response response, Throwable e) {
                        if (hostActivity != null) {
                            ((CommentGoodsActivity) hostActivity).showLoadState(0);
                        }
                    }

                    // The token report uses code 19 here, and the submit path uses 20. Login is
                    // started before the page switches to state 1.
                    @Override
                    public void onCode600() {
                        if (hostActivity != null) {
                            if (com.vivo.push.a0_2.a()) {
                                UserInfoManager.getInstance().reportInvalidToken(19);
                            }
                            LoginHelper.getInstance().startLogin(activity, "shop_page", activity, "");
                            ((CommentGoodsActivity) hostActivity).showLoadState(1);
                        }
                    }

                    // Unlike 600, no login screen is opened. A login callback is registered so
                    // that the page can react when login completes elsewhere.
                    @Override
                    public void onCode601() {
                        if (hostActivity != null) {
                            ((CommentGoodsActivity) hostActivity).showLoadState(1);
                            registerLoginListener(CommentPageController.this);
                        }
                    }
                });
    }

    /**
     * The first dimension supplies the product rating fields shared by every draft, and the
     * remaining dimensions become ScoreInfo rows. Example: dimensions [product id 1 max 5,
     * delivery id 2, service id 3] give each draft content "product", max score 5 and count 1, and
     * scoreInfos gets two rows with totals 2 and 3.
     */
    private void handleCommentInfo(ReviewListResponse.ReviewData value) {
        if (value.getDimensions() == null && hostActivity != null) {
            ((CommentGoodsActivity) hostActivity).showLoadState(2);
            return;
        }
        if (hostActivity != null) {
            CommentGoodsActivity activity = (CommentGoodsActivity) hostActivity;
            ArrayList<ReviewDraft> reviews = new ArrayList<>();
            String content = "";
            // These defaults apply only when dimensions is empty, which the loadCommentInfo path
            // has already ruled out.
            int maxScore = 5;
            int count = 0;
            if (value.getCommodities() != null) {
                if (value.getDimensions().size() > 0) {
                    ReviewListResponse.ReviewData.DimensionInfo dimensionsInfo = value.getDimensions().get(0);
                    content = dimensionsInfo.getDimensionName();
                    maxScore = dimensionsInfo.getStarMax();
                    count = dimensionsInfo.getDimensionId();
                }
                List<ReviewListResponse.ReviewData.CommodityInfo> commodityList = value.getCommodities();
                HashMap<String, CommentContent> commentDrafts = null;
                HashMap<String, List<ReviewBase.ReviewOption>> imageDraft = null;
                //拉取暂存的草稿，这里可能为空
                String imageCommentDraftDataJson = ShopPreferences.getInstance().getString("com.vivo.space.spkey.MAP_COMMIT_DRAFT", null);
                // A JSON parse failure sets the map to null, so saved text drafts are dropped
                // instead of breaking the page.
                if (imageCommentDraftDataJson != null) {
                    try {
                        commentDrafts = (HashMap<String, CommentContent>) new Gson().fromJson(imageCommentDraftDataJson, new TypeToken<HashMap<String, CommentContent>>() {
                        }.getType());
                    } catch (Exception e) {
                        commentDrafts = null;
                    }
                }
                String imageOptionDraftDataJson = ShopPreferences.getInstance().getString("com.vivo.space.spkey.MAP_IMAGE_COMMIT_DRAFT", null);
                // isEmpty also skips an empty stored string. Both draft maps are keyed by the
                // order item number, which becomes the draft title below.
                if (!TextUtils.isEmpty(imageOptionDraftDataJson)) {
                    try {
                        imageDraft = (HashMap<String, List<ReviewBase.ReviewOption>>) (new Gson().fromJson(imageOptionDraftDataJson, new TypeToken<HashMap<String, List<ReviewBase.ReviewOption>>>() {
                        }.getType()));
                    } catch (Exception e) {
                        imageDraft = null;
                    }
                }
                if (commodityList != null) {
                    int commodityListSize = commodityList.size();
                    for (int i = 0; i < commodityListSize; i++) {
                        ReviewDraft draft = new ReviewDraft();
                        ReviewListResponse.ReviewData.CommodityInfo commodityInfo = commodityList.get(i);
                        draft.setName(commodityInfo.getCommodityImgUrl());
                        draft.setDescription(commodityInfo.getCommodityName());
                        draft.setTimestamp(commodityInfo.getSkuId());
                        draft.setSequence(commodityInfo.getSpuId());
                        draft.setStartTime(commodityInfo.getLimitedEndTime());
                        draft.setEndTime(commodityInfo.getCurrentTime());
                        // The title carries the order item number as a string and is the lookup
                        // key into both draft maps.
                        draft.setTitle(String.valueOf(commodityInfo.getOrderItemNo()));
                        if (imageDraft != null && imageDraft.get(draft.getTitle()) != null) {
                            draft.setOptions(imageDraft.get(draft.getTitle()));
                        } else {
                            // Two placeholder options with null text: index 0 has score 3 and rank
                            // MAX_VALUE/2, index 1 has score 1 and rank MAX_VALUE. commitComment
                            // leaves null-text options out of imageIds and treats this exact
                            // two-option shape as "nothing added".
                            ArrayList<ReviewBase.ReviewOption> reviewOptionList = new ArrayList<>();
                            ReviewBase.ReviewOption reviewOptionBad = new ReviewBase.ReviewOption();
                            reviewOptionBad.setText(null);
                            reviewOptionBad.setScore(3);
                            reviewOptionBad.setRank(Integer.MAX_VALUE / 2);
                            reviewOptionList.add(reviewOptionBad);
                            ReviewBase.ReviewOption reviewOptionGood = new ReviewBase.ReviewOption();
                            reviewOptionGood.setText(null);
                            reviewOptionGood.setScore(1);
                            reviewOptionGood.setIconUrl(null);
                            reviewOptionGood.setImageUrl(null);
                            reviewOptionGood.setRank(Integer.MAX_VALUE);
                            reviewOptionList.add(reviewOptionGood);
                            draft.setOptions(reviewOptionList);
                        }
                        draft.setContent(content);
                        draft.setMaxScore2(maxScore);
                        // commitComment sends getMaxScore() as the star value of the product
                        // dimension.
                        draft.setMaxScore(maxScore);
                        draft.setCount(count);
                        if (commentDrafts != null && commentDrafts.get(draft.getTitle()) != null) {
                            CommentContent dd = commentDrafts.get(draft.getTitle());
                            draft.setCommentContent(dd);
                            if (draft.getCommentContent() != null && draft.getCommentContent().getContents() != null) {
                                // Restored tags are all unchecked, so a reloaded draft shows no
                                // tag as selected.
                                for (CommentTag c : draft.getCommentContent().getContents()) {
                                    c.setChecked(false);
                                }
                            }
                        }
                        List<String> commentTags = commodityInfo.getCommentTags();
                        ArrayList<ReviewDraft.CommentTagModel> commentTagModels = new ArrayList<>();
                        if (commentTags != null) {
                            int commentTagSize = commentTags.size();
                            for (int j = 0; j < commentTagSize; j++) {
                                ReviewDraft.CommentTagModel m = new ReviewDraft.CommentTagModel();
                                // A full-width colon is appended to each tag keyword.
                                m.setKeywords(commentTags.get(j) + "：");
                                commentTagModels.add(m);
                            }
                        }
                        draft.setTags(commentTagModels);
                        // The guide info is per commodity, while the common reward is the same for
                        // every draft. A null reward still yields an empty ScoreSummary.
                        draft.setLastScoreSummary(toAddressInfo(commodityInfo.getGuideInfo()));
                        draft.setScoreSummary(toAddressInfo(value.getCommonReward()));
                        draft.setLabel(commodityInfo.getCommentRule());
                        reviews.add(draft);
                    }
                }
            }
            ArrayList<ScoreInfo> scoreInfos = new ArrayList<>();
            if (value.getCommodities() != null) {
                // The loop starts at 1 because dimension 0 is already applied to each draft. The
                // bound is the size of the dimensions list, not of the commodities list.
                int commoditiesInfosSize = value.getDimensions().size();
                for (int j = 1; j < commoditiesInfosSize; j++) {
                    ReviewListResponse.ReviewData.DimensionInfo dimensionInfo = value.getDimensions().get(j);
                    ScoreInfo scoreInfo = new ScoreInfo();
                    scoreInfo.setName(dimensionInfo.getDimensionName());
                    scoreInfo.setTotal(dimensionInfo.getDimensionId());
                    scoreInfos.add(scoreInfo);
                }
            }
            // Called even when commodities is null, in which case both lists are empty.
            activity.showComments(reviews, scoreInfos);
        }
    }

    /**
     * Copies the RewardInfo fields onto the ScoreSummary setters in a fixed pairing. A null
     * argument returns a ScoreSummary with no setter called.
     */
    private static ScoreSummary toAddressInfo(ReviewListResponse.ReviewData.RewardInfo value) {
        ScoreSummary rewardInfoModel = new ScoreSummary();
        if (value != null) {
            rewardInfoModel.setTotal(value.getRewardType());
            rewardInfoModel.setAverage(value.getWords());
            rewardInfoModel.setOneStar(value.getPictures());
            rewardInfoModel.setTwoStar(value.getPoints());
            rewardInfoModel.setThreeStar(value.getSecondLevelPoints());
            rewardInfoModel.setFourStar(value.getRank());
            rewardInfoModel.setFiveStar(value.getRankPoints());
        }
        return rewardInfoModel;
    }

    /**
     * Static accessors expose private state to the package's helper classes. OpenIdChecker and
     * DataCallback use getCommentService, getContext and getHostActivity.
     */
    static CommentService getCommentService(CommentPageController presenter) {
        return presenter.commentService;
    }

    static Context getContext(CommentPageController presenter) {
        return presenter.activity;
    }

    static UnRegisterble getUnRegisterListener(CommentPageController presenter) {
        return presenter.unRegisterListener;
    }

    /**
     * Reopens the submit guard so that the next commitComment call is accepted.
     */
    static void enableCommit(CommentPageController presenter) {
        presenter.commitEnabled = true;
    }

    static CommentGoodsActivity getHostActivity(CommentPageController presenter) {
        return (CommentGoodsActivity) presenter.hostActivity;
    }

    static void onCommentInfoLoaded(CommentPageController presenter, ReviewListResponse.ReviewData value) {
        presenter.handleCommentInfo(value);
    }

    /**
     * Clears cached user info if a login is still recorded. The callback handle is kept so
     * release() can remove it, and each call first removes the previously registered callback.
     */
    static void registerLoginListener(CommentPageController presenter) {
        // Removing the old handle first keeps at most one callback registered by this controller
        // at a time.
        LoginHelper.getInstance().removeListener(presenter.unRegisterListener);
        if (LoginHelper.getInstance().isLoggedIn()) {
            UserInfoManager.getInstance().clearUserInfo();
        }
        presenter.unRegisterListener =
                LoginHelper.getInstance().registerLoginCallback(presenter.activity, false, new CommentSwitchListener(presenter));
    }

    /**
     * Call when the page goes away, so that neither the subscriptions nor the login callback
     * outlive it.
     */
    public final void release() {
        compositeDisposable.d();
        LoginHelper.getInstance().removeListener(unRegisterListener);
    }

    public final void commitComment(ArrayList<ReviewDraft> drafts
            , ArrayList<ScoreInfo> scores
            , String orderNO) {
        Context context = activity;
        // All three arguments must be non-null. Otherwise the else branch reopens the guard, shows
        // an error toast and logs the order number.
        if (drafts != null && scores != null && orderNO != null) {
            for (ReviewDraft rd : drafts) {
                // The first draft with no text and both placeholder slots still empty stops the
                // whole submit, before commitEnabled is touched.
                if (rd.getCommentContent().getTextLength() == 0
                        && rd.getOptions().size() == 2
                        && TextUtils.isEmpty(rd.getOptions().get(0).getIconUrl())
                        && TextUtils.isEmpty(((ReviewBase.ReviewOption) rd.getOptions().get(1)).getImageUrl())) {
                    Toast.makeText(context, context.getResources().getText(R.string.vivoshop_can_not_commit), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A draft of 501 characters is rejected and one of 500 is accepted.
                if (rd.getCommentContent().getTextLength() > 500) { //评论内容超过字数
                    Toast.makeText(context, context.getResources().getText(R.string.vivoshop_commit_content_limit), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The guard is checked after validation, so a rejected draft never leaves the page
            // locked.
            if (!commitEnabled) {
                Toast.makeText(context, context.getResources().getText(R.string.vivoshop_commit_hold_on), Toast.LENGTH_SHORT).show();
                return;
            }
            // Cleared before the request goes out, and set back to true in each of the four
            // response callbacks.
            commitEnabled = false;
            // Built from the drafts at submit time and passed to onRemarkSubmitted on success.
            CommentLayoutTypeResolver reviewDraftsHandler = new CommentLayoutTypeResolver(drafts);
            HashMap<String, Object> paramMap = new HashMap<>();
            JSONArray array = new JSONArray();
            for (ReviewDraft draft : drafts) {
                // A JSON error in one draft is logged and only that draft is left out, while the
                // others are still sent.
                try {
                    JSONObject object = new JSONObject();
                    // Both ids are sent as strings. spuId comes from getSequence and skuId from
                    // getTimestamp, which handleCommentInfo filled from the commodity.
                    object.put("spuId", String.valueOf(draft.getSequence()));
                    object.put("skuId", String.valueOf(draft.getTimestamp()));
                    object.put("content", draft.getCommentContent().getText());
                    JSONArray array1 = new JSONArray();
                    JSONObject dimensionObject = new JSONObject();//里面是对象。
                    dimensionObject.put("dimensionId", draft.getCount());//维度id
                    dimensionObject.put("star", draft.getMaxScore());//打分最多多少
                    array1.put(dimensionObject);
                    object.put("scoreDimensionList", array1);//维度
                    JSONArray array2 = new JSONArray();
                    // Only options with non-empty text become image ids, so placeholders with null
                    // text are skipped. When option 0 is the video, it appears both here and as
                    // videoId.
                    for (ReviewBase.ReviewOption option : draft.getOptions()) {
                        if (option != null && !TextUtils.isEmpty(option.getText())) {
                            array2.put(option.getText());
                        }
                    }
                    object.put("imageIds", array2);//图片
                    //取第一个选项作为视频
                    ReviewBase.ReviewOption videoOption = (ReviewBase.ReviewOption) draft.getOptions().get(0);
                    // Placeholders have score 3 or 1, so they never qualify. Only a first option
                    // with score 2 and non-null text is sent as the video.
                    if (videoOption.getScore() == 2 && videoOption.getText() != null) {
                        object.put("videoId", videoOption.getText());
                    }
                    object.put("anonymous", draft.isAnonymous());
                    array.put(object);
                } catch (Exception e) {
                    LogUtils.error("CommentGoodsPresenter", e.getMessage());
                }
            }
            // The drafts travel as a JSON string inside one form field rather than as nested
            // parameters.
            paramMap.put("commentCommodityVoStr", array.toString());
            paramMap.put("orderNo", orderNO);
            JSONArray array2 = new JSONArray();
            for (ScoreInfo info : scores) {
                try {
                    JSONObject object = new JSONObject();
                    // getTotal holds the dimension id, copied there from getDimensionId in
                    // handleCommentInfo. getScore holds the chosen star count.
                    object.put("dimensionId", info.getTotal());//维度id
                    object.put("star", info.getScore());//配送和客服的维度打分
                    array2.put(object);
                } catch (Exception e) {
                    LogUtils.error("CommentGoodsPresenter", e.getMessage());
                }
            }
            paramMap.put("deliveryAndServiceStr", array2.toString());
            commentService.postComment(paramMap).enqueue(new BaseShopCallback<RewardResponse>() {
                @Override
                public void onSuccess(Call<RewardResponse> call, Response<RewardResponse> response) {
                    // The guard reopens before the body is checked, so a success with a null body
                    // unlocks the page without any other UI change.
                    commitEnabled = true;
                    if (response != null && response.body() != null && response.body().getData() != null && hostActivity != null) {
                        ((CommentGoodsActivity) hostActivity).onRemarkSubmitted(response.body().getData(), reviewDraftsHandler);
                    }
                }

                @Override
                public void onFailed(Response response, Throwable e) {
                    String toastContent = "";
                    // A non-empty server message is shown in preference to the generic failure
                    // text.
                    if (response != null && response.body() != null && !TextUtils.isEmpty(((RewardResponse) response.body()).getMsg())) {
                        toastContent = ((RewardResponse) response.body()).getMsg();
                        Toast.makeText(context, toastContent, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, context.getResources().getText(R.string.vivoshop_comment_commit_fail), Toast.LENGTH_SHORT).show();
                    }
                    commitEnabled = true;
                }

                @Override
                public void onCode600() {
                    commitEnabled = true;
                    // Same login handling as the load path, except that the token report uses code
                    // 20.
                    if (com.vivo.push.a0_2.a()) {
                        UserInfoManager.getInstance().reportInvalidToken(20);
                    }
                    LoginHelper.getInstance().startLogin(activity, "shop_page", activity, "");
                    Toast.makeText(context, context.getResources().getText(R.string.vivoshop_comment_commit_fail), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCode601() {
                    commitEnabled = true;
                    Toast.makeText(context, context.getResources().getText(R.string.vivoshop_comment_commit_fail), Toast.LENGTH_SHORT).show();
                    // Registers the login callback so that the user can submit again once logged
                    // in.
                    registerLoginListener(CommentPageController.this);
                }
            });
        } else {
            commitEnabled = true;
            Toast.makeText(context, context.getResources().getText(R.string.vivoshop_commit_error), Toast.LENGTH_SHORT).show();
            LogUtils.warn("CommentGoodsPresenter", "order = " + orderNO);
        }
    }
}
