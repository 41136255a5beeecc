/*
 * The caller sets the fields directly or through setters, and save then writes them; nothing here
 * loads them back, so a new instance starts at false, 0 and null.
 */
package com.vivo.branotro.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Holds purchase-related values and writes them all to the shared "BranoTro_prefs" file in one
 * synchronous save.
 */
public class PurchaseSettings
{
  private Context context;
  public String purchaseUrl;
  public String directPurchaseUrl;
  public boolean qualified;
  public int validDay;

  public PurchaseSettings(Context context)
  {
    this.context = context;
  }

  public int getValidDay(){
	  return validDay;
  }
  
  public boolean isQualified() {
	return qualified;
  }
  
  public void save()
  {
    SharedPreferences prefs = this.context.getSharedPreferences("BranoTro_prefs", 0);

    SharedPreferences.Editor editor = prefs.edit();
    // Stored as 1 or 0, the same integer form the protection flag uses.
    editor.putInt("branotro_qualify", qualified?1:0);
    // Null or empty URLs are skipped rather than written, so a URL saved earlier stays in the
    // file.
    if(!TextUtils.isEmpty(purchaseUrl))
      editor.putString("ewaranty_vivo_shop_purchase_url", purchaseUrl);

    if(!TextUtils.isEmpty(directPurchaseUrl))
      editor.putString("ewaranty_vivo_shop_direct_purchase_url", directPurchaseUrl);
    
    editor.putInt("branotro_valid_day", validDay);
    // commit writes synchronously on the calling thread, and its success result is not checked.
    editor.commit();
  }

  public void setDirectPurchaseUrl(String directPurchaseUrl) {
    this.directPurchaseUrl = directPurchaseUrl;
  }

  public void setPurchaseUrl(String purchaseUrl) {
    this.purchaseUrl = purchaseUrl;
  }

  public void setQualified(boolean qualified) {
	this.qualified = qualified;
  }
  
  public void setValidDay(int validDay) {
	this.validDay = validDay;
  }
  
}
