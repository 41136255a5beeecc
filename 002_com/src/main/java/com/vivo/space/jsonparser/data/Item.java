/*
 * Base class for parsed list entries: it holds an id, a request URL, a view-type code, an opaque
 * cookie object and a showing flag, and it defines the table of view-type codes. The codes come in
 * numbered blocks, each with a base value and a type count. For the chained blocks the count is
 * the last code minus the first plus one. HtmlData and the member benefits classes extend it and
 * inherit its fields and accessors.
 */
package com.vivo.space.jsonparser.data;

import java.io.Serializable;

public class Item implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the stream identity stable across compatible field changes;
	 * changing it makes previously serialized instances of Item and its subclasses fail to load.
	 */
	private static final long serialVersionUID = -3339806814675505551L;

	/**
	 * Default for mItemViewType, so an Item whose type was never set reports -1, which lies
	 * outside every block below.
	 */
	public static final int INVALID_TYPE = -1;

	// 推荐页标签数据
	public static final int BASE_TYPE_RECOMMEND = 10;	// 推荐页标签Adapter对应的基本类型值
	/**
	 * Each recommend code is chained from the one before, so the block runs from 10 to 24 across
	 * fifteen codes ending at RECOMMEND_REC_POST.
	 */
	public static final int TOPIC_NO_PIC_TYPE = 10;
	public static final int TOPIC_ONE_PIC_TYPE = TOPIC_NO_PIC_TYPE + 1;
	public static final int TOPIC_THREE_PICS_TYPE = TOPIC_ONE_PIC_TYPE + 1;
	public static final int BANNER_ITEM_TYPE = TOPIC_THREE_PICS_TYPE + 1;
	public static final int TOPIC_TOP_THREAD_TYPE = BANNER_ITEM_TYPE + 1;
	public static final int HORIZONTAL_LIST_TYPE_ACTIVITY = TOPIC_TOP_THREAD_TYPE + 1;
	public static final int HORIZONTAL_LIST_TYPE_BRAND = HORIZONTAL_LIST_TYPE_ACTIVITY + 1;
	public static final int RECOMMEND_SECTIONS_TYPE = HORIZONTAL_LIST_TYPE_BRAND + 1;
	public static final int RECOMMEND_LABEL_TYPE = RECOMMEND_SECTIONS_TYPE + 1;
	public static final int RECOMMEND_COMMODITIES_TYPE = RECOMMEND_LABEL_TYPE + 1;
	public static final int RECOMMEND_CROSS_BANNER_TYPE = RECOMMEND_COMMODITIES_TYPE + 1;
    public static final int RECOMMEND_CROSS_BANNER_VIDEO_TYPE = RECOMMEND_CROSS_BANNER_TYPE + 1;
    public static final int RECOMMEND_NEW_PRODUCT = RECOMMEND_CROSS_BANNER_VIDEO_TYPE + 1;
    public static final int RECOMMEND_REC_ACCESSORY = RECOMMEND_NEW_PRODUCT + 1;
    public static final int RECOMMEND_REC_POST = RECOMMEND_REC_ACCESSORY + 1;
	/**
	 * Works out as 24 - 10 + 1 = 15. A code appended after RECOMMEND_REC_POST must also replace
	 * RECOMMEND_REC_POST here, or the count stays 15. The block must stay below 30, the board
	 * base, which leaves room for five more codes (25 to 29).
	 */
	public static final int RECOMMEND_TYPE_COUNT = RECOMMEND_REC_POST - TOPIC_NO_PIC_TYPE + 1;
	
	public static final int BASE_TYPE_BOARD = 30;	// 贴吧Adapter对应的基本类型值
	public static final int BOARD_LABEL_TYPE = 30;
	public static final int BOARD_CATEGORY_TYPE = BOARD_LABEL_TYPE + 1;
	public static final int BOARD_ITEM_TYPE = BOARD_CATEGORY_TYPE + 1;
	/**
	 * 32 - 30 + 1 = 3 codes, from 30 to 32.
	 */
	public static final int BOARD_TYPE_COUNT = BOARD_ITEM_TYPE - BOARD_LABEL_TYPE + 1;
	
	public static final int BASE_TYPE_AT_FRIEND_LIST = 50;	// @好友列表Adapter对应的基本类型值
	public static final int AT_FRIEND_LIST_ITEM_TYPE = 50;
	/**
	 * Subtracting the code from itself always gives 1; the same pattern gives 1 for the other
	 * single-code blocks that follow.
	 */
	public static final int AT_FRIEND_LIST_TYPE_COUNT = AT_FRIEND_LIST_ITEM_TYPE - AT_FRIEND_LIST_ITEM_TYPE + 1;
	
	/**
	 * By value this block sits between the board block and the friend-list block, even though it
	 * is declared after the friend-list block.
	 */
	public static final int BASE_TYPE_BLOG_LIST = 40;		// 微博列表Adapter对应的基本类型值
	public static final int BLOG_LIST_ITEM_TYPE = 40;
	public static final int BLOG_LIST_TYPE_COUNT = BLOG_LIST_ITEM_TYPE - BLOG_LIST_ITEM_TYPE + 1;
	
	public static final int BASE_TYPE_MSG_BOARD_LIST = 60;	// 微博留言帖子Adapter对应的基本类型值
	public static final int MSG_BOARD_LIST_ITEM_TYPE = 60;
	public static final int MSG_BOARD_LIST_TYPE_COUNT = MSG_BOARD_LIST_ITEM_TYPE - MSG_BOARD_LIST_ITEM_TYPE + 1;
	
	public static final int BASE_TYPE_BLOG_DETAIL_LIST = 70;	// 微博详情Adapter对应的基本类型值
	public static final int BLOG_DETAIL_ITEM_TYPE = 70;
	public static final int BLOG_DETAIL_TYPE_COUNT = BLOG_DETAIL_ITEM_TYPE - BLOG_DETAIL_ITEM_TYPE + 1;
	
	public static final int BASE_TYPE_ADD_USER_LIST = 80;
	public static final int ADD_USER_LIST_ITEM_TYPE = 80;
	public static final int ADD_USER_LIST_TYPE_COUNT = ADD_USER_LIST_ITEM_TYPE - ADD_USER_LIST_ITEM_TYPE + 1;
	
	public static final int BASE_TYPE_BOARD_COLLECTION_LIST = 90;	
	public static final int BOARD_COLLECTION_LIST_ITEM_TYPE = 90;
	public static final int BOARD_COLLECTION_LIST_TYPE_COUNT = BOARD_COLLECTION_LIST_ITEM_TYPE - BOARD_COLLECTION_LIST_ITEM_TYPE + 1;
	
	public static final int BASE_TYPE_SEARCH_LIST = 100;
	public static final int SEARCH_LIST_PHONE = 100;
	public static final int SEARCH_LIST_USER = SEARCH_LIST_PHONE + 1;
	public static final int SEARCH_LIST_TOPIC = SEARCH_LIST_USER + 1;
	public static final int SEARCH_LIST_BOARD = SEARCH_LIST_TOPIC + 1;
	/**
	 * 103 - 100 + 1 = 4 codes.
	 */
	public static final int SEARCH_LIST_TYPE_COUNT = SEARCH_LIST_BOARD - SEARCH_LIST_PHONE + 1;

	public static final int BASE_TYPE_FORUM_LIST = 110;
	public static final int FORUM_NO_PIC_TYPE = 110;
	public static final int FORUM_ONE_PIC_TYPE = FORUM_NO_PIC_TYPE + 1;
	public static final int FORUM_THREE_PICS_TYPE = FORUM_ONE_PIC_TYPE + 1;
	public static final int FORUM_CROSS_BANNER_TYPE = FORUM_THREE_PICS_TYPE + 1;
	public static final int FORUM_CROSS_BANNER_VIDEO_TYPE = FORUM_CROSS_BANNER_TYPE + 1;
	/**
	 * 114 - 110 + 1 = 5 codes.
	 */
	public static final int FORUM_LIST_TYPE_COUNT = FORUM_CROSS_BANNER_VIDEO_TYPE - FORUM_NO_PIC_TYPE + 1;
	
	public static final int BASE_TYPE_SERVICE = 120;
	public static final int SERVICE_BANNER_TYPE = 120;
	public static final int SERVICE_THREE_ICON_TYPE = SERVICE_BANNER_TYPE + 1;
	public static final int SERVICE_SHOP_TYPE = SERVICE_THREE_ICON_TYPE + 1;
	public static final int SERVICE_NECESSARY_TYPE = SERVICE_SHOP_TYPE + 1;
	public static final int SERVICE_LABEL_TYPE = SERVICE_NECESSARY_TYPE + 1; 
	/**
	 * 124 - 120 + 1 = 5 codes.
	 */
	public static final int SERVICE_TYPE_COUNT = SERVICE_LABEL_TYPE - SERVICE_BANNER_TYPE + 1;
	
	public static final int BASE_TYPE_PRODLIB_PHONE_SELECTED = 130;
	public static final int PRODLIB_PHONE_SELECTED_SINGLE_TYPE = 130;
	public static final int PRODLIB_PHONE_SELECTED_DOUBLE_TYPE = PRODLIB_PHONE_SELECTED_SINGLE_TYPE + 1;
	public static final int PRODLIB_PHONE_SELECTED_SECTION_HEADER_TYPE = PRODLIB_PHONE_SELECTED_DOUBLE_TYPE + 1;
	public static final int PRODLIB_PHONE_SELECTED_FLIPBOARD_TYPE = PRODLIB_PHONE_SELECTED_SECTION_HEADER_TYPE + 1;
	/**
	 * 133 - 130 + 1 = 4 codes.
	 */
	public static final int PRODLIB_PHONE_SELECTED_TYPE_COUNT = PRODLIB_PHONE_SELECTED_FLIPBOARD_TYPE - PRODLIB_PHONE_SELECTED_SINGLE_TYPE + 1;
	
    public static final int BASE_TYPE_PRODLIB_ACCESSORIES_PRODUCT_LIST = 140;	//专区附件类别列表对应的基本类型
    /**
     * Given as the literal 1 rather than derived from codes.
     */
    public static final int PRODLIB_ACCESSORIES_TYPE_COUNT = 1;
    
    /**
     * Has the same value, 150, as BASE_TYPE_SERVICE_CENTER below.
     */
    public static final int QUESTION_ITEM_TYPE = 150;
    
    /**
     * Has the same value, 140, as BASE_TYPE_PRODLIB_ACCESSORIES_PRODUCT_LIST, so the two bases
     * share one numeric range.
     */
    public static final int BASE_TYPE_PRODLIB_PRODUCT_LIST = 140;	// 专区产品列表对应的基本类型
    
    public static final int BASE_TYPE_SERVICE_CENTER = 150;

    public static final int BASE_TYPE_QUESTION_DETAIL = 300;
    public static final int QUESTION_DETAIL_CONTENT_TYPE = 300;
    public static final int QUESTION_DETAIL_EVALUATE_TYPE = 301;
    public static final int QUESTION_DETAIL_TITLE_TEXT_TYPE = 302;
    public static final int QUESTION_DETAIL_RELATED_TEXT_TYPE = 303;
    public static final int QUESTION_DETAIL_FEEDBACK_TYPE = 304;
    /**
     * A literal count. It matches the five codes 300 to 304 only while they stay contiguous, and
     * it must be edited by hand when a code is added.
     */
    public static final int QUESTION_DETAIL_TYPE_COUNT = 5;
    
    // 发现 分类项目
    public static final int CLASSIFY_RECOMMEND = 400;
    /**
     * Each classification block has a single code equal to its base, hence the count of 1.
     */
    public static final int CLASSIFY_RECOMMEND_CONTENTTYPE = CLASSIFY_RECOMMEND;
    public static final int CLASSIFY_RECOMMEND_TYPECOUNT = 1;
    public static final int CLASSIFY_PHONE = 500;
    public static final int CLASSIFY_PHONE_CONTENTTYPE = CLASSIFY_PHONE;
    public static final int CLASSIFY_PHONE_TYPECOUNT = 1;
    public static final int CLASSIFY_PARTS = 600;
    public static final int CLASSIFY_PARTS_CONTENTTYPE = CLASSIFY_PARTS;
    public static final int CLASSIFY_PARTS_TYPECOUNT = 1;
    public static final int CLASSIFY_STORE = 700;
    public static final int CLASSIFY_STORE_CONTENTTYPE = CLASSIFY_STORE;
    public static final int CLASSIFY_STORE_TYPECOUNT = 1;
    
    //千里眼
    public static final int BASE_TYPE_CUSTOM_SERVICE = 1000;
    public static final int SERVICE_SEND_INFO = 1000;
    public static final int SERVICE_SEND_ORDER = 1001;
    public static final int SERVICE_SEND_COMMODITY = 1002;
    public static final int SERVICE_SEND_PICTURE = 1003;
    public static final int SERVICE_GET_INFO = 1004;
    public static final int SERVICE_GET_INFO_UPDOWN = 1005;
    public static final int SERVICE_GET_INFO_EVALUATE = 1006;
    public static final int SERVICE_GET_FUNC = 1007;
    public static final int SERVICE_GET_FUNC_DESC = 1008;
    public static final int SERVICE_GET_LOGISTICS = 1009;      //物流查询
    public static final int SERVICE_GET_FQL_NORMAL = 1010;     //一般功能问题查找
    public static final int SERVICE_GET_PICTURE = 1011;        //获取图片
    public static final int SERVICE_INFO_TIME = 1012;          //系统时间
    public static final int SERVICE_INFO_QUICK_FUNC = 1013;    //快捷功能
    public static final int SERVICE_SELECT_ORDER_LIST = 1014;  //选择订单
    public static final int SERVICE_PEOPLE_WAITING = 1015;     //等待客服开始服务
    public static final int SERVICE_PEOPLE_BEGIN = 1016;           //开始客服服务
    public static final int SERVICE_PEOPLE_INPUTING = 1017;        //客服输入
    public static final int SERVICE_PEOPLE_FINISH_TIP = 1018;      //人工客服服务评价
    public static final int SERVICE_GET_IMAGE_AND_TEXT = 1019;      //获取图文
    public static final int SERVICE_CATEGORY_HOT_LIST = 1020;      //人工客服热门问题
    public static final int SERVICE_CATEGORY_GUIDE_PEOPLE = 1021;      //人工客服向导客服
    public static final int SERVICE_WAIT_TIPS_GUIDE = 1022;      //人工客服等待引导
    /**
     * A literal count matching the 23 codes from 1000 to 1022; adding a code means raising it by
     * hand.
     */
    public static final int CUSTOM_SERVICE_TYPE_COUNT = 23;

	protected String mId;
	protected String mRequestUrl = null;
	/**
	 * Stays INVALID_TYPE until setItemViewType assigns a code. Nothing here checks that the value
	 * given belongs to any block.
	 */
	protected int mItemViewType = INVALID_TYPE;
	/**
	 * An opaque payload typed as Object, so callers must cast it back to whatever they stored. It
	 * is not transient, so because Item is Serializable, storing a non-serializable value here
	 * makes serializing the item throw NotSerializableException.
	 */
	protected Object mCookies;
	/**
	 * Starts true, so an item counts as showing until setIsShowing(false) is called.
	 */
	private boolean mIsShowing = true;

	public Item() {
	}

	public void setId(String id) {
		mId = id;
	}

	public String getId() {
		return mId;
	}

	public String getRequestUrl() {
		return mRequestUrl;
	}

	public void setRequestUrl(String url) {
		mRequestUrl = url;
	}

	public int getItemViewType() {
		return mItemViewType;
	}

	public void setItemViewType(int type) {
		mItemViewType = type;
	}

	public Object getCookies() {
		return mCookies;
	}

	public void setCookies(Object cookie) {
		mCookies = cookie;
	}
	
	public boolean isShowing() {
		return mIsShowing;
	}

	public void setIsShowing(boolean isShowing) {
		mIsShowing = isShowing;
	}
}
