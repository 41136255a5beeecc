/*
 * Holds protection state set by the caller and writes it in one synchronous commit. Values reach
 * storage only when save is called, and nothing here reads them back, so a new instance starts at
 * false and null.
 */
package com.vivo.branotro.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Protection values, saved to the same "BranoTro_prefs" file as the purchase settings.
 */
public class ProtectionSettings
{
  private Context context;
  public boolean protectionEnabled;
  public String  validDate;
  public String deadline;
  
  public String protectionInfoUrl;

  public ProtectionSettings(Context context)
  {
    this.context = context;
  }

  public void save()
  {
    // Mode 0 is MODE_PRIVATE, so only this app can read the file.
    SharedPreferences prefs = this.context.getSharedPreferences("BranoTro_prefs", 0);
    SharedPreferences.Editor editor = prefs.edit();
    
    // The flag is stored as 1 or 0. Unlike the purchase settings, the strings are written even
    // when empty, and a null string removes its key.
    editor.putInt("branotro_portection", protectionEnabled?1:0);
    editor.putString("branotro_valid_date", validDate);
    editor.putString("branotro_deadline", deadline);
    editor.putString("branotro_protection_info_url", protectionInfoUrl);
    
    editor.commit();
  }
  
  public boolean isProtectionEnabled(){
	  return protectionEnabled; 
  }
  
  public String getValidDate(){
	  return validDate;
  }
  
  public String getDeadline(){
	  return deadline;
  }

  public void setProtectionEnabled(boolean protectionEnabled) {
	this.protectionEnabled = protectionEnabled;
  }
  
  public void setValidDate(String validDate) {
	this.validDate = validDate;
  }
  
  public void setDeadline(String deadline) {
	this.deadline = deadline;
  }

  
  public void setProtectionInfoUrl(String protectionInfoUrl) {
    this.protectionInfoUrl = protectionInfoUrl;
  }
}
