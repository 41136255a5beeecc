/*
 * Shows one image of a post: the image view is sized to screen width times the given ratio, a
 * blurred copy of the same URL goes into the background through BitmapLoadCallback, and the sharp
 * image loads with a GIF or default loader. When the post bean is supplied, tapping the page
 * reports two click events and opens the image preview activity with all the post's images, a spec
 * caption built from the goods' spec items and this image's index.
 */
package com.vivo.space.ui.vpick.listpage;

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

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.vivo.ic.dm.R;
import com.vivo.space.core.jsonparser.data.BigImageObject;
import com.vivo.space.shop.comment.CommentImagePreviewActivity;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean.DataBean;
import com.vivo.space.utils.imageloader.MainGlideOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import imageloader.ImageLoader;
import imageurl.ImageUrlUtils;
import app.stats.VivoDataReportUtils;
import device.DeviceUtils;

public class VpickShowPostPhotoFragment extends Fragment {

    /**
     * Position of this image in the post; sent as the click position and as the preview's selected
     * index.
     */
    private int index;
    private String imageUrl;
    /**
     * Image height-to-width ratio; a missing argument reads as 0, which gives the image view a
     * height of 0.
     */
    private float ratio;

    private RequestOptions glideOptions;
    private VPickShowPostDetailBean.DataBean detailBean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fit-center with the same drawable as placeholder and error image, used only for the
        // sharp image.
        glideOptions = new RequestOptions().fitCenter().placeholder(2131232831).error(2131232831);
        if (getArguments() != null) {
            imageUrl = getArguments().getString("image");
            ratio = getArguments().getFloat("ratio");
            index = getArguments().getInt("index");
            detailBean = getArguments().getParcelable("imagesBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131493361, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView blurImageView = view.findViewById(com.vivo.space.R.id.photo_bg);
        ImageView imageView = view.findViewById(R.id.image);
        // Without a bean the page has no click action; the image still loads.
        if (detailBean != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("content", detailBean.getShowId());
                    map.put("source", "show");
                    if (detailBean != null && detailBean.getImageDtos() != null && !detailBean.getImageDtos().isEmpty() && detailBean.getImageDtos().get(0) != null) {
                        TextUtils.isEmpty(detailBean.getImageDtos().get(0).getVideoPlayUrl());
                        map.put("stateval", "2");
                    }
                    VivoDataReportUtils.reportEvent(1, "106|001|01|077", map);
                    HashMap<String, String> analyticsParams = new HashMap<>();
                    analyticsParams.put("show_id", detailBean.getShowId());
                    analyticsParams.put("action", "click");
                    analyticsParams.put("position", String.valueOf(index));
                    if (detailBean != null && detailBean.getImageDtos() != null && !detailBean.getImageDtos().isEmpty() && detailBean.getImageDtos().get(0) != null) {
                        analyticsParams.put("is_video", "0");
                    }
                    analyticsParams.put("last_page_position", "");
                    VivoDataReportUtils.reportEvent(1, "189|001|01|077", analyticsParams);
                    Intent intent = new Intent(getContext(), CommentImagePreviewActivity.class);
                    ArrayList<BigImageObject> imageObjects = new ArrayList<>();
                    List<DataBean.ImageDtosBean> imageDtos = detailBean.getImageDtos();
                    // With no image entries the preview gets an empty list.
                    if (imageDtos != null && !imageDtos.isEmpty()) {

                        // Spec items keyed by their key; a repeated key keeps the last value.
                        HashMap<String, String> spec = new HashMap<>();
                        DataBean.GoodsDtoBean goodsDto = detailBean.getGoodsDto();
                        if (goodsDto != null) {
                            List<DataBean.SpecItems> specItems = goodsDto.getSpecItems();
                            if (specItems != null && !specItems.isEmpty()) {
                                for (DataBean.SpecItems specItem : specItems) {
                                    spec.put(specItem.getKey(), specItem.getValue());
                                }
                            }

                        }
                        // Caption from keys 1, 3 and 4, e.g. 1="Black", 3="8GB", 4="256GB" gives
                        // "Black 8GB+256GB". Key 4 is used only when key 3 is present.
                        StringBuilder stringBuilder = new StringBuilder();
                        if (spec.containsKey("1") && !TextUtils.isEmpty(spec.get("1"))) {
                            stringBuilder.append(spec.get("1")).append(" ");
                        }
                        if (spec.containsKey("3") && !TextUtils.isEmpty(spec.get("3"))) {
                            stringBuilder.append(spec.get("3"));
                            if (spec.containsKey("4") && !TextUtils.isEmpty(spec.get("4"))) {
                                stringBuilder.append("+").append(spec.get("4"));
                            }
                        }
                        String showSpec = stringBuilder.toString();
                        // One preview object per entry, each with the same caption, user name and
                        // title.
                        for (DataBean.ImageDtosBean imageObject : imageDtos) {
                            BigImageObject object = new BigImageObject(imageObject.getImageUrl(), imageObject.getVideoPlayUrl(), showSpec, detailBean.getUserName(), detailBean.getTitle());
                            imageObjects.add(object);
                        }
                    }
                    // Goods URL, sku id and show id are passed only when goods data exists.
                    if (detailBean.getGoodsDto() != null) {
                        intent.putExtra("goodsUrl", detailBean.getGoodsDto().getGoodsUrl());
                        intent.putExtra("sku_id", detailBean.getGoodsDto().getSkuId());
                        intent.putExtra("id", detailBean.getShowId());
                    }
                    intent.putExtra("selectImageindex", index);
                    intent.putExtra("appendImageComment", false);
                    intent.putParcelableArrayListExtra("bigImageList", imageObjects);
                    getContext().startActivity(intent);
                }
            });
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Height from screen width, e.g. 1080 × 1.25 = 1350 pixels.
        params.height = (int) (DeviceUtils.getScreenWidth(requireActivity()) * ratio);
        imageView.setLayoutParams(params);
        // With no URL the view keeps its size but nothing is loaded into either view.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }


        // The background is loaded at original size and handed to BitmapLoadCallback, which blurs
        // it before display.
        ImageLoader.getInstance().loadWithCallback(getContext(), imageUrl, MainGlideOption.OPTION.MAIN_OPTION_START_PAGE, new BitmapLoadCallback(blurImageView), null, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        // GIF URLs go through one loader call and other URLs through the default one, both with
        // the same options.
        if (ImageUrlUtils.isGif(imageUrl)) {
            ImageLoader.getInstance().loadWithOptions(getContext(), imageUrl, imageView, glideOptions);
        } else {
            ImageLoader.getInstance().loadWithDefaults(getContext(), imageUrl, imageView, glideOptions);
        }
    }
}
