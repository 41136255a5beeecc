/*
 * Drives the danmaku layer of a live room page. The view starts hidden, and the engine is set up
 * on the first fold entry, which also shows the layer when the coverage view reports danmaku as
 * on. Each incoming comment goes through showDanmakuByComment. A member face there is loaded
 * through Glide and added later as a bitmap or GIF layer; otherwise the face tags are stripped and
 * the remaining text is added in the colour of the sender's bubble. showDanmakuView starts the
 * engine, hideDanmakuView clears it, and leaving fold stops it.
 */
package com.vivo.space.live.controller;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.vivo.space.R;
import com.vivo.space.danmaku.render.engine.DanmakuView;
import com.vivo.space.branotro.activity.ResultDispatchFunction1;
import com.vivo.space.branotro.data.uibean.personalized.BranotroPersonalizedHandler;
import com.vivo.space.forum.entity.LiveCommentExpressionsDto;
import com.vivo.space.forum.share.activity.LazyShareAction;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.live.entity.LiveCommentServerBean;
import com.vivo.space.live.entity.LiveMemberFace;
import com.vivo.space.live.utils.LiveMemberHelper;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import danmaku.CanvasHost;
import danmaku.DrawContext;
import gif.GifElementFactory;
import gif.GifLayer;
import gif.GifReadyTarget;
import liveroom.LiveManager;
import player.render.CanvasRendererProvider;
import app.dimen.ResourceUtils;
import app.richtext.ColorTextItem;
import app.richtext.ContainerRendererFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.text.Regex;

/**
 * @Description : 直播房间弹幕控制器
 */
public final class LivePageDanmakuController implements FoldStateListener {
    private static final String TAG = "LivePageDanmakuController";
    /**
     * Matches a tag made of an opening bracket, one of two prefixes, a colon, three digits, a
     * colon, one digit and a closing bracket, for example [face:123:4]; such tags are removed from
     * plain text danmaku.
     */
    private static final Regex TAG_REGEX = new Regex("\\[(face|vivo):\\d{3}:\\d\\]");
    @NonNull
    private final DanmakuView danmakuView;
    /**
     * Becomes true after initDanmakuView runs, so later fold entries do not register the renderers
     * and styles again.
     */
    private boolean initFlag = false;

    static {
        new Regex("(<img class=\"smiley (face|vivo)\" src=\"static" +
                "/image/smiley/(face|vivo)/\\d{3}.gif\" class=\"vm\">)");
    }

    /**
     * The view stays hidden from construction until showDanmakuView runs, either directly or
     * through onFoldEntered.
     */
    public LivePageDanmakuController(@NonNull DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
        // 默认先隐藏
        this.danmakuView.setVisibility(View.GONE);
    }

    @Override
    public final void onFoldEntered() {
        if (initFlag) {
            LogUtils.verbose(TAG, "initDanmakuController return ");
        } else {
            LogUtils.verbose(TAG, "start  initDanmakuController");
            initDanmakuView();
            initFlag = true;
        }
        // The layer is shown only when the view registered under key 0 in LiveManager is a
        // coverage view reporting danmaku as on; otherwise it is initialized but stays hidden.
        View listener = LiveManager.getInstance().getListener(0);
        LivePageCoverageCustomView coverageCustomView = null;

        if (listener instanceof LivePageCoverageCustomView) {
            coverageCustomView = (LivePageCoverageCustomView) listener;
        }
        if (coverageCustomView != null && coverageCustomView.getDanmaStatus()) {
            this.showDanmakuView();
        }
    }

    @Override
    public final void onFoldExited() {
        if (!initFlag) {
            LogUtils.error(TAG, "stopDanmakuView initFlag is false,return ");
        }
        // Hides the view before stopping the engine.
        this.danmakuView.setVisibility(View.GONE);
        this.danmakuView.getEngine().stop();
    }

    private void initDanmakuView() {
        LogUtils.verbose(TAG, "private initDanmakuView");
        // The renderer factories are registered on the engine before any style is set or any item
        // is added.
        this.danmakuView.getEngine().register(new ContainerRendererFactory());
        this.danmakuView.getEngine().register(new CanvasRendererProvider());
        this.danmakuView.getEngine().register(new GifElementFactory());
        // A temporary SpaceTextView supplies the app's normal font, and its typeface is copied
        // into the engine's text config.
        SpaceTextView spaceTextView = new SpaceTextView(this.danmakuView.getContext());
        spaceTextView.applyNormalFont();
        this.danmakuView.getEngine().getConfig().getTextConfig().setTypeface(spaceTextView.getTypeface());
        this.danmakuView.getEngine().getConfig().getTextConfig().applyTextStyle();
        this.danmakuView.getEngine().getConfig().getTextConfig().setTextSize(ResourceUtils.getDimensionPixelSize(R.dimen.space_lib_text_size_16, this.danmakuView.getContext()));
        this.danmakuView.getEngine().getConfig().getFaceConfig().setSize(ResourceUtils.getDimensionPixelSize(2131166094, this.danmakuView.getContext()));
        this.danmakuView.getEngine().getConfig().getFaceConfig().applyFaceStyle();
        // Adds a text shadow built from a one-dp dimension and the default text colour.
        this.danmakuView.getEngine().getConfig().getTextConfig().setShadowStyle(new DrawContext.ShadowStyle(ResourceUtils.getDimensionPixelSize(R.dimen.space_lib_dp1, this.danmakuView.getContext()), ResourceUtils.getColor2(R.color.default_text_color)));
    }

    public final void showDanmakuByComment(LiveCommentServerBean data, List<LiveCommentExpressionsDto> expressionsDtoList) {
        LiveMemberFace memberFace = null;
        String content;

        if (!this.initFlag) {
            LogUtils.error(TAG, "showDanmaByComment initFlag is false,return ");
        }

        LogUtils.verbose(TAG, "showDanmaByComment data = " + data.getText());

        String liveMemberId;
        // Two face formats are tried in order. A tag such as [mFace:1:23] looks the face up in the
        // given expressions list; otherwise, a tag recognised by containsFaceTag uses findFace
        // without that list. In both cases a null extracted id is searched as an empty string.
        if(data.getText() != null && new Regex("\\[mFace:(\\d:\\d+)]").containsMatchIn(data.getText())){
            liveMemberId = LiveMemberHelper.extractFaceId(data.getText());
            memberFace = LiveMemberHelper.findFaceIn(liveMemberId == null ? "" : liveMemberId, expressionsDtoList);

        }else if(data.getText() != null && LiveMemberHelper.containsFaceTag(data.getText())){
            liveMemberId = LiveMemberHelper.extractFaceId(data.getText());
            memberFace = LiveMemberHelper.findFace(liveMemberId == null ? "" : liveMemberId);
        }

        // A found face replaces the text completely: the method returns without adding a text
        // item.
        if (memberFace != null) {
            LiveMemberFace face = memberFace;
            // From Android P (API 28) on, the face is loaded as a GIF through loadGifFace; earlier
            // versions hand the controller and the face to LazyShareAction. Both run through
            // invokeIfContextAlive with the view's context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LibExtendHelper.invokeIfContextAlive(this.danmakuView.getContext(), () -> LivePageDanmakuController.loadGifFace(this, face));
            } else {
                LibExtendHelper.invokeIfContextAlive(this.danmakuView.getContext(), new LazyShareAction(this, face, 1));
            }
            return;
        } else {
            String replace;
            String nickName;

            // Tags are removed and the rest is normalized, so "hi[face:001:1]" becomes the
            // normalized "hi". Null text, or a null from either step, gives empty content, and a
            // text item is still added.
            if (data.getText() != null && (replace = TAG_REGEX.replace(data.getText(), "")) != null
                    && (nickName = BranotroPersonalizedHandler.normalizeText(replace)) != null) {
                    content = nickName;
            }else {
                content = "";
            }

            LogUtils.verbose(TAG, "showDanmaByComment replace  = " +  content);

            CanvasHost engine = this.danmakuView.getEngine();
            ColorTextItem colorTextItem = new ColorTextItem();
            colorTextItem.setText(content);
            colorTextItem.setInterval(1005);
            String bubbleCode = data.getBubbleCode();
            // A null bubble code is looked up as an empty string; the bubble found supplies the
            // text colour.
            colorTextItem.setColor(LiveMemberHelper.findBubble(bubbleCode == null ? "" : bubbleCode).getTextColorValue());
            engine.addItem(colorTextItem);
        }
    }

    public final void showDanmakuView() {
        if (!this.initFlag) {
            LogUtils.error(TAG, "showDanmakuView initFlag is false,return ");
        }

        this.danmakuView.setVisibility(View.VISIBLE);
        // Makes the view visible before starting the engine.
        CanvasHost.start(this.danmakuView.getEngine());
    }

    public final void hideDanmakuView() {
        if (!this.initFlag) {
            LogUtils.error(TAG, "hideDanmakuView initFlag is false,return ");
        }

        // Clears the engine's items before hiding, so none are left on the engine when the layer
        // is shown again.
        this.danmakuView.getEngine().clear();
        this.danmakuView.setVisibility(View.GONE);
    }

    /**
     * Loads the face resource as a Bitmap into a new DanmakuBitmapTarget, which adds the layer
     * once loading finishes; returns that target.
     */
    public static DanmakuBitmapTarget loadBitmapFace(LivePageDanmakuController livePageDanmakuController, LiveMemberFace liveMemberFace) {
        return Glide.with(livePageDanmakuController.danmakuView.getContext()).asBitmap()
                .load(liveMemberFace.getFaceRes())
                .into(new DanmakuBitmapTarget(livePageDanmakuController));
    }

    /**
     * Loads the face resource as a GIF into a GifReadyTarget built around a
     * ResultDispatchFunction1 that holds this controller and the value 3; returns that target.
     */
    public static GifReadyTarget loadGifFace(LivePageDanmakuController controller, LiveMemberFace face) {
        GifReadyTarget into = Glide.with(controller.danmakuView.getContext()).asGif().load(face.getFaceRes())
                .into(new GifReadyTarget(new ResultDispatchFunction1(controller, 3)));
        return into;
    }

    /**
     * Adds a GIF layer sized from the same dimension as bitmap faces, with interval 1001, and
     * returns Unit so the method can act as a Kotlin function result.
     */
    public static Unit sendGifDanmaku(LivePageDanmakuController controller, GifDrawable gif) {
        CanvasHost engine = controller.danmakuView.getEngine();
        GifLayer gifLayer = new GifLayer();
        gifLayer.setWidth(ResourceUtils.getDimensionPixelSize(2131166106, controller.danmakuView.getContext()));
        gifLayer.setHeight(ResourceUtils.getDimensionPixelSize(2131166106, controller.danmakuView.getContext()));
        gifLayer.setGifDrawable(gif);
        gifLayer.setInterval(1001);
        engine.addItem(gifLayer);
        return Unit.INSTANCE;
    }

    /**
     * Static accessor for the private view field; DanmakuBitmapTarget uses it.
     */
    public static final DanmakuView getDanmakuView(LivePageDanmakuController controller) {
        return controller.danmakuView;
    }
}
