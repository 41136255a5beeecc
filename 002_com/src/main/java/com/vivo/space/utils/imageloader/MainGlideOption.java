/*
 * Builds a fixed set of Glide RequestOptions, one per image role, and registers each under a
 * constant of the nested OPTION enum. Every option is a static final created once when the class
 * is initialized, so all instances of the class share the same objects. The constructor only
 * copies them into the inherited optionsByKey map, with one put for each enum constant. Most
 * entries start from c_2.a() or a DefaultRequestOptions and then add some of the following: a
 * placeholder or error drawable, a scale mode, DiskCacheStrategy.ALL, or a CenterCrop followed by
 * RoundedCorners. Keys and options are paired only in the constructor, so a new option needs a
 * field, a constant and a put.
 */
package com.vivo.space.utils.imageloader;

import androidx.preference.c_2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.vivo.space.R;

import app.image.GlideOptionKey;
import image.glide.DefaultRequestOptions;
import image.glide.RequestOptionsRegistry;

/**
 * Adds no lookup logic of its own. Its whole contribution to the registry is the set of entries
 * the constructor writes into optionsByKey.
 */
public final class MainGlideOption extends RequestOptionsRegistry {

    /**
     * These are blank static finals. Java requires each one to be assigned exactly once in the
     * static block below, so dropping or duplicating an assignment there fails compilation.
     */
    private static final RequestOptions recommendTopBanner;
    private static final RequestOptions newProductSmall;
    private static final RequestOptions newProductBig;
    private static final RequestOptions forumPage;
    private static final RequestOptions shopMain;
    private static final RequestOptions imageOverlay;
    private static final RequestOptions searchPhone;                       //搜索手机图片
    private static final RequestOptions boardListImage;
    private static final RequestOptions manageAvatar;
    private static final RequestOptions newGift;                           //新品有礼图片
    private static final RequestOptions startPage;                         //启动页
    private static final RequestOptions vpickImageView;
    private static final RequestOptions recommendLight;
    private static final RequestOptions fiveDark;
    private static final RequestOptions transparent;                       //透明
    private static final RequestOptions plainNewProduct;                    //新品图
    private static final RequestOptions oneImageNoCorner;                   //单张图片，无圆角
    private static final RequestOptions recommendBanner;                    //推荐页Banner
    private static final RequestOptions defaultNoBoy;
    private static final RequestOptions recommendMore;
    private static final RequestOptions atomSearchPhone;                       //搜索手机图片
    private static final RequestOptions recommendHotLabel;                     //推荐页热门标签
    private static final RequestOptions recommendNewProductBanner;
    private static final RequestOptions newProductAnimation;

    /**
     * Light and dark pairs such as these two differ only in their placeholder drawable. The dark
     * member names the night variant of the same loading background. The same pattern holds for
     * vpick, skill, newProduct and pingpai.
     */
    private static final RequestOptions noRadiusCornerLight = ((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_loading_bg);
    private static final RequestOptions noRadiusCornerDark = ((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_night_loading_bg);
    /**
     * transforms applies CenterCrop first and RoundedCorners second. The bitmap is therefore
     * cropped to the target's shape before its corners are rounded with an 18 px radius. In the
     * reverse order, the crop could cut the rounded corners off.
     */
    private static final RequestOptions recommendBannerWithLogo = ((RequestOptions)((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_loading_bg)).transforms(new CenterCrop(), new RoundedCorners(18));
    private static final RequestOptions pickImage = ((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_loading_bg);
    /**
     * A 100 px radius is half the side of a 200 px square target, so at that size or smaller the
     * avatar is drawn as a circle. A 300 px square target would instead keep 100 px of straight
     * edge on each side.
     */
    private static final RequestOptions userImage = ((RequestOptions)((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_default_user_portrait)).transforms(new CenterCrop(), new RoundedCorners(100));
    /**
     * AT_LEAST keeps the decoded bitmap at least as large as the requested size in both
     * dimensions, which favours sharpness over memory. Only an error drawable is set here, so a
     * failed load shows the loading background.
     */
    private static final RequestOptions readImages = new DefaultRequestOptions().downsample(DownsampleStrategy.AT_LEAST).error(R.drawable.space_lib_loading_bg);
    private static final RequestOptions readImagesAvatar = ((RequestOptions)c_2.a()).error(R.drawable.space_lib_loading_bg);
    private static final RequestOptions floatingWindowIcon = ((RequestOptions)c_2.a()).placeholder(R.drawable.mine_header_bg_default);            //悬浮窗图标
    /**
     * fitCenter scales the whole image to fit inside the target while keeping its aspect ratio.
     * Nothing is cropped, and this entry sets no placeholder or error drawable.
     */
    private static final RequestOptions atmosphereBackground = new DefaultRequestOptions().fitCenter();
    /**
     * This entry has a 13 px radius, smaller than the 18 px used by skill and pingpaiImage, but
     * otherwise the same CenterCrop-then-round shape.
     */
    private static final RequestOptions newProduct = ((RequestOptions)((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_daily_fun_loading_bg)).transforms(new CenterCrop(), new RoundedCorners(13));
    private static final RequestOptions newProductDark = ((RequestOptions)((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_night_daily_fun_loading_bg)).transforms(new CenterCrop(), new RoundedCorners(13));
    private static final RequestOptions pingpaiImage = ((RequestOptions)((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_new_product_loading_bg)).transforms(new CenterCrop(), new RoundedCorners(18));
    private static final RequestOptions pingpaiDarkImage = ((RequestOptions)((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_night_new_product_loading_bg)).transforms(new CenterCrop(), new RoundedCorners(18));
    private static final RequestOptions skill = ((RequestOptions)((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_daily_fun_loading_bg)).transforms(new CenterCrop(), new RoundedCorners(18));
    private static final RequestOptions skillDark = ((RequestOptions)((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_night_daily_fun_loading_bg)).transforms(new CenterCrop(), new RoundedCorners(18));
    private static final RequestOptions vpick = ((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_loading_bg);
    private static final RequestOptions vpickDark = ((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_night_loading_bg);
    /**
     * Uses the same placeholder as pingpaiImage but applies no transform. The image keeps whatever
     * scaling the base object from c_2.a() gives it.
     */
    private static final RequestOptions pingpaiNoCon = ((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_new_product_loading_bg);
    private static final RequestOptions searchProduct = ((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_loading_bg);

    static {
        // override with SIZE_ORIGINAL on both axes makes Glide decode the image at its full source
        // size rather than the view's size. DiskCacheStrategy.ALL stores both the fetched data and
        // the decoded resource, so repeat loads of this large image can come from disk.
        recommendTopBanner = ((RequestOptions)new DefaultRequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.ALL)).error(R.drawable.space_lib_daily_fun_loading_bg);
        // Shares DiskCacheStrategy.ALL, the loading placeholder and the 36 px
        // CenterCrop-then-round transform with newProductBig. The two entries differ only in the
        // base object they start from.
        newProductSmall = ((RequestOptions)new DefaultRequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.space_lib_loading_bg)).transforms(new CenterCrop(), new RoundedCorners(36));
        // Sets only the disk cache strategy, with no placeholder or transform. The loaded image
        // reaches the target as decoded.
        newProductAnimation = ((RequestOptions)c_2.a()).diskCacheStrategy(DiskCacheStrategy.ALL);
        newProductBig = ((RequestOptions)((RequestOptions)c_2.a()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.space_lib_loading_bg)).transforms(new CenterCrop(), new RoundedCorners(36));
        // Starts from a plain new RequestOptions, not DefaultRequestOptions or c_2.a(). It
        // therefore carries only the centre crop, the cache strategy and the placeholder set on
        // this line.
        forumPage = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.space_lib_new_product_loading_bg);
        shopMain = new DefaultRequestOptions().fitCenter().placeholder(R.drawable.space_lib_daily_fun_loading_bg);
        imageOverlay = (RequestOptions)c_2.a();
        // centerInside shrinks an image that is larger than the target until it fits, and leaves
        // smaller images at their own size. Unlike a crop, no part of the picture is cut away.
        searchPhone = new DefaultRequestOptions().centerInside().placeholder(R.drawable.space_lib_loading_bg);
        boardListImage = ((RequestOptions)((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_loading_bg)).transforms(new CenterCrop(), (new RoundedCorners(3)));
        // A 1000 px radius is more than half of any target under 2000 px on a side, so the
        // rounding meets and a square avatar is drawn as a circle.
        manageAvatar = ((RequestOptions)((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_new_user_portrait)).transforms(new CenterCrop(), (new RoundedCorners(1000)));
        startPage = ((RequestOptions)c_2.a()).diskCacheStrategy(DiskCacheStrategy.ALL);
        // The gift icon is used only as the error drawable. A failed load shows it, while a load
        // in progress shows whatever the base options give.
        newGift = new DefaultRequestOptions().centerCrop().error(R.drawable.space_lib_market_new_gif_icon).diskCacheStrategy(DiskCacheStrategy.ALL);
        vpickImageView = ((RequestOptions)c_2.a()).transforms(new CenterCrop(), (new RoundedCorners(18)));
        recommendLight = ((RequestOptions)((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_loading_bg)).transforms(new CenterCrop(), (new RoundedCorners(18)));
        fiveDark = ((RequestOptions)((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_night_loading_bg)).transforms(new CenterCrop(), (new RoundedCorners(18)));
        // transparent and plainNewProduct, like imageOverlay above, add nothing to c_2.a(). They
        // carry only what that call returns.
        transparent = ((RequestOptions)c_2.a());
        plainNewProduct = ((RequestOptions)c_2.a());
        oneImageNoCorner = ((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_loading_bg);
        recommendBanner = ((RequestOptions)c_2.a()).placeholder(R.drawable.space_lib_loading_bg);
        // Caches source and decoded data and applies the 18 px CenterCrop-then-round transform.
        // The placeholder is the grid-picture default rather than the loading background.
        defaultNoBoy = ((RequestOptions)((RequestOptions)c_2.a()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.space_lib_bbs_grid_picture_default)).transforms(new CenterCrop(), (new RoundedCorners(18)));
        recommendMore = ((RequestOptions)c_2.a()).error(R.drawable.space_lib_daily_fun_load_default_more);
        atomSearchPhone = ((RequestOptions)c_2.a()).error(R.drawable.space_lib_loading_bg);
        recommendHotLabel = new DefaultRequestOptions().centerInside().error(R.drawable.space_lib_loading_bg);
        // Shows the same grid-picture default as defaultNoBoy, but only on failure. It also sets
        // no transform, so the banner is not cropped or rounded here.
        recommendNewProductBanner = new DefaultRequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.space_lib_bbs_grid_picture_default);
    }

    /**
     * Each new instance puts the same shared static objects again, so the options are never
     * per-instance. Every OPTION constant is put exactly once, and the puts run in a different
     * order from the enum's declaration.
     */
    public MainGlideOption() {
        optionsByKey.put(OPTION.MAIN_OPTIONS_FORUM_PAGE, forumPage);
        optionsByKey.put(OPTION.MAIN_OPTIONS_RECOMMEND_TOP_BANNER, recommendTopBanner);
        optionsByKey.put(OPTION.MAIN_OPTIONS_RECOMMEND_NEW_PRODUCT_SMALL, newProductSmall);
        optionsByKey.put(OPTION.MAIN_OPTIONS_RECOMMEND_NEW_PRODUCT_BIG, newProductBig);
        optionsByKey.put(OPTION.MAIN_OPTIONS_SEARCH_PRODUCT, searchProduct);
        optionsByKey.put(OPTION.MAIN_OPTIONS_PINGPAI_NO_CON, pingpaiNoCon);
        optionsByKey.put(OPTION.MAIN_OPTIONS_VPICK, vpick);
        optionsByKey.put(OPTION.MAIN_OPTIONS_VPICK_DARK, vpickDark);
        optionsByKey.put(OPTION.MAIN_OPTIONS_SKILL, skill);
        optionsByKey.put(OPTION.MAIN_OPTIONS_SKILL_DARK, skillDark);
        optionsByKey.put(OPTION.MAIN_OPTIONS_NEWPRODUCT, newProduct);
        optionsByKey.put(OPTION.MAIN_OPTIONS_NEWPRODUCT_DARK, newProductDark);
        optionsByKey.put(OPTION.MAIN_OPTIONS_PINGPAI, pingpaiImage);
        optionsByKey.put(OPTION.MAIN_OPTIONS_PINGPAI_DARK, pingpaiDarkImage);
        optionsByKey.put(OPTION.MAIN_OPTIONS_ATMOSPHERE_IMAGE_BACKGROUND, atmosphereBackground);
        optionsByKey.put(OPTION.MAIN_OPTION_READ_IMAGES, readImages);
        optionsByKey.put(OPTION.MAIN_OPTION_READ_IMAGES_AVATAR, readImagesAvatar);
        optionsByKey.put(OPTION.MAIN_OPTIONS_RECOMMON_BANNER_WITH_LOGO, recommendBannerWithLogo);
        optionsByKey.put(OPTION.MAIN_OPTIONS_PICK_IMAGE, pickImage);
        optionsByKey.put(OPTION.MAIN_OPTIONS_USER_IMAGE, userImage);
        optionsByKey.put(OPTION.MAIN_OPTIONS_FLOATING_WINDOW_INCON, floatingWindowIcon);
        optionsByKey.put(OPTION.MAIN_OPTIONS_SHOP_MAIN, shopMain);
        optionsByKey.put(OPTION.MAIN_OPTIONS_IMAGE_OVERLAY, imageOverlay);
        optionsByKey.put(OPTION.MAIN_OPTION_SEARCH_PHONE, searchPhone);
        optionsByKey.put(OPTION.MAIN_OPTIONS_BOARD_LIST_IMAGE, boardListImage);
        optionsByKey.put(OPTION.MAIN_OPTION_MANAGE_AVATAR, manageAvatar);
        optionsByKey.put(OPTION.MAIN_OPTION_START_PAGE, startPage);
        optionsByKey.put(OPTION.MAIN_OPTIONS_VPICK_IMAGEVIEW, vpickImageView);
        optionsByKey.put(OPTION.MAIN_OPTIONS_RECOMMEND_LIGHT, recommendLight);
        optionsByKey.put(OPTION.MAIN_OPTIONS_FIVE_DARK, fiveDark);
        optionsByKey.put(OPTION.MAIN_OPTIONS_TOUMING, transparent);
        optionsByKey.put(OPTION.MAIN_OPTIONS_ONE_IMAGE_NO_CORNER, oneImageNoCorner);
        optionsByKey.put(OPTION.MAIN_OPTIONS_RECOMMEND_BANNER, recommendBanner);
        optionsByKey.put(OPTION.MAIN_OPTIONS_DEFAULT_NO_BOY, defaultNoBoy);
        optionsByKey.put(OPTION.MAIN_OPTIONS_RECOMMEND_MORE, recommendMore);
        optionsByKey.put(OPTION.MAIN_ATOM_OPTION_SEARCH_PHONE, atomSearchPhone);
        optionsByKey.put(OPTION.MAIN_OPTION_RECOMMEND_HOT_LABLE, recommendHotLabel);
        // These two no-radius entries are registered near the end but defined as inline
        // initializers. Each carries only its placeholder.
        optionsByKey.put(OPTION.MAIN_OPTIONS_NO_RADIUS_CORNER_LIGHT, noRadiusCornerLight);
        optionsByKey.put(OPTION.MAIN_OPTIONS_NO_RADIUS_CORNER_DARK, noRadiusCornerDark);
        optionsByKey.put(OPTION.MAIN_OPTIONS_RECOMMEND_NEW_PRODUCT_BANNER, recommendNewProductBanner);
        optionsByKey.put(OPTION.MAIN_OPTION_NEW_GIFT, newGift);
        optionsByKey.put(OPTION.MAIN_OPTIONS_NEW_PRODUCT, plainNewProduct);
        optionsByKey.put(OPTION.MAIN_OPTIONS_RECOMMEND_NEW_PRODUCT_ANIMATION, newProductAnimation);
    }

    /**
     * These are the keys for optionsByKey. The shown code never relies on their ordinal values. A
     * constant added here without a matching put in the constructor gets no entry.
     */
    public enum OPTION implements GlideOptionKey {
        MAIN_OPTIONS_FORUM_PAGE,
        MAIN_OPTIONS_RECOMMEND_TOP_BANNER,
        MAIN_OPTIONS_RECOMMEND_NEW_PRODUCT_SMALL,
        MAIN_OPTIONS_RECOMMEND_NEW_PRODUCT_BIG,
        MAIN_OPTIONS_RECOMMEND_MORE,
        MAIN_OPTIONS_SEARCH_PRODUCT,
        MAIN_OPTIONS_PINGPAI_NO_CON,
        MAIN_OPTIONS_VPICK,
        MAIN_OPTIONS_VPICK_DARK,
        MAIN_OPTIONS_SKILL,
        MAIN_OPTIONS_SKILL_DARK,
        MAIN_OPTIONS_NEWPRODUCT,
        MAIN_OPTIONS_NEWPRODUCT_DARK,
        MAIN_OPTIONS_PINGPAI,
        MAIN_OPTIONS_PINGPAI_DARK,
        MAIN_OPTIONS_ATMOSPHERE_IMAGE_BACKGROUND,
        MAIN_OPTION_READ_IMAGES,
        MAIN_OPTION_READ_IMAGES_AVATAR,
        MAIN_OPTIONS_RECOMMON_BANNER_WITH_LOGO,
        MAIN_OPTIONS_PICK_IMAGE,
        MAIN_OPTIONS_USER_IMAGE,
        MAIN_OPTIONS_FLOATING_WINDOW_INCON,
        MAIN_OPTIONS_SHOP_MAIN,
        MAIN_OPTIONS_IMAGE_OVERLAY,
        MAIN_OPTION_SEARCH_PHONE,
        MAIN_OPTIONS_BOARD_LIST_IMAGE,
        MAIN_OPTION_MANAGE_AVATAR,
        MAIN_OPTION_NEW_GIFT,
        MAIN_OPTION_START_PAGE,
        MAIN_OPTIONS_VPICK_IMAGEVIEW,
        MAIN_OPTIONS_RECOMMEND_LIGHT,
        MAIN_OPTIONS_FIVE_DARK,
        MAIN_OPTIONS_TOUMING,
        MAIN_OPTIONS_ONE_IMAGE_NO_CORNER,
        MAIN_OPTIONS_RECOMMEND_BANNER,
        MAIN_OPTIONS_DEFAULT_NO_BOY,
        MAIN_ATOM_OPTION_SEARCH_PHONE,
        MAIN_OPTION_RECOMMEND_HOT_LABLE,
        MAIN_OPTIONS_NO_RADIUS_CORNER_LIGHT,
        MAIN_OPTIONS_NO_RADIUS_CORNER_DARK,
        MAIN_OPTIONS_RECOMMEND_NEW_PRODUCT_BANNER,
        MAIN_OPTIONS_NEW_PRODUCT,
        MAIN_OPTIONS_RECOMMEND_NEW_PRODUCT_ANIMATION
    }
}
