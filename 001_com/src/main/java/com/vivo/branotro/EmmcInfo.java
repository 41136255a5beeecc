package com.vivo.branotro;

public class EmmcInfo {

  public String emmcId;
  // 1 when read from the eMMC cid, 2 when read from the UFS id
  public int emmcType = 0;

  public EmmcInfo() {
  }

}
