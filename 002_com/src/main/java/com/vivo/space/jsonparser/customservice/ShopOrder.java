/*
 * Holds one shop order for the customer-service view: order number, status name and code, creation
 * time, amounts kept as strings, a refund flag, the raw commodity list and the index of the
 * commodity this item shows. It also holds the listeners and track info the view hooks into.
 * Values arrive only through setters, and nothing checks them. clone makes a new order that shares
 * the same commodity list and listener objects, so a change to the list through one order shows in
 * the other. toString walks the commodity list and each commodity's bundled list to write a
 * JSON-like text of the order.
 */
package com.vivo.space.jsonparser.customservice;

import android.view.View;

import com.vivo.space.service.customservice.CustomServiceMarker;
import com.vivo.space.service.customservice.ResultCallback;
import com.vivo.space.service.jsonparser.customservice.ShopOrder.BundledCommodity;
import com.vivo.space.service.jsonparser.customservice.ShopOrder.OrderCommodity;
import com.vivo.space.service.jsonparser.customservice.ShopTrackInfo;

import java.util.ArrayList;

public class ShopOrder extends CtsDataItem {
	// 订单号
	private String mOrderNo;
	// 订单状态名称
	private String mOrderStatus;
	// 订单状态码
	private String mOrderStatusCode;
	// 订单创建时间
	private long mOrderCreateTime;
	// 订单总价
	private String mTotalAmount;
	// 订单实付款
	private String mPayAmount;
	// 订单优惠款金额
	private String mPromotionAmount;
	//是否可以退款 
	private boolean mCanRefund = false;
	
	//是否有next item
	private boolean mHasNext = false;
	
	//当前item要显示的商品位置
	private int mShowCommodityIndex = -1;
	
	
	// 订单中的商品数组
	private ArrayList mCommodityList;
	
	private CustomServiceMarker mCtsSendMessageListener;
	private View.OnClickListener mClickListener;
	/**
	 * The only field that toString writes by calling the object's own toString; when left null, it
	 * becomes an empty quoted string.
	 */
	private ShopTrackInfo mShopTrack;
	
	private ResultCallback mCtsShopDataListener;
	
	public String getOrderNo() {
		return mOrderNo;
	}
	
	public void setOrderNo(String orderNo) {
		this.mOrderNo = orderNo;
	}
	
	public String getOrderStatus() {
		return mOrderStatus;
	}
	
	public void setOrderStatus(String orderStatus) {
		this.mOrderStatus = orderStatus;
	}
	
	public String getOrderStatusCode() {
	    return mOrderStatusCode;
	}
	
	public void setOrderStatusCode(String orderStatusCode) {
	    this.mOrderStatusCode = orderStatusCode;
	}
	
	public long getOrderCreateTime() {
		return mOrderCreateTime;
	}
	
	public void setOrderCreateTime(long mOrderCreateTime) {
		this.mOrderCreateTime = mOrderCreateTime;
	}
	
	public String getTotalAmount() {
		return mTotalAmount;
	}
	
	public void setTotalAmount(String totalAmount) {
		this.mTotalAmount = totalAmount;
	}
	
	public String getPayAmount() {
		return mPayAmount;
	}
	
	public void setPayAmount(String payAmount) {
		this.mPayAmount = payAmount;
	}
	
	public String getPromotionAmount() {
		return mPromotionAmount;
	}

	public void setPromotionAmount(String promotionAmount) {
		this.mPromotionAmount = promotionAmount;
	}

	/**
	 * Returns the stored list itself, so a caller that adds or removes entries changes this order
	 * and every clone made from it.
	 */
	public ArrayList getCommodityList() {
		return mCommodityList;
	}
	
	/**
	 * Stores the reference without copying. toString later casts each element to OrderCommodity,
	 * so any other element type fails there with ClassCastException.
	 */
	public void setCommodityList(ArrayList commodityList) {
		this.mCommodityList = commodityList;
	}
	
	public boolean canRefund() {
	    return mCanRefund;
	}
	
	public void setCanRefund(boolean canRefund) {
	    this.mCanRefund = canRefund;
	}
	
	public boolean hasNext() {
		return mHasNext;
	}

	public void setHasNext(boolean hasNext) {
		this.mHasNext = hasNext;
	}

	public int getShowCommodityIndex() {
		return mShowCommodityIndex;
	}

	public void setShowCommodityIndex(int showCommodityIndex) {
		this.mShowCommodityIndex = showCommodityIndex;
	}

	public CustomServiceMarker getCtsSendMessageListener() {
		return mCtsSendMessageListener;
	}

	public void setCtsSendMessageListener(
			CustomServiceMarker ctsSendMessageListener) {
		this.mCtsSendMessageListener = ctsSendMessageListener;
	}

	public View.OnClickListener getClickListener() {
		return mClickListener;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.mClickListener = clickListener;
	}

	public ShopTrackInfo getShopTrack() {
		return mShopTrack;
	}

	public void setShopTrack(ShopTrackInfo mShopTrack) {
		this.mShopTrack = mShopTrack;
	}
	
	public ResultCallback getCtsShopDataListener() {
		return mCtsShopDataListener;
	}

	public void setCtsShopDataListener(ResultCallback mCtsShopDataListener) {
		this.mCtsShopDataListener = mCtsShopDataListener;
	}

	/**
	 * Builds a new order through setter calls rather than Object.clone. Each scalar value is
	 * copied, and the commodity list, click listener and send-message listener are passed by
	 * reference.
	 */
	@Override
	public ShopOrder clone() {
		ShopOrder shopOrder = new ShopOrder();
		shopOrder.setOrderNo(this.mOrderNo);
		shopOrder.setOrderStatus(this.mOrderStatus);
		shopOrder.setOrderStatusCode(this.mOrderStatusCode);
		shopOrder.setTotalAmount(this.mTotalAmount);
		shopOrder.setPayAmount(this.mPayAmount);
		shopOrder.setPromotionAmount(this.mPromotionAmount);
		shopOrder.setCommodityList(this.mCommodityList);
		shopOrder.setShowCommodityIndex(this.mShowCommodityIndex);
		// mItemViewType is inherited from the parent class, so the copy keeps the same view type.
		shopOrder.setItemViewType(this.mItemViewType);
		shopOrder.setCtsSendMessageListener(this.mCtsSendMessageListener);
		shopOrder.setClickListener(this.mClickListener);
		shopOrder.setHasNext(this.mHasNext);
		shopOrder.setCanRefund(this.mCanRefund);
		shopOrder.setOrderCreateTime(this.mOrderCreateTime);
		return shopOrder;
	}

	/**
	 * Writes keys unquoted and string values inside plain double quotes with no escaping, so a
	 * quote inside a value is written as is. A null string prints as "null" inside quotes, while
	 * numbers and the refund flag are written bare.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("canRefund:"); sb.append(mCanRefund);
		sb.append(",");
		sb.append("statusMsg:"); sb.append("\""); sb.append(mOrderStatus); sb.append("\""); sb.append(",");
		sb.append("orderBase:");
		sb.append("{");
		sb.append("orderNo:"); sb.append("\""); sb.append(mOrderNo); sb.append("\""); sb.append(",");
		sb.append("status:"); sb.append("\""); sb.append(mOrderStatusCode); sb.append("\""); sb.append(",");
		sb.append("createTime:"); sb.append(mOrderCreateTime); sb.append(",");
		sb.append("totalAmount:"); sb.append("\""); sb.append(mTotalAmount); sb.append("\""); sb.append(",");
		sb.append("payAmount:"); sb.append("\""); sb.append(mPayAmount); sb.append("\""); sb.append(",");
		sb.append("promotionAmount:"); sb.append("\""); sb.append(mPromotionAmount); sb.append("\"");
		sb.append("}");
		sb.append(",");
		sb.append("orderCommodityUnits:");
		sb.append("[");
		// A null commodity list still produces empty brackets, giving orderCommodityUnits:[].
		if(mCommodityList != null){
			int commodityIndex = 0;
	        for (Object comm : mCommodityList) {
	        	// Unchecked cast, so every element of the list must be an OrderCommodity.
	        	OrderCommodity orderCommodity = (OrderCommodity) comm;
	    		sb.append("{");
	    		sb.append("orderCommodity:");
	        	{
	        		sb.append("{");
	        		sb.append("commodityName:"); sb.append("\""); sb.append(orderCommodity.getCommodityName()); sb.append("\""); sb.append(",");
	        		sb.append("commodityImgUrl:"); sb.append("\""); sb.append(orderCommodity.getCommodityImgUrl()); sb.append("\""); sb.append(",");
	        		// The color is nested inside a commodityAttrs object instead of sitting beside
	        		// the name.
	        		sb.append("commodityAttrs:"); sb.append("{"); sb.append("color:"); sb.append("\""); sb.append(orderCommodity.getColor()); sb.append("\""); sb.append("}"); sb.append(",");
	        		// The quantity is written inside quotes whatever type the getter returns.
	        		sb.append("quantity:"); sb.append("\""); sb.append(orderCommodity.getQuantity()); sb.append("\"");
	        		sb.append("}");
	        	}
	        	sb.append(",");
	        	sb.append("bundledList:");
	        	sb.append("[");
	        	
	        	// A commodity without a bundled list still gets bundledList:[] and is not skipped.
	        	if(orderCommodity.getBundledList() != null){
	        		int bundledIndex = 0;
	        		for (BundledCommodity bundledCommodity : (ArrayList<BundledCommodity>) orderCommodity.getBundledList()) {
	        			sb.append("{");
        				sb.append("commodityName:"); sb.append("\""); sb.append(bundledCommodity.getCommodityName()); sb.append("\""); sb.append(",");
        				sb.append("commodityImgUrl:"); sb.append("\""); sb.append(bundledCommodity.getCommodityImgUrl()); sb.append("\"");
        				sb.append("}");
        				// A comma follows every entry except the last. With three bundled items,
        				// indexes 0 and 1 get one, and index 2, equal to size minus one, does not.
        				if (bundledIndex != orderCommodity.getBundledList().size() - 1) {
	        				sb.append(",");
	        			}
        				
        				bundledIndex++;
					}
	        	}
	        	
	        	sb.append("]");
	        	sb.append("}");
	        	// The commodities follow the same separator rule. size() is read on each pass, so
	        	// the list must not change while this runs.
	        	if(commodityIndex != mCommodityList.size() - 1){
	        		sb.append(",");
	        	}
	        	
	        	commodityIndex++;
	        }
		}
		sb.append("]");
		sb.append(",");
		// The index is written as stored, so the default appears as commodityIndex:-1 when no
		// index was set.
		sb.append("commodityIndex:"); sb.append(mShowCommodityIndex); sb.append(",");
		sb.append("shopTrack:");
		// The track's own text is inserted unchanged. A missing track becomes an empty quoted
		// string, so the key still has a value.
		if (mShopTrack != null) {
			sb.append(mShopTrack.toString());
		} else {
			sb.append("\"\"");
		}
		sb.append("}");
		return sb.toString();
	}
}
