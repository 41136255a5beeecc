package com.vivo.space.forum.handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.space.common.bean.VoteDto;
import com.vivo.space.forum.entity.ForumLongTextImageOriginJsonBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import forum.postdetail.ChunkPostConverter;
import forum.postdetail.HtmlPostConverter;
import forum.postdetail.ImagePostConverter;
import forum.postdetail.ListPostConverter;
import forum.postdetail.MixedPostConverter;
import forum.postdetail.NormalPostConverter;
import forum.postdetail.PlaceholderConverter;
import forum.postdetail.PostConverter;
import forum.postdetail.SkuGoodsConverter;
import forum.postdetail.VideoPostConverter;
import forum.vote.VoteUtils;

/**
 * Adds the rows of a long-text post: its detail is the editor's node list as JSON, and each node
 * becomes one row through the converter of its type (paragraph, heading, lead, list, quote,
 * divider, goods card, picture, video, vote). Nodes of other types, and a detail that is no node
 * list, add nothing.
 */
public final class NewForumDetailLongContentHandler implements PostDetailHandler {
    private static final String TAG = "NewForumDetailLongContentHandler";

    private final Map<String, PostConverter> converters = new HashMap<>();

    public NewForumDetailLongContentHandler() {
        PostConverter heading = new MixedPostConverter();
        PostConverter list = new ListPostConverter();
        converters.put("p", new HtmlPostConverter());
        converters.put("h1", heading);
        converters.put("h2", heading);
        converters.put("h3", heading);
        converters.put("h4", heading);
        converters.put("h5", heading);
        converters.put("h6", heading);
        converters.put("lead", new ChunkPostConverter());
        converters.put("ul", list);
        converters.put("ol", list);
        converters.put("blockquote", new NormalPostConverter());
        converters.put("hr", new PlaceholderConverter());
        converters.put("sku", new SkuGoodsConverter());
        // A picture or a video in the text: the post's own of the node's id.
        converters.put("img", new ImagePostConverter());
        converters.put("video", new VideoPostConverter());
        converters.put("vote", NewForumDetailLongContentHandler::vote);
    }

    /** A vote's node (its id as data): the post's vote of that id, voted on as the post's (tid, author). */
    private static Object vote(ForumLongTextImageOriginJsonBean node, ForumPostDetailServerBean.DataBean data) {
        if (data.getVoteDtos() == null) {
            return null;
        }
        for (VoteDto vote : VoteUtils.assignVoteOwner(data.getTid(), data.getAuthor() == null ? "" : data.getAuthor().getOpenId(), data.getVoteDtos())) {
            if (vote.getVoteId().equals(node.getData())) {
                return vote;
            }
        }
        return null;
    }

    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        String detail = dataBean.getDetail();
        if (detail == null || detail.isEmpty()) {
            return;
        }
        List<ForumLongTextImageOriginJsonBean> nodes;
        try {
            nodes = new Gson().fromJson(detail, new TypeToken<List<ForumLongTextImageOriginJsonBean>>() {
            }.getType());
        } catch (Exception e) {
            LogUtils.error(TAG, "detail is no node list: " + e.getMessage());
            return;
        }
        if (nodes == null) {
            return;
        }
        for (ForumLongTextImageOriginJsonBean node : nodes) {
            if (node == null || node.getType() == null) {
                continue;
            }
            PostConverter converter = converters.get(node.getType());
            if (converter == null) {
                continue;
            }
            Object row = converter.convert(node, dataBean);
            if (row != null) {
                baseDtos.add(row);
            }
        }
    }
}
