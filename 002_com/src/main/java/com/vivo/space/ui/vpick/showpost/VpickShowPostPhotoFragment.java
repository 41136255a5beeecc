/*
 * Shows one large photo of a show post on a full-width page, with a blurred copy of the same image
 * behind it. onCreate reads the image URL, height ratio, page index and post bean from the
 * arguments. onViewCreated sizes the image from the screen width and starts both the blur preload
 * and the main load. When the post bean is present, it also makes the whole page report two trace
 * events and open the image preview at this index.
 */
package com.vivo.space.ui.vpick.showpost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.gif.GifUtils;
import app.image.ForumImageLoader;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.screen.ScreenSizeUtil;
import app.stats.VivoDataReportUtils;

import com.vivo.ic.dm.R;
import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.shop.comment.CommentImagePreviewActivity;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>晒单帖详情页-晒单会员大图展示fragment</p>
 */
public class VpickShowPostPhotoFragment extends Fragment {
    /**
     * URL of the photo shown. A null or empty value means no image is loaded at all.
     */
    private String imageUrl;
    /**
     * Image height divided by screen width. It defaults to 0 when there are no arguments, which
     * gives a zero-height image.
     */
    private float ratio;
    /**
     * Index of this photo among the post's images. It is used as the preview start index and
     * reported as position.
     */
    private int index;

    /**
     * The post this photo belongs to. Without it, the page has no click handling.
     */
    private VPickShowPostDetailBean.DataBean imagesBean;
    private RequestOptions requestOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared by the GIF and bitmap loads: fit the image inside the view and show the same
        // default drawable while loading and on error.
        requestOptions = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.space_vpick_default_img_line_space)
                .error(R.drawable.space_vpick_default_img_line_space);

        Bundle data = getArguments();
        // With no arguments, all four fields keep their defaults: null URL and bean, ratio 0 and
        // index 0.
        if (data != null) {
            imageUrl = getArguments().getString("image");
            ratio = getArguments().getFloat("ratio");
            index = getArguments().getInt("index");
            imagesBean = getArguments().getParcelable("imagesBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.space_vpick_fragment_show_post_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView blurImage = view.findViewById(R.id.blur_image);
        ImageView image = view.findViewById(R.id.image);

        if (imagesBean != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 埋点
                    HashMap<String, String> maps = new HashMap<>();
                    String id = imagesBean.getId();
                    maps.put("content", id);
                    maps.put("source", "show");
                    if (imagesBean != null && imagesBean.getImageDtos() != null && !imagesBean.getImageDtos().isEmpty() && imagesBean.getImageDtos().get(0) != null) {
                        VPickShowPostDetailBean.DataBean.ImageDtosBean imageDtosBean = imagesBean.getImageDtos().get(0);
                        String vedioUrl = imageDtosBean.getVedioUrl();
                        if (!TextUtils.isEmpty(vedioUrl)) {
                            maps.put("stateval", "2");
                        } else {
                            maps.put("stateval", "2");
                        }
                    }
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "106|001|01|077", maps);

                    HashMap<String, String> map = new HashMap<>();
                    map.put("show_id", imagesBean.getId());
                    map.put("action", "click");
                    map.put("position", String.valueOf(index));
                    if (imagesBean != null && imagesBean.getImageDtos() != null && !imagesBean.getImageDtos().isEmpty() && imagesBean.getImageDtos().get(0) != null) {
                        map.put("is_video", "0");
                    }
                    // 暂不需要
                    map.put("last_page_position", "");
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "189|001|01|077", map);

                    // 进入预览大图
                    Intent intent = new Intent(getContext(), CommentImagePreviewActivity.class);
                    // Built the same way as the appended-image preview, but from getImageDtos.
                    // Every entry gets one spec label made from spec ids 1, 3 and 4; for example,
                    // {1: Blue, 3: 12GB} gives "Blue 12GB".
                    ArrayList<BigImageObject> bigImageList = new ArrayList<BigImageObject>();
                    List<VPickShowPostDetailBean.DataBean.ImageDtosBean> imagesList = imagesBean.getImageDtos();
                    if (imagesList != null && !imagesList.isEmpty()) {
                        // A repeated spec main id keeps the last name, and spec ids other than 1,
                        // 3 and 4 never reach the label.
                        Map<String, String> skuMap = new HashMap<>();
                        VPickShowPostDetailBean.DataBean.GoodsDtoBean goodsDto = imagesBean.getGoodsDto();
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

                        for (int i = 0; i < imagesList.size(); ++i) {
                            VPickShowPostDetailBean.DataBean.ImageDtosBean imageDtosBean = imagesList.get(i);
                            bigImageList.add(new BigImageObject(imageDtosBean.getOriginUrl(), imageDtosBean.getVedioUrl(), specItemName, imagesBean.getUserName(), imagesBean.getContent()));
                        }
                    }

                    // Goods url, sku id and post id are sent only when the post has goods data.
                    if (imagesBean.getGoodsDto() != null) {
                        intent.putExtra("goodsUrl", imagesBean.getGoodsDto().getUrl());
                        intent.putExtra("sku_id", imagesBean.getGoodsDto().getSkuId());
                        intent.putExtra("id", imagesBean.getId());
                    }

                    // The preview opens at this page's index within bigImageList, which follows
                    // getImageDtos order.
                    intent.putExtra("selectImageindex", index);
                    intent.putExtra("appendImageComment", false);
                    intent.putParcelableArrayListExtra("bigImageList", bigImageList);
                    getContext().startActivity(intent);
                }
            });
        }

        // Sizing runs before the URL check, so the image view takes its height even when no image
        // is loaded.
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // For example, a real screen width of 1080 px and a ratio of 1.5 give a height of 1620 px.
        // Any fraction is dropped by the cast.
        int height = (int) (ScreenSizeUtil.getRealScreenWidth(requireActivity()) * ratio);
        layoutParams.height = height;
        image.setLayoutParams(layoutParams);

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        DownloadOption downloadOption = new DownloadOption();
        downloadOption.setCacheLogic(DiskCacheStrategy.ALL);
        // The blurred backdrop comes from a separate preload of the same URL with disk caching set
        // to ALL. The loaded bitmap goes to BlurPlaceholderCallback, which writes into blurImage.
        NetImageLoader.preload(
                getContext(), imageUrl,
                downloadOption,
                new BlurPlaceholderCallback(blurImage),
                null
        );

        // GIF URLs go through displayGif so they animate. Everything else is drawn as a still
        // bitmap with the same options.
        if (GifUtils.isGifPath(imageUrl)) {
            ForumImageLoader.getInstance().displayGif(
                    getContext(), imageUrl, image, requestOptions
            );
        } else {
            ForumImageLoader.getInstance().displayBitmap(
                    getContext(), imageUrl, image, requestOptions
            );
        }
    }
}
