package address;

import com.vivo.space.component.address.history.ReceivingAddressListBean;

import app.recycle.RenewOrderResultBean;
import app.recycle.RecycleProtocolResultBean;
import app.recycle.RecycleWayResultBean;
import app.recycle.DateSlotResponse;
import base.BaseView;

import java.util.List;

/**
 * 收货地址界面view
 * 包括地址列表界面和地址编辑界面
 */

 public interface AddressListView extends BaseView {
    /**
     * 展示地址列表
     * 
     * @param list
     */
    void showAddressList(List<ReceivingAddressListBean.UserAddressBean> list);
 
    /**
     * Refreshes a single row instead of reloading the whole list. Unlike the other callbacks, this
     * one carries a position, so the view can redraw just that entry. The bean and the position
     * must describe the same row, or a different entry is redrawn.
     */
    void updateAddressItem(ReceivingAddressListBean.UserAddressBean bean, int position);
 
    /**
     * 添加地址
     * 
     * @param bean
     */
    void showAddResult(RecycleProtocolResultBean bean);
 
    /**
     * 修改地址信息
     * 
     * @param bean
     */
    void showUpdateResult(RecycleProtocolResultBean bean);
 
    /**
     * 设置/取消默认
     * 
     * @param bean
     */
    void showSetDefaultResult(RecycleWayResultBean bean);
 
    /**
     * 编辑地址
     * 
     * @param bean
     */
    void showEditResult(RecycleWayResultBean bean);
 
    /**
     * 删除地址
     * 
     * @param bean
     */
    void showDeleteResult(RenewOrderResultBean bean);
 
    /**
     * 修改/新增收货地址，回显地址信息
     */
    void showDefaultResult(RenewOrderResultBean mAddressBean);
 
    /**
     * Toast
     * 
     * @param msg
     */
    void showToast(String msg);
 
    /**
     * 请求数据失败
     * 
     * @param msg
     */
    void showRequestError(String msg);
 
    /**
     * 更新数据
     * 
     * @param receiverId
     */
    void removeAddressById(long receiverId);
 
    /**
     * 展示地址
     *
     * @param response
     */
    void showAddressCallback(DateSlotResponse response);


    /**
     * 显示网络请求异常view
     */
    void showErrorMessage(String msg);

       /**
     * 显示网络错误view
     */
    void showNetworkError();

     /**
     * 显示loading
     */
    void showLoading();

    /**
     * 隐藏loading
     */
    void hideLoading();


 }
