/*
 * Turns forum post data into list cards. Post details and mixed content records are converted into
 * ForumPostListBean. Its thread type and its vote, video and image lists decide which card state
 * class createViewHolder, createPicViewHolder, createVideoViewHolder or createStaggerViewHolder
 * creates. buildImageInfo supplies the cover size and URL that the staggered and video choices
 * compare. The create entry points then pass the card through bindViewHolder, which stores the
 * post and the caller's paging and tracking strings on the state. Helpers that take defaultsMask
 * reset each argument whose bit is set first, and the search helpers overwrite a few bound fields
 * afterwards, so they must run after binding.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.common.bean.Author;
import com.vivo.space.common.bean.Content;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.common.bean.TopicsBean;
import com.vivo.space.common.bean.TraceDto;
import com.vivo.space.common.bean.VideoDto;
import com.vivo.space.common.bean.VoteDto;
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.entity.ForumVideoDtosBean;
import com.vivo.space.forum.normalentity.ForumPostListImageBean;
import com.vivo.space.forum.widget.ForumPostListLongPicViewHolder;
import com.vivo.space.forum.widget.ForumPostListLongVideoViewHolder;
import com.vivo.space.forum.widget.ForumPostListNoPicViewHolder;
import com.vivo.space.forum.widget.ForumPostListSeveralPicViewHolder;
import com.vivo.space.forum.widget.ForumPostListWidePicViewHolder;
import com.vivo.space.forum.widget.ForumPostListWideVideoViewHolder;
import com.vivo.space.forum.widget.ForumStaggerLargeFontPostViewHolder;
import com.vivo.space.forum.widget.ForumStaggerLongPicPostViewHolder;
import com.vivo.space.forum.widget.ForumStaggerShortPicPostViewHolder;
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder;
import com.vivo.space.forum.widget.ForumTeletextPostListVoteViewHolder;
import com.vivo.space.forum.widget.ForumTeletextPostLongOnePicViewHolder;
import com.vivo.space.forum.widget.ForumTeletextPostNoPicViewHolder;
import com.vivo.space.forum.widget.ForumTeletextPostWideOnePicViewHolder;
import com.vivo.space.forum.widget.PostViewState;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import forum.vote.VoteUtils;

/**
 * Holds no state: every helper is static and builds new objects, though createViewHolder also
 * replaces the vote list of the bean it is given.
 */
public final class ForumPostUtils {

    /**
     * 帖子卡片封面图信息的构建
     */
    public static final ForumPostListImageBean buildImageInfo(ForumPostListBean postListBean, boolean isStaggered) {
        ForumPostListImageBean listImageBean = new ForumPostListImageBean();
        List<ForumImagesBean> list;
        // Staggered cards read the second image list and single-column cards the first. Only
        // element 0 of the chosen list is ever used.
        if (isStaggered) {
            list = postListBean.getImageTwos();
        } else {
            list = postListBean.getImageOnes();
        }
        boolean isHasImages = list != null && !list.isEmpty();

        if (isHasImages) {
            listImageBean.setLivePhoto(list.get(0).getIsLivePhoto());
        }

        //AI分数
        if (isHasImages) {
            listImageBean.setAiScore(list.get(0).getAiScore());
        }

        //宽度和高度
        listImageBean.setWidth(list != null && !list.isEmpty() ? list.get(0).getWidth() : (postListBean.getVideoDtos() != null && !postListBean.getVideoDtos().isEmpty() ? postListBean.getVideoDtos().get(0).getWidth() : 0));
        listImageBean.setHeight(list != null && !list.isEmpty() ? list.get(0).getHeight() : (postListBean.getVideoDtos() != null && !postListBean.getVideoDtos().isEmpty() ? postListBean.getVideoDtos().get(0).getHeight() : 0));

        //图片链接URL
        listImageBean.setCoverImageUrl(list != null && !list.isEmpty() ? list.get(0).getUrlIfWebp() : (postListBean.getVideoDtos() != null && !postListBean.getVideoDtos().isEmpty() ? postListBean.getVideoDtos().get(0).getCoverUrl() : ""));
        // The play icon stays on for every thread type except image content. There it is hidden
        // when the first image's imageFrom is 1 or 2, and kept when it is null or any other value;
        // a null or empty list also keeps it.
        boolean isShowStartImg = true;
        if (postListBean.getThreadType() == PostThreadType.IMAGE_CONTENT.getTypeValue()) {
            if (list != null && !list.isEmpty()) {
                isShowStartImg = (list.get(0) == null ? null : list.get(0).getImageFrom()) == null
                        || ((list.get(0) != null && list.get(0).getImageFrom() != 1)
                        && (list != null && list.get(0) != null && list.get(0).getImageFrom() != 2));
            }
        }
        listImageBean.setShowVideoStartImg(isShowStartImg);
        // When the first image has no animated webp, the animated URL is left unset rather than
        // set to empty.
        if (list != null && !list.isEmpty() && list.get(0).getAnimatedWebp() != null && list.get(0).getAnimatedWebp().length() != 0) {
            listImageBean.setAnimatedWebpUrl(list.get(0).getAnimatedWebp());
        }
        return listImageBean;
    }

    /**
     * @param postListBean
     * @return 是否是VPick类型的内容
     */
    public static final boolean isVpickShowContent(ForumPostListBean postListBean) {
        return postListBean.getThreadType() == PostThreadType.VPICK_SHOW_CONTENT.getTypeValue();
    }

    /**
     * 将帖子详情视图信息转换为帖子卡片一级视图信息
     */
    public static final ForumPostListBean convertDetailToPostList(ForumPostDetailServerBean.DataBean detail, boolean needHideProperty) {
        // Needs detail.getAuthor() to be non-null, because every author field below is read from
        // it without a check.
        ForumPostListBean forumPostListBean = new ForumPostListBean();
        forumPostListBean.setTid(detail.getTid());
        forumPostListBean.setTitle(detail.getTitle());
        forumPostListBean.setPublish(detail.getPublish());
        forumPostListBean.setHide(detail.getHide());
        forumPostListBean.setSummary(detail.getSummary());

        Author author = new Author();

        author.setBbsName(detail.getAuthor().getBbsName());
        author.setAvatar(detail.getAuthor().getAvatar());
        Integer userType = detail.getAuthor().getUserType();
        // A missing user type becomes 0, so the card's author never carries a null type.
        author.setUserType(userType == null ? Integer.valueOf(0) : userType);
        author.setDesignationTypeIcon(detail.getAuthor().getDesignationTypeIcon());
        author.setDesignationName(detail.getAuthor().getDesignationName());
        // With needHideProperty set, the open id here and the topics below stay unset on the new
        // bean.
        if (!needHideProperty) {
            author.setOpenId(detail.getAuthor().getOpenId());
        }

        forumPostListBean.setAuthor(author);

        forumPostListBean.setThreadType(detail.getThreadType());
        forumPostListBean.setForum(detail.getForumZoneBean());
        forumPostListBean.setImages(detail.getImages());
        forumPostListBean.setImageNum(detail.getImageNum());
        forumPostListBean.setImageOnes(detail.getImagesOne());
        forumPostListBean.setImageTwos(detail.getImagesTwo());
        forumPostListBean.setImageNum(detail.getImageNum());
        if (!needHideProperty) {
            List<ForumPostDetailServerBean.DataBean.TopicsBean> topics = detail.getTopics();

            ArrayList<TopicsBean> topicsBeans;
            if (topics != null) {
                Iterable<ForumPostDetailServerBean.DataBean.TopicsBean> topicIterable = topics;
                // collectionSizeOrDefault only sizes the list: it gives the topic count for a
                // collection and 10 otherwise.
                ArrayList<TopicsBean> topicList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(topicIterable, 10));
                for (ForumPostDetailServerBean.DataBean.TopicsBean topic : topicIterable) {
                    // The topic id is narrowed from long to int, so only ids within int range come
                    // through unchanged; 4294967297 would become 1.
                    TopicsBean topicsBean = new TopicsBean(topic.getTopicName(), (int) topic.getTopicId().longValue());
                    topicList.add(topicsBean);
                }

                topicsBeans = topicList;
            } else {
                // A null topic list stays null instead of becoming empty.
                topicsBeans = null;
            }

            forumPostListBean.setTopics(topicsBeans);
        }

        // The detail's own video list is set first and kept as it is when it is null or empty.
        forumPostListBean.setVideoDtos(detail.getVideoDtos());
        forumPostListBean.setVoteDtos(detail.getVoteDtos());
        forumPostListBean.setContainAiContent(detail.mContainAiContent);
        forumPostListBean.setModel(detail.getModel());
        forumPostListBean.setAllowComment(detail.getAllowComment());
        forumPostListBean.setAllowDownload(detail.getAllowDownload());

        // A non-empty video list is replaced by fresh copies holding only cover, id, size and
        // status 1. The post is also flagged as containing video, which createViewHolder uses to
        // pick a video card.
        if (detail.getVideoDtos() != null && !detail.getVideoDtos().isEmpty()) {
            Iterable<ForumVideoDtosBean> videoDtos = detail.getVideoDtos();
            ArrayList<ForumVideoDtosBean> videoList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videoDtos, 10));
            for (ForumVideoDtosBean videoDto : videoDtos) {
                ForumVideoDtosBean forumVideoDtosBean = new ForumVideoDtosBean();
                forumVideoDtosBean.setCoverUrl(videoDto.getCoverUrl());
                forumVideoDtosBean.setId(videoDto.getId());
                forumVideoDtosBean.setWidth(videoDto.getWidth());
                forumVideoDtosBean.setHeight(videoDto.getHeight());
                //转换Detail为List时，VideoDto的状态显示正常
                forumVideoDtosBean.setAntispamStatusX(1);
                videoList.add(forumVideoDtosBean);
            }

            forumPostListBean.setVideoDtos(videoList);
            forumPostListBean.setContainsVideo(true);
        }

        return forumPostListBean;
    }

    /**
     * 将内容卡片信息转换为帖子卡片一级视图信息
     */
    public static final ForumPostListBean convertContentToPostList(Content contentBean) {
        ForumPostListBean forumPostListBean = new ForumPostListBean();
        forumPostListBean.setCornerText(contentBean.getCornerText());
        forumPostListBean.setCornerColor(contentBean.getCornerColor());
        forumPostListBean.setCornerBackground(contentBean.getCornerBackground());
        // The content's source id becomes the post tid.
        forumPostListBean.setTid(contentBean.getSourceId());
        forumPostListBean.setTitle(contentBean.getTitle());
        forumPostListBean.setSummary(contentBean.getSummary());
        forumPostListBean.setPublish(contentBean.getPublish());
        forumPostListBean.setSource(contentBean.getSource());
        forumPostListBean.setViews(contentBean.getViews());
        forumPostListBean.setFilterFlag(contentBean.getDuplicateFilter());
        forumPostListBean.setComments(contentBean.getComments());
        forumPostListBean.setLikes(contentBean.getLikes());
        forumPostListBean.setMyLike(contentBean.getMyLike());
        forumPostListBean.setUniteContentId(contentBean.getUniteContentId());
        forumPostListBean.setTop(contentBean.getTop());
        forumPostListBean.setEditTime(contentBean.getEditTime());
        forumPostListBean.setContentFrom(contentBean.getContentFrom());

        TraceDto traceDto = contentBean.getTraceDto();
        // The AI score is copied only when a trace record exists; otherwise the bean keeps its
        // default.
        if (traceDto != null) {
            forumPostListBean.setTraceDto(traceDto);
            forumPostListBean.setAiScore(traceDto.getAiScore());
        }

        // Forum, topics, votes, digest and the two permission flags come only from the thread
        // addition record and stay unset without it.
        if (contentBean.getThreadAdditionDto() != null) {
            forumPostListBean.setForum(contentBean.getThreadAdditionDto().getForumBean());
            forumPostListBean.setTopics(contentBean.getThreadAdditionDto().getTopics());
            forumPostListBean.setVoteDtos(contentBean.getThreadAdditionDto().getVoteDtos());
            forumPostListBean.setDigest(contentBean.getThreadAdditionDto().getDigest());
            forumPostListBean.setAllowDownload(contentBean.getThreadAdditionDto().getAllowDownload());
            forumPostListBean.setAllowComment(contentBean.getThreadAdditionDto().getAllowComment());
        }

        // A fresh, empty relation object is attached so every converted card carries an author
        // relation object.
        forumPostListBean.setAuthorRelate(new ForumFollowAndFansUserDtoBean.RelateDtoBean());

        Author author = new Author();

        String avatar = "";
        Author author2 = contentBean.getAuthor();
        String imgStr;
        // The webp avatar wins when it is non-empty; otherwise the plain avatar is used, and a
        // missing author or avatar yields an empty string. Example: webp "" and avatar "a.png"
        // gives "a.png".
        if ((imgStr = author2 == null ? null : author2.getWebpAvatar()) == null
                || imgStr.length() == 0) {
            author2 = contentBean.getAuthor();
            if (author2 != null) {
                imgStr = author2.getAvatar();
                if (imgStr == null) {
                    imgStr = "";
                }
            } else {
                imgStr = "";
            }
            avatar = imgStr;
        } else {
            author2 = contentBean.getAuthor();
            if (author2 != null) {
                imgStr = author2.getWebpAvatar();
                if (imgStr == null) {
                    imgStr = "";
                }
            } else {
                imgStr = "";
            }
            avatar = imgStr;
        }

        author.setAvatar(avatar);

        String acountName = "";
        // Source 1 shows the forum nickname and every other source shows the account name; both
        // fall back to an empty string.
        if (contentBean.getSource() == 1) {
            author2 = contentBean.getAuthor();
            if (author2 != null) {
                acountName = author2.getBbsName();
                if (acountName == null) {
                    acountName = "";
                }
            }

            author.setBbsName(acountName);
        } else {
            author2 = contentBean.getAuthor();
            if (author2 != null) {
                acountName = author2.getAccountName();
                if (acountName == null) {
                    acountName = "";
                }
            }

            author.setBbsName(acountName);
        }

        String openId = "";
        // The open id falls back to empty, while the designation fields and the hide flag below
        // stay null when there is no author.
        author2 = contentBean.getAuthor();
        if (author2 != null) {
            openId = author2.getOpenId();
            if (openId == null) {
                openId = "";
            }
        }

        author.setOpenId(openId);

        author2 = contentBean.getAuthor();
        author.setDesignationTypeIcon(author2 == null ? null : author2.getDesignationTypeIcon());
        author2 = contentBean.getAuthor();
        author.setDesignationName(author2 == null ? null : author2.getDesignationName());
        author2 = contentBean.getAuthor();
        author.setHideUserCenter(author2 == null ? null : author2.getHideUserCenter());

        forumPostListBean.setAuthor(author);

        forumPostListBean.setImages(contentBean.getImages());
        forumPostListBean.setImageOnes(contentBean.getImagesOne());
        forumPostListBean.setImageTwos(contentBean.getImagesTwo());
        forumPostListBean.setImageNum(contentBean.getImageNum());

        // Content videos are copied with the source id as the video id, the m3u8 URL kept and
        // status set to 1. A null or empty video list leaves the bean's videos unset and
        // containsVideo untouched.
        if (contentBean.getVideos() != null && !contentBean.getVideos().isEmpty()) {
            Iterable<VideoDto> videos = contentBean.getVideos();
            ArrayList<ForumVideoDtosBean> videoList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videos, 10));
            for (VideoDto video : videos) {
                ForumVideoDtosBean forumVideoDtosBean = new ForumVideoDtosBean();
                forumVideoDtosBean.setCoverUrl(video.getCoverUrl());
                forumVideoDtosBean.setId(video.getSourceId());
                forumVideoDtosBean.setWidth(video.getWidth());
                forumVideoDtosBean.setHeight(video.getHeight());
                forumVideoDtosBean.setM3u8Url(video.getM3u8Url());
                //转换content为List时，VideoDto的状态显示正常
                forumVideoDtosBean.setAntispamStatusX(1);
                videoList.add(forumVideoDtosBean);
            }

            forumPostListBean.setVideoDtos(videoList);
            forumPostListBean.setContainsVideo(true);
        }

        // Source 1 takes its subtype as thread type, plus the open mode and link when a link
        // record exists. Source 2 becomes the VPick type, and other sources leave the thread type
        // at the bean's default.
        if (contentBean.getSource() == 1) {
            forumPostListBean.setThreadType(contentBean.getSubType());
            if (contentBean.getLinkTypeDto() != null) {
                forumPostListBean.setOpenMode(contentBean.getLinkTypeDto().getLinkType());
                forumPostListBean.setLinkUrl(contentBean.getLinkTypeDto().getLinkUrl());
            }
        } else if (contentBean.getSource() == 2) {
            forumPostListBean.setThreadType(PostThreadType.VPICK_SHOW_CONTENT.getTypeValue());
        }
        forumPostListBean.setContentSource(contentBean.getSource());
        // Preload and feedback data are null when there is no thread addition record.
        forumPostListBean.setThreadPreLoadDto(contentBean.getThreadAdditionDto() == null ? null : contentBean.getThreadAdditionDto().getThreadPreLoadDto());
        forumPostListBean.setFeedBackBean(contentBean.getThreadAdditionDto() == null ? null : contentBean.getThreadAdditionDto().getFeedBackBean());

        forumPostListBean.setModel(contentBean.getModel());
        forumPostListBean.setFavorites(contentBean.getFavorites());
        forumPostListBean.setMyFavorite(contentBean.getMyFavorite());

        return forumPostListBean;
    }

    /**
     * 创建不同样式的图片帖子
     */
    public static final PostViewState createPicViewHolder(ForumPostListBean postListBean) {
        // Only the first image list decides the layout. A null or empty list gives the no-picture
        // card and two or more images the several-picture card. One image gives long at 720x1280,
        // wide at 1280x720 or 800x800, and no-picture when a side is zero or negative.
        List<ForumImagesBean> images = postListBean.getImageOnes();
        PostViewState holder;
        if (images == null) {
            holder = new ForumPostListNoPicViewHolder.NoPicPostData();
        } else {
            int num = images.size();
            if (num == 0) {
                holder = new ForumPostListNoPicViewHolder.NoPicPostData();
            } else if (num != 1) {
                holder = new ForumPostListSeveralPicViewHolder.SeveralPicPostData();
            } else {
                int imageWidth = images.get(0).getWidth();
                int imageHeight = images.get(0).getHeight();
                if (imageWidth > 0 && imageHeight > 0) {
                    if (imageHeight > imageWidth) {
                        holder = new ForumPostListLongPicViewHolder.LongPicPostData();
                    } else {
                        holder = new ForumPostListWidePicViewHolder.WidePicPostItem();
                    }
                } else {
                    holder = new ForumPostListNoPicViewHolder.NoPicPostData();
                }
            }
        }

        return holder;
    }

    /**
     * 构建瀑布视图格式的帖子卡片子视图
     *
     * @param bigFontMode  [是否大字体模式]
     * @param defaultsMask 置位的参数使用默认值
     */
    public static PostViewState createStaggerViewHolder(ForumPostListBean viewHolderData, int fromSource, String channelId, String channelName, int channelLevel, boolean bigFontMode,
                                                        String tagKey, String mDcsNamePath, String curTabName, String id, String column, String sourceChannelId, String sourcePageName, int defaultsMask) {
        // Each set bit resets one optional argument: 16 big font, 32 tagKey, 64 mDcsNamePath, 128
        // curTabName, 256 id, 1024 column, 4096 sourceChannelId, 8192 sourcePageName. Other bits
        // change nothing here.
        if ((defaultsMask & 16) != 0) {
            bigFontMode = false;
        }

        if ((defaultsMask & 32) != 0) {
            tagKey = "";
        }

        if ((defaultsMask & 64) != 0) {
            mDcsNamePath = "";
        }

        if ((defaultsMask & 128) != 0) {
            curTabName = "";
        }

        if ((defaultsMask & 256) != 0) {
            id = "";
        }

        if ((defaultsMask & 1024) != 0) {
            column = "";
        }

        if ((defaultsMask & 4096) != 0) {
            sourceChannelId = "";
        }

        if ((defaultsMask & 8192) != 0) {
            sourcePageName = "";
        }

        PostViewState holder;
        ForumPostListImageBean imageBean = buildImageInfo(viewHolderData, true);
        // Sizes come from the second image list or the first video, and equal or missing sizes
        // count as short. Both 600x600 and 0x0 give the short-picture card, while 600x900 gives
        // the long one.
        boolean isShortPic = imageBean.getWidth() >= imageBean.getHeight();
        // Large font mode takes precedence over the picture shape.
        if (bigFontMode) {
            holder = new ForumStaggerLargeFontPostViewHolder.LargeFontPostFactory();
        } else if (isShortPic) {
            holder = new ForumStaggerShortPicPostViewHolder.ShortPicPostItem();
        } else {
            holder = new ForumStaggerLongPicPostViewHolder.LongPicPostItem();
        }

        // Arguments are bound in a different order than received: channelName as title, channelId
        // as place, channelLevel as comments and column as channelName. tagKey goes as tabId,
        // mDcsNamePath as types, curTabName as departments, id as rank, sourceChannelId as
        // channelId and sourcePageName as coverImage, with the mDcsNamePath slot forced to empty.
        // Mask 72 sets bits 8 and 64, which null summary and image, both already passed as null.
        bindViewHolder(holder, viewHolderData, fromSource, channelName, null, channelId,
                channelLevel, null, column, "", tagKey, mDcsNamePath, curTabName, id,
                false, sourceChannelId, sourcePageName, 72);
        return holder;
    }

    /**
     * 构建瀑布视图格式的帖子卡片子视图列表
     */
    public static ArrayList<PostViewState> createStaggerViewHolders(List<ForumPostListBean> viewHolderDatas, String tagKey, String channelId, String curTabName,
                                                                    String mDcsNamePath, int defaultsMask) {
        // Bit 64 turns channelId into an empty string; no other bit is read.
        if ((defaultsMask & 64) != 0) {
            channelId = "";
        }

        ArrayList<PostViewState> itemList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(viewHolderDatas, 10));

        for (ForumPostListBean data : viewHolderDatas) {
            // Every card is list kind 11. Here channelId fills the mDcsNamePath slot and
            // mDcsNamePath the id slot. Mask 15872 (512+1024+2048+4096+8192) makes
            // createStaggerViewHolder turn the null column, sourceChannelId and sourcePageName
            // into empty strings.
            itemList.add(createStaggerViewHolder(data, 11, "", "",
                    -1, false, tagKey, channelId, curTabName, mDcsNamePath, null, null, null, 15872));
        }

        return itemList;
    }

    /**
     * A row of the person-post search (list kind 15): the card createViewHolder picks for the
     * post, with the search word its click report sends as keyword.
     */
    public static PostViewState createViewHolderWithDefaults(ForumPostListBean content, String searchWord) {
        // Every optional string except channelId, channelName, place and tagKey is empty, so the
        // bound tag starts out null.
        PostViewState state = createViewHolder(content, 15, null, null, null, -1, false, null, "", "", "", "", "", "", "", "");
        // Position is already 15 from binding. The tag must be set after createViewHolder, because
        // binding writes tagKey into it.
        state.setPosition(15);
        state.setTag(searchWord);
        return state;
    }

    /**
     * A row of the forum search (list kind 11): the card createViewHolder picks for the post.
     */
    public static PostViewState createViewHolderWithDefaults(ForumPostListBean content, String searchWord, String reqId,
                                                             String resourceType, String fromPageName) {
        PostViewState state = createViewHolder(content, 11, null, null, null, -1, false, null, "", "", "", "", "", "", "", "");
        // markSearchRow runs after binding because binding writes tag, content, content
        // description and more-info from the arguments passed above.
        markSearchRow(state, searchWord, reqId, resourceType, fromPageName);
        return state;
    }

    /**
     * The forum search's results in the staggered style (list kind 11), one card a post.
     */
    public static ArrayList<PostViewState> createStaggerViewHolders(List<ForumPostListBean> posts, String searchWord, String reqId,
                                                                    String resourceType, String fromPageName) {
        // posts must not be null, since its size and contents are read directly.
        ArrayList<PostViewState> itemList = new ArrayList<>(posts.size());
        for (ForumPostListBean post : posts) {
            // Mask 0 keeps every argument as passed, so each optional string is already empty;
            // markSearchRow then overwrites the search fields on each card.
            PostViewState state = createStaggerViewHolder(post, 11, "", "", -1, false, "", "", "", "", "", "", "", 0);
            markSearchRow(state, searchWord, reqId, resourceType, fromPageName);
            itemList.add(state);
        }
        return itemList;
    }

    /**
     * What a search row's click report sends (ForumPostListBaseViewHolder, kind 11): the search
     * word as keyword, the resource type as name, the request id as reqid, the page as page_type.
     */
    private static void markSearchRow(PostViewState state, String searchWord, String reqId, String resourceType,
                                      String fromPageName) {
        // Position 11 repeats what the creators bound; the other four setters replace values
        // bindViewHolder wrote.
        state.setPosition(11);
        state.setTag(searchWord);
        state.setContent(resourceType);
        state.setContentDesc(reqId);
        state.setMoreInfo(fromPageName);
    }

    /**
     * 创建卡片的子视图，并根据内容结构选择子视图的样式
     */
    public static final PostViewState createViewHolder(ForumPostListBean viewHolderData, int fromSource, String channelId, String channelName, String place, int channelLevel, boolean suggestStyle,
                                                       String tagKey, String curTabName, String mDcsNamePath, String id, String column, String sourceChannelId, String sourcePageName, String sourcePageType,
                                                       String bottom_list) {
        PostViewState holder;
        // Layout follows thread type. Image content and the else type get teletext cards, and
        // share moment and VPick get a video or picture card. Questions and suggestions get the
        // comment card when suggestStyle is set, otherwise video or picture. Any other type gets a
        // picture card from createPicViewHolder.
        int type = viewHolderData.getThreadType();
        if (type != PostThreadType.IMAGE_CONTENT.getTypeValue() && type != PostThreadType.TYPE_ELSE.getTypeValue()) {
            if (type != PostThreadType.SHARE_MOMENT.getTypeValue() && type != PostThreadType.VPICK_SHOW_CONTENT.getTypeValue()) {
                if (type != PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() && type != PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue()) {
                    holder = createPicViewHolder(viewHolderData);
                } else if (suggestStyle) {
                    holder = new ForumSuggestAndQuestionViewHolder.CommentItem(false);
                } else if (viewHolderData.isContainsVideo()) {
                    holder = createVideoViewHolder(viewHolderData);
                } else {
                    holder = createPicViewHolder(viewHolderData);
                }
            } else if (viewHolderData.isContainsVideo()) {
                holder = createVideoViewHolder(viewHolderData);
            } else {
                holder = createPicViewHolder(viewHolderData);
            }
        } else {
            // In teletext posts, votes take precedence over videos, and videos over images.
            List<VoteDto> voteDtos = viewHolderData.getVoteDtos();
            if (voteDtos != null && !voteDtos.isEmpty()) {
                holder = new ForumTeletextPostListVoteViewHolder.VoteItem();
                String tid = viewHolderData.getTid();
                Author author = viewHolderData.getAuthor();
                String userId;
                if (author == null || (userId = author.getOpenId()) == null) {
                    userId = "";
                }
                // The post's own vote list is replaced with the one returned by assignVoteOwner,
                // keyed by tid and the author's open id, or an empty string.
                viewHolderData.setVoteDtos(VoteUtils.assignVoteOwner(tid, userId, viewHolderData.getVoteDtos()));
            } else if (viewHolderData.isContainsVideo()) {
                holder = createVideoViewHolder(viewHolderData);
            } else if (viewHolderData.getImageOnes() != null) {
                if (viewHolderData.getImageOnes().size() == 0) {
                    holder = new ForumTeletextPostNoPicViewHolder.NoPicPostItem();
                } else if ((viewHolderData.getImageOnes().get(0)).getWidth() >= (viewHolderData.getImageOnes().get(0)).getHeight()) {
                    holder = new ForumTeletextPostWideOnePicViewHolder.WideOnePicPostItem();
                } else {
                    holder = new ForumTeletextPostLongOnePicViewHolder.LongOnePicPostItem();
                }
            } else {
                holder = new ForumTeletextPostNoPicViewHolder.NoPicPostItem();
            }
        }

        // channelName goes in as summary, tagKey as image and sourcePageType as channelId. Mask
        // 8192 forces isRanking to false, the value already passed.
        bindViewHolder(holder, viewHolderData, fromSource, channelId, channelName,
                place, channelLevel, tagKey, curTabName, mDcsNamePath,
                id, column, sourceChannelId, sourcePageName, false,
                sourcePageType, bottom_list, 8192);
        return holder;
    }

    /**
     * Single-column card of a feed tab: the layout is picked by createViewHolder from the post's
     * content. Each set bit of defaultsMask from 64 to 8192 turns the matching optional string
     * (tagKey ... sourcePageType) into "" when it is null; pushTid goes in as bottom_list.
     * isFlyme is taken for the callers' shape: the single-column layouts have no variant for it.
     * The page name goes in as the tab name (summary), the page id as the tab id (link).
     */
    public static PostViewState createSinglePostItem(ForumPostListBean bean, int fromSource, String pageName, String pageId, int pagePos, boolean isFlyme,
                                                     String tagKey, String curTabName, String mDcsNamePath, String id, String column, String sourceChannelId,
                                                     String sourcePageName, String sourcePageType, String pushTid, int defaultsMask) {
        String[] optional = {tagKey, curTabName, mDcsNamePath, id, column, sourceChannelId, sourcePageName, sourcePageType};
        // Bit 64 << i belongs to optional[i], so 64 is tagKey and 128 curTabName, up to 8192 for
        // sourcePageType. Example: mask 192 with tagKey null and curTabName "x" gives "" and "x".
        for (int i = 0; i < optional.length; i++) {
            if ((defaultsMask & (64 << i)) != 0 && optional[i] == null) {
                optional[i] = "";
            }
        }
        return createViewHolder(bean, fromSource, pageName, null, pageId, pagePos, false, optional[0], optional[1], optional[2],
                optional[3], optional[4], optional[5], optional[6], optional[7], pushTid);
    }

    // defaultsMask 中置位的参数使用默认值后再调用 createViewHolder
    public static PostViewState createViewHolder$default(ForumPostListBean viewHolderData, int fromSource, String channelId, String place, int channelLevel, boolean suggestStyle,
                                                         String tagKey, String curTabName, String mDcsNamePath, String id, String column, String sourceChannelId, String sourcePageName,
                                                         String sourcePageType, String bottom_list, int defaultsMask) {
        // Bits 2, 8, 16 and 32 restore channelId null, place null, level -1 and suggestStyle
        // false. Bit 64 nulls tagKey, and bits 128 to 16384 empty the strings from curTabName to
        // bottom_list. Example: mask 16448 (16384+64) nulls tagKey and empties bottom_list.
        if ((defaultsMask & 2) != 0) {
            channelId = null;
        }

        if ((defaultsMask & 8) != 0) {
            place = null;
        }

        if ((defaultsMask & 16) != 0) {
            channelLevel = -1;
        }

        if ((defaultsMask & 32) != 0) {
            suggestStyle = false;
        }

        if ((defaultsMask & 64) != 0) {
            tagKey = null;
        }

        if ((defaultsMask & 128) != 0) {
            curTabName = "";
        }

        if ((defaultsMask & 256) != 0) {
            mDcsNamePath = "";
        }

        if ((defaultsMask & 512) != 0) {
            id = "";
        }

        if ((defaultsMask & 1024) != 0) {
            column = "";
        }

        if ((defaultsMask & 2048) != 0) {
            sourceChannelId = "";
        }

        if ((defaultsMask & 4096) != 0) {
            sourcePageName = "";
        }

        if ((defaultsMask & 8192) != 0) {
            sourcePageType = "";
        }

        if ((defaultsMask & 16384) != 0) {
            bottom_list = "";
        }

        // channelName is always null here, so createViewHolder binds a null cover URL.
        return createViewHolder(viewHolderData, fromSource, channelId, null, place, channelLevel, suggestStyle, tagKey, curTabName, mDcsNamePath, id, column, sourceChannelId, sourcePageName, sourcePageType, bottom_list);
    }

    // defaultsMask 中置位的参数使用默认值
    public static void bindViewHolder(PostViewState holder, ForumPostListBean entity, int fromSource, String title, String summary, String place, int comments, String image,
                                      String channelName, String mDcsNamePath, String tabId, String types, String departments, String rank, boolean isRanking, String channelId, String coverImage,
                                      int defaultsMask) {
        // title, summary, place and image become null (bits 4, 8, 16, 64), and comments becomes -1
        // (32). isRanking becomes false (8192), and the remaining strings become empty (128 to
        // 4096, 16384, 32768).
        if ((defaultsMask & 4) != 0) {
            title = null;
        }

        if ((defaultsMask & 8) != 0) {
            summary = null;
        }

        if ((defaultsMask & 16) != 0) {
            place = null;
        }

        if ((defaultsMask & 32) != 0) {
            comments = -1;
        }

        if ((defaultsMask & 64) != 0) {
            image = null;
        }

        if ((defaultsMask & 128) != 0) {
            channelName = "";
        }

        if ((defaultsMask & 256) != 0) {
            mDcsNamePath = "";
        }

        if ((defaultsMask & 512) != 0) {
            tabId = "";
        }

        if ((defaultsMask & 1024) != 0) {
            types = "";
        }

        if ((defaultsMask & 2048) != 0) {
            departments = "";
        }

        if ((defaultsMask & 4096) != 0) {
            rank = "";
        }

        if ((defaultsMask & 8192) != 0) {
            isRanking = false;
        }

        if ((defaultsMask & 16384) != 0) {
            channelId = "";
        }

        if ((32768 & defaultsMask) != 0) {
            coverImage = "";
        }

        // What the holders read per list kind: the tab name as summary, the topic id as cover url,
        // the tab id as link, the tab position as rank, the zone id as extra, the zone name as
        // page id, the special id as image url, the push tid as source.
        holder.setPost(entity);
        // Each argument fills the field named on its line, not one of its own name: title goes to
        // summary, summary to coverUrl, comments to rank, image to tag and channelName to extra,
        // down to coverImage as source.
        holder.setPosition(fromSource);
        holder.setSummary(title);
        holder.setCoverUrl(summary);
        holder.setLink(place);
        holder.setRank(comments);
        holder.setTag(image);
        holder.setExtra(channelName);
        holder.setPageId(mDcsNamePath);
        holder.setImageUrl(tabId);
        holder.setContent(types);
        holder.setContentDesc(departments);
        holder.setMoreInfo(rank);
        holder.setTopFlag(isRanking);
        holder.setUserName(channelId);
        holder.setSource(coverImage);
    }

    /**
     * Picks the video card shape from the cover size buildImageInfo gives for the first image
     * list, falling back to the first video. 1080x1920 or 1000x1000 give the long video card,
     * while 1920x1080 or an unknown 0x0 give the wide one. A post without videos always gets the
     * wide card.
     */
    public static final PostViewState createVideoViewHolder(ForumPostListBean postListBean) {
        PostViewState holder;
        ForumPostListImageBean listImageBean = buildImageInfo(postListBean, false);
        if (postListBean.getVideoDtos() != null && !postListBean.getVideoDtos().isEmpty()) {
            int width = listImageBean.getWidth();
            int height = listImageBean.getHeight();
            if (width > 0 && height > 0 && width <= height) {
                holder = new ForumPostListLongVideoViewHolder.LongVideoPostData();
            } else {
                holder = new ForumPostListWideVideoViewHolder.WideVideoPostItem();
            }
        } else {
            holder = new ForumPostListWideVideoViewHolder.WideVideoPostItem();
        }

        return holder;
    }
}
