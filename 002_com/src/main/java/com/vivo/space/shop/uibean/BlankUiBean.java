package com.vivo.space.shop.uibean;

/**
 * @description 空白间隔bean
 * */
public class BlankUiBean extends BaseUiBean {
}
