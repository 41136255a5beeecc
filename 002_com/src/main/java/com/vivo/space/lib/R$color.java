package com.vivo.space.lib;

/**
 * Holds one int per named entry and nothing else. Every value shares the upper 16 bits 0x7f06, so
 * only the low 16 bits tell two entries apart. Under the usual Android resource ID layout, the top
 * byte is the package, the next byte is the type and the low 16 bits are the entry. No two fields
 * here share a value.
 */
public final class R$color {
  /**
   * The private constructor keeps anyone from making an instance. Together with final on the
   * class, this leaves the type usable only through its static fields.
   */
  private R$color() {}
  /**
   * black is declared without a value and gets it in the static block below. That makes it a blank
   * final rather than a constant variable. Callers read it at run time, and reading it triggers
   * class initialization. It cannot be used as a switch case label or as an annotation element.
   */
  public static final int black;
  public static final int blue;
  /**
   * color_000000 and color_00000000 on the next line differ only in length. They still hold
   * separate IDs, 0x7f06007d and 0x7f06007e. Swapping one for the other in a caller silently
   * changes which entry is looked up.
   */
  public static final int color_000000;
  /**
   * This field has its value in the declaration, so it is a compile-time constant. Java copies
   * 0x7f06007e into every class that reads it. Editing the number here does not reach callers that
   * were compiled earlier, and reading it does not initialize this class.
   */
  public static final int color_00000000 = 0x7f06007e;
  public static final int color_00202020 = 0x7f06007f;
  public static final int color_0090ff = 0x7f060080;
  public static final int color_009DFC = 0x7f060081;
  public static final int color_009eff = 0x7f060082;
  public static final int color_00AE8C = 0x7f060083;
  public static final int color_03000000 = 0x7f060085;
  public static final int color_040404 = 0x7f060086;
  public static final int color_040406 = 0x7f060087;
  public static final int color_04ce54 = 0x7f060088;
  public static final int color_05ade1 = 0x7f060089;
  public static final int color_0871EB = 0x7f06008c;
  public static final int color_097FEE = 0x7f06008e;
  public static final int color_098ccc = 0x7f06008f;
  public static final int color_09c1e6 = 0x7f060090;
  public static final int color_0a000000;
  public static final int color_0a1526 = 0x7f060092;
  public static final int color_0b68eb;
  public static final int color_0cde69 = 0x7f060094;
  public static final int color_0d000000;
  public static final int color_0dffffff;
  public static final int color_0f000000 = 0x7f060097;
  public static final int color_0f0f0f;
  public static final int color_0ff10313 = 0x7f06009a;
  public static final int color_12000000 = 0x7f06009b;
  public static final int color_121212;
  public static final int color_14000000 = 0x7f06009d;
  public static final int color_141414 = 0x7f06009e;
  public static final int color_14F55555;
  public static final int color_15000000 = 0x7f0600a0;
  public static final int color_171616 = 0x7f0600a1;
  public static final int color_17415fff;
  public static final int color_17495d;
  public static final int color_181818;
  public static final int color_19415fff = 0x7f0600a5;
  public static final int color_19a1a1a1 = 0x7f0600a6;
  public static final int color_19ff6a19 = 0x7f0600a7;
  /**
   * Java names are case-sensitive, so color_1A415FFF (0x7f0600a8) and color_1A415fff (0x7f0600a9)
   * are two distinct fields with two distinct IDs. Folding them into one name changes which entry
   * some callers get.
   */
  public static final int color_1A415FFF = 0x7f0600a8;
  public static final int color_1A415fff = 0x7f0600a9;
  public static final int color_1A4548c6;
  public static final int color_1AF0B419 = 0x7f0600ab;
  public static final int color_1AF1BB30;
  public static final int color_1a000000;
  public static final int color_1a1a1a = 0x7f0600af;
  public static final int color_1a2dac4c = 0x7f0600b0;
  public static final int color_1a2e68dc = 0x7f0600b1;
  public static final int color_1a3474f5 = 0x7f0600b2;
  public static final int color_1a405fff = 0x7f0600b3;
  public static final int color_1a415fff;
  public static final int color_1a456fff = 0x7f0600b5;
  public static final int color_1a546fff;
  public static final int color_1a55af = 0x7f0600b7;
  public static final int color_1a999999 = 0x7f0600b8;
  public static final int color_1ae51422 = 0x7f0600b9;
  public static final int color_1af10313 = 0x7f0600ba;
  public static final int color_1afa1927 = 0x7f0600bb;
  public static final int color_1affb433;
  public static final int color_1affbb33 = 0x7f0600bd;
  public static final int color_1affbb47 = 0x7f0600be;
  public static final int color_1affffff;
  public static final int color_1b1b1b;
  public static final int color_1b1f22 = 0x7f0600c1;
  public static final int color_1e000000 = 0x7f0600c2;
  public static final int color_1e1e1e;
  public static final int color_1e929292 = 0x7f0600c4;
  public static final int color_1effff;
  public static final int color_1effffff = 0x7f0600c6;
  public static final int color_1f1f1f = 0x7f0600c7;
  public static final int color_21ffffff = 0x7f0600ca;
  public static final int color_222222 = 0x7f0600cc;
  public static final int color_223356 = 0x7f0600ce;
  public static final int color_22f6f7f8 = 0x7f0600cf;
  public static final int color_22ffffff = 0x7f0600d0;
  public static final int color_242933;
  public static final int color_24ffffff;
  public static final int color_252525;
  public static final int color_26000000;
  public static final int color_262626 = 0x7f0600d5;
  public static final int color_262F40 = 0x7f0600d6;
  public static final int color_262dac4c = 0x7f0600d7;
  public static final int color_26415fff = 0x7f0600d8;
  public static final int color_265fb4 = 0x7f0600d9;
  /**
   * color_26D8D8D8 (0x7f0600da) and color_26d8d8d8 (0x7f0600db) form another pair that differs
   * only in letter case. Both keep their own ID.
   */
  public static final int color_26D8D8D8 = 0x7f0600da;
  public static final int color_26d8d8d8 = 0x7f0600db;
  public static final int color_26e3edff;
  public static final int color_26ffffff;
  public static final int color_273A2C = 0x7f0600de;
  public static final int color_273a2c = 0x7f0600df;
  public static final int color_282828;
  public static final int color_2899f7 = 0x7f0600e1;
  public static final int color_2A3647 = 0x7f0600e3;
  public static final int color_2C2D40 = 0x7f0600e4;
  /**
   * color_2DAC4C (0x7f0600e5) and color_2dac4c (0x7f0600e7) are both blank finals set in the
   * static block. Each must keep its own assignment there.
   */
  public static final int color_2DAC4C;
  public static final int color_2a2a2a = 0x7f0600e6;
  public static final int color_2dac4c;
  public static final int color_2e2e2e;
  public static final int color_2e68dc;
  public static final int color_2f886D93 = 0x7f0600ec;
  public static final int color_314fc0 = 0x7f0600ed;
  public static final int color_3283d2 = 0x7f0600ee;
  public static final int color_33000000;
  public static final int color_330090ff = 0x7f0600f0;
  public static final int color_332966;
  public static final int color_333333;
  public static final int color_33415fff = 0x7f0600f3;
  public static final int color_33456fff = 0x7f0600f4;
  public static final int color_33517fc3 = 0x7f0600f5;
  public static final int color_33546fff = 0x7f0600f6;
  public static final int color_336FAFFF = 0x7f0600f7;
  public static final int color_33979797 = 0x7f0600f8;
  public static final int color_33cc3a29 = 0x7f0600f9;
  public static final int color_33d8d8d8 = 0x7f0600fa;
  public static final int color_33e0e0e0 = 0x7f0600fb;
  public static final int color_33f55555 = 0x7f0600fc;
  public static final int color_33ff4a4a;
  public static final int color_33ffffff;
  public static final int color_343333 = 0x7f060100;
  /**
   * color_3474F5 is a blank final (0x7f060102), while color_3474f5 on the next line is an inline
   * constant (0x7f060103). Only the lowercase one can appear in a switch case label. Only the
   * uppercase one is read fresh at run time.
   */
  public static final int color_3474F5;
  public static final int color_3474f5 = 0x7f060103;
  public static final int color_363636 = 0x7f060104;
  public static final int color_36474747 = 0x7f060105;
  public static final int color_383735;
  public static final int color_3879e5 = 0x7f060109;
  public static final int color_3A87FB = 0x7f06010a;
  public static final int color_3B3B3B = 0x7f06010b;
  public static final int color_3F92FF;
  public static final int color_3a55e5 = 0x7f06010d;
  public static final int color_3a55e6;
  public static final int color_3b3b3b;
  public static final int color_3c3c3c = 0x7f060110;
  public static final int color_3f3f3f;
  public static final int color_40000000 = 0x7f060113;
  public static final int color_404040;
  public static final int color_4089ff;
  public static final int color_40AAA1 = 0x7f060116;
  public static final int color_40ffffff = 0x7f060118;
  public static final int color_415fff;
  public static final int color_424242 = 0x7f06011a;
  public static final int color_434343 = 0x7f06011b;
  public static final int color_442c2b = 0x7f06011d;
  public static final int color_444444;
  public static final int color_454545 = 0x7f06011f;
  public static final int color_4548C6 = 0x7f060120;
  /**
   * color_4548c6 (blank final, 0x7f060121) sits right after color_4548C6 (inline, 0x7f060120). The
   * same mix of a constant and a run-time-read field applies to color_456FFF and color_456fff
   * below.
   */
  public static final int color_4548c6;
  public static final int color_456FFF = 0x7f060122;
  public static final int color_456fff;
  public static final int color_45ffffff;
  public static final int color_464646 = 0x7f060125;
  public static final int color_47000000 = 0x7f060126;
  public static final int color_473427 = 0x7f060127;
  public static final int color_474747 = 0x7f060128;
  public static final int color_47576f;
  public static final int color_484848;
  public static final int color_4CF0B419;
  public static final int color_4D000000;
  public static final int color_4D65A7FF = 0x7f06012d;
  public static final int color_4D7E71BD;
  public static final int color_4DA3D7FF = 0x7f06012f;
  public static final int color_4DF0B419;
  public static final int color_4DF1BB30;
  public static final int color_4a4a4a = 0x7f060132;
  public static final int color_4a50b0 = 0x7f060133;
  public static final int color_4a53b0;
  public static final int color_4c000000;
  public static final int color_4c727272 = 0x7f060136;
  public static final int color_4cdfdfdf = 0x7f060137;
  public static final int color_4cffffff = 0x7f060138;
  public static final int color_4d3474F5 = 0x7f06013a;
  public static final int color_4d4089ff = 0x7f06013b;
  public static final int color_4d415fff;
  public static final int color_4d4d4d;
  public static final int color_4d546fff;
  public static final int color_4de7e7e7 = 0x7f060140;
  public static final int color_4dffbb33;
  public static final int color_4dffbb47;
  public static final int color_4dffffff;
  public static final int color_4e4d99 = 0x7f060145;
  public static final int color_4f5b73 = 0x7f060146;
  public static final int color_505050 = 0x7f060147;
  public static final int color_514A41 = 0x7f060148;
  public static final int color_516fff;
  public static final int color_517fc3 = 0x7f06014a;
  public static final int color_52391c = 0x7f06014b;
  public static final int color_525566 = 0x7f06014c;
  public static final int color_535353 = 0x7f06014d;
  public static final int color_5395ff = 0x7f06014e;
  public static final int color_53dd8d = 0x7f06014f;
  public static final int color_54000000 = 0x7f060150;
  public static final int color_546fff;
  public static final int color_555555 = 0x7f060152;
  /**
   * color_575C66 (blank final, 0x7f060154) and color_575c66 (inline, 0x7f060155) are a case-only
   * pair split across the two kinds of field.
   */
  public static final int color_575C66;
  public static final int color_575c66 = 0x7f060155;
  public static final int color_579cf8 = 0x7f060156;
  public static final int color_58e79c = 0x7f060157;
  public static final int color_59000000 = 0x7f060158;
  public static final int color_595959 = 0x7f060159;
  public static final int color_59ffffff;
  public static final int color_5D3000 = 0x7f06015c;
  public static final int color_5E8CE1 = 0x7f06015d;
  public static final int color_5affffff;
  public static final int color_5b5d60;
  public static final int color_5c74ff;
  public static final int color_5c81ff = 0x7f060161;
  public static final int color_5cffffff = 0x7f060162;
  public static final int color_5effffff;
  public static final int color_6292F4 = 0x7f060166;
  public static final int color_634ab6 = 0x7f060167;
  public static final int color_643B09 = 0x7f060168;
  public static final int color_646464;
  public static final int color_66000000;
  public static final int color_662922 = 0x7f06016b;
  public static final int color_666666;
  public static final int color_66666666 = 0x7f06016d;
  public static final int color_66ffffff;
  public static final int color_676767 = 0x7f060170;
  public static final int color_6856e8 = 0x7f060171;
  public static final int color_6a6a6a = 0x7f060173;
  public static final int color_6f6f6f = 0x7f060174;
  public static final int color_727272 = 0x7f060175;
  public static final int color_737373 = 0x7f060177;
  public static final int color_73A3FF = 0x7f060178;
  public static final int color_73ffffff;
  /**
   * color_7E71BD (0x7f06017a) and color_7e71bd (0x7f06017e) are both assigned in the static block,
   * four IDs apart. Their names sort into different places among the other 7-prefixed entries.
   */
  public static final int color_7E71BD;
  public static final int color_7a7a7a = 0x7f06017b;
  public static final int color_7c7c7c = 0x7f06017d;
  public static final int color_7e71bd;
  public static final int color_7f000000 = 0x7f06017f;
  public static final int color_7f7f7f = 0x7f060180;
  public static final int color_7f8ea6;
  public static final int color_7fe6e6e6 = 0x7f060182;
  public static final int color_80000000 = 0x7f060183;
  public static final int color_80634ab6 = 0x7f060184;
  public static final int color_808080;
  public static final int color_8098866C = 0x7f060187;
  public static final int color_80999999 = 0x7f060188;
  public static final int color_809a592b = 0x7f060189;
  public static final int color_80d0d0d0 = 0x7f06018c;
  public static final int color_80f5f5f5;
  public static final int color_80ffffff;
  public static final int color_818181 = 0x7f060190;
  public static final int color_82415FFF = 0x7f060191;
  public static final int color_82546FFF = 0x7f060192;
  public static final int color_828282 = 0x7f060193;
  public static final int color_828E98 = 0x7f060194;
  public static final int color_828a99;
  public static final int color_82F0B419 = 0x7f060196;
  public static final int color_848494 = 0x7f060197;
  public static final int color_878787;
  public static final int color_87afe5 = 0x7f060199;
  public static final int color_888888;
  public static final int color_88ffffff;
  public static final int color_898989;
  public static final int color_8a8f99;
  public static final int color_8b8b8b = 0x7f06019f;
  public static final int color_8c8c8c = 0x7f0601a0;
  public static final int color_8cffffff = 0x7f0601a2;
  public static final int color_90ffffff;
  public static final int color_9185f3;
  public static final int color_929292;
  public static final int color_959595;
  public static final int color_979797 = 0x7f0601a9;
  public static final int color_99000000;
  public static final int color_993a3a3a = 0x7f0601ac;
  public static final int color_99415fff;
  public static final int color_99808080;
  public static final int color_999999;
  public static final int color_99999999 = 0x7f0601b0;
  public static final int color_99F0B419;
  public static final int color_99ededed = 0x7f0601b2;
  public static final int color_99f10313 = 0x7f0601b3;
  public static final int color_99ffffff;
  public static final int color_9B9B9B = 0x7f0601b5;
  public static final int color_9a592b;
  public static final int color_9cb0cf;
  public static final int color_9f9f9e = 0x7f0601b9;
  public static final int color_B2000000 = 0x7f0601bb;
  public static final int color_BEBEBE = 0x7f0601be;
  public static final int color_C6C6C6 = 0x7f0601bf;
  public static final int color_C7C8EE = 0x7f0601c0;
  public static final int color_CBDCFF = 0x7f0601c1;
  public static final int color_CC000000;
  public static final int color_CC3B3B3B = 0x7f0601c3;
  public static final int color_D09D48;
  public static final int color_D8D8D8;
  public static final int color_D9D9D9;
  public static final int color_D9FFFFFF = 0x7f0601c8;
  public static final int color_DDF3FF = 0x7f0601c9;
  public static final int color_E61609 = 0x7f0601ca;
  public static final int color_E6333333 = 0x7f0601cb;
  public static final int color_E69C2E;
  /**
   * color_E6E6E6 here (0x7f0601cd) and color_e6e6e6 further down (0x7f06024d) are far apart in
   * value. That is because every uppercase name sorts before every lowercase one.
   */
  public static final int color_E6E6E6;
  public static final int color_E6EAF2 = 0x7f0601ce;
  public static final int color_EAEAEA = 0x7f0601d0;
  public static final int color_EAF7ED = 0x7f0601d1;
  public static final int color_EB2332 = 0x7f0601d2;
  public static final int color_ECEAF4 = 0x7f0601d3;
  public static final int color_ED4D47 = 0x7f0601d4;
  public static final int color_EDA528;
  /**
   * The same split shows for color_EEEEEE (0x7f0601d6) and color_eeeeee (0x7f06026a). Searching
   * the file for one spelling does not find the other.
   */
  public static final int color_EEEEEE;
  public static final int color_F0B419;
  public static final int color_F1BB30;
  public static final int color_F2F6FE = 0x7f0601d9;
  public static final int color_F55555;
  public static final int color_F7E6FD = 0x7f0601db;
  public static final int color_F7EFDF;
  public static final int color_F8EBD1 = 0x7f0601dd;
  public static final int color_F8F2E6 = 0x7f0601de;
  public static final int color_FAFBFBF = 0x7f0601df;
  public static final int color_FEEBEB = 0x7f0601e0;
  public static final int color_FF3636 = 0x7f0601e1;
  public static final int color_FF6300 = 0x7f0601e2;
  public static final int color_FF8940 = 0x7f0601e3;
  public static final int color_FFCF75 = 0x7f0601e5;
  public static final int color_FFD36D = 0x7f0601e6;
  public static final int color_FFE2BD = 0x7f0601e7;
  public static final int color_FFE6CA = 0x7f0601e8;
  public static final int color_FFEEE5 = 0x7f0601e9;
  public static final int color_FFF7E1 = 0x7f0601eb;
  public static final int color_FFFCDA = 0x7f0601ec;
  public static final int color_a0abb8 = 0x7f0601ed;
  public static final int color_a166ff = 0x7f0601ee;
  public static final int color_a1a1a1 = 0x7f0601ef;
  public static final int color_a1c8fb = 0x7f0601f0;
  public static final int color_a6000000 = 0x7f0601f2;
  public static final int color_a6a6a6;
  public static final int color_a6ffffff = 0x7f0601f4;
  public static final int color_aaaaaa;
  public static final int color_b0b0b0 = 0x7f0601f8;
  public static final int color_b2b2b2;
  public static final int color_b3000000 = 0x7f0601fa;
  public static final int color_b3b3b3 = 0x7f0601fc;
  public static final int color_b3ffffff;
  public static final int color_b8b8b8 = 0x7f0601ff;
  public static final int color_b97e37;
  public static final int color_bbbbbb;
  public static final int color_bcbcbc = 0x7f060203;
  public static final int color_bebebe = 0x7f060204;
  public static final int color_bf000000 = 0x7f060205;
  public static final int color_bf731a = 0x7f060206;
  public static final int color_bfb28e59 = 0x7f060207;
  public static final int color_bfbfbf;
  public static final int color_c0c0c0 = 0x7f06020a;
  public static final int color_c0ffffff;
  public static final int color_c2c2c2 = 0x7f06020c;
  public static final int color_c2c5cc;
  public static final int color_c2d5fc = 0x7f06020e;
  public static final int color_c3c3c3 = 0x7f06020f;
  public static final int color_c46c588;
  public static final int color_c4b297;
  public static final int color_c6cfff = 0x7f060212;
  public static final int color_c8c8c8 = 0x7f060213;
  public static final int color_c9c9c9 = 0x7f060214;
  public static final int color_cc265fb4 = 0x7f060215;
  public static final int color_cc314fc0 = 0x7f060216;
  public static final int color_cc3a29 = 0x7f060217;
  public static final int color_cc474747;
  public static final int color_cc662922 = 0x7f060219;
  public static final int color_cc666666 = 0x7f06021a;
  public static final int color_cc6856e8 = 0x7f06021b;
  public static final int color_cccccc;
  public static final int color_ccffffff;
  public static final int color_cd091b = 0x7f06021e;
  public static final int color_cdcdcd;
  public static final int color_cecece = 0x7f060221;
  public static final int color_ceefff = 0x7f060222;
  public static final int color_clock;
  public static final int color_d0021b = 0x7f060228;
  public static final int color_d02020 = 0x7f060229;
  public static final int color_d0d0d0;
  public static final int color_d3ffffff;
  public static final int color_d70d00 = 0x7f06022c;
  public static final int color_d84b0f = 0x7f06022d;
  public static final int color_d86731 = 0x7f06022e;
  public static final int color_d9000000;
  public static final int color_d90311 = 0x7f060230;
  public static final int color_d92121 = 0x7f060231;
  public static final int color_d9ffffff;
  public static final int color_dddfe0 = 0x7f060234;
  public static final int color_dedede;
  public static final int color_dedfe0 = 0x7f060236;
  public static final int color_df9d26 = 0x7f060237;
  public static final int color_dfdfdf = 0x7f060238;
  public static final int color_e0cfbd = 0x7f060239;
  public static final int color_e0e0e0;
  public static final int color_e0ffffff = 0x7f06023b;
  public static final int color_e1e1e1 = 0x7f06023c;
  public static final int color_e1e4ea = 0x7f06023d;
  public static final int color_e3e4e5 = 0x7f06023e;
  public static final int color_e3e4e6 = 0x7f06023f;
  public static final int color_e40a1e = 0x7f060240;
  public static final int color_e50b48 = 0x7f060241;
  public static final int color_e51422 = 0x7f060242;
  public static final int color_e57d39 = 0x7f060243;
  public static final int color_e5e5e5 = 0x7f060244;
  public static final int color_e5ffffff;
  public static final int color_e6000000;
  public static final int color_e60144 = 0x7f060247;
  public static final int color_e61609 = 0x7f060248;
  public static final int color_e6415fff = 0x7f060249;
  public static final int color_e6456fff = 0x7f06024a;
  public static final int color_e6888888 = 0x7f06024b;
  public static final int color_e6e6e6 = 0x7f06024d;
  public static final int color_e6f10313 = 0x7f06024e;
  public static final int color_e6fd9a36 = 0x7f060250;
  public static final int color_e6ffa033 = 0x7f060251;
  public static final int color_e6ffffff;
  public static final int color_e7e7e7;
  public static final int color_e8e8e8 = 0x7f060254;
  public static final int color_e90f23 = 0x7f060256;
  public static final int color_e9e9e9;
  public static final int color_e9ebf0 = 0x7f060259;
  public static final int color_e9ecf5 = 0x7f06025a;
  public static final int color_eaf1fe;
  public static final int color_eaf7ed = 0x7f06025d;
  public static final int color_ebebeb;
  public static final int color_ebefff;
  public static final int color_ececec = 0x7f060260;
  public static final int color_ecefff;
  public static final int color_ed4d47;
  public static final int color_eda528 = 0x7f060263;
  public static final int color_edac09;
  public static final int color_ededed;
  public static final int color_edeff2;
  public static final int color_edefff = 0x7f060267;
  public static final int color_edf7ff;
  public static final int color_eeeeee = 0x7f06026a;
  public static final int color_eff0f2 = 0x7f06026b;
  public static final int color_eff4ff = 0x7f06026c;
  public static final int color_eff8ff = 0x7f06026d;
  public static final int color_f03130 = 0x7f06026e;
  public static final int color_f0f0f0;
  public static final int color_f10313;
  public static final int color_f1f1f1;
  public static final int color_f1f3f6 = 0x7f060273;
  public static final int color_f23a3a;
  public static final int color_f2f2f2;
  public static final int color_f2f2f5;
  public static final int color_f2f3f5 = 0x7f060278;
  public static final int color_f2f8ff = 0x7f060279;
  public static final int color_f3f5fa = 0x7f06027c;
  public static final int color_f4efe9 = 0x7f06027e;
  public static final int color_f4f4f4;
  public static final int color_f55353;
  public static final int color_f5f5f5;
  public static final int color_f5f8fc = 0x7f060283;
  public static final int color_f6efe4 = 0x7f060284;
  public static final int color_f6f6f6 = 0x7f060285;
  public static final int color_f6f7f8;
  public static final int color_f6fbff = 0x7f060287;
  public static final int color_f72000;
  public static final int color_f7f7f7;
  public static final int color_f7f8fa;
  public static final int color_f7fbfc = 0x7f06028b;
  public static final int color_f81200 = 0x7f06028c;
  public static final int color_f8b651 = 0x7f06028d;
  public static final int color_f8f8f8;
  public static final int color_f8f9fb = 0x7f06028f;
  public static final int color_f99b1a = 0x7f060290;
  public static final int color_f9e399 = 0x7f060291;
  public static final int color_f9f9f9;
  public static final int color_f9fafc = 0x7f060293;
  public static final int color_fa1927 = 0x7f060294;
  public static final int color_fa4c12 = 0x7f060295;
  public static final int color_fa5d55;
  public static final int color_fafafa = 0x7f060297;
  public static final int color_fafbfc = 0x7f060298;
  public static final int color_fafffff;
  public static final int color_fbfbfb = 0x7f06029a;
  public static final int color_fd5b52 = 0x7f06029b;
  public static final int color_fd7272 = 0x7f06029c;
  public static final int color_fd9a36 = 0x7f06029d;
  public static final int color_fd9d49 = 0x7f06029e;
  public static final int color_fdfaf8 = 0x7f06029f;
  public static final int color_fdfdfd;
  public static final int color_fe0c50 = 0x7f0602a1;
  public static final int color_fe5341 = 0x7f0602a2;
  public static final int color_fecc60 = 0x7f0602a3;
  public static final int color_ff0000 = 0x7f0602a4;
  public static final int color_ff0010 = 0x7f0602a5;
  public static final int color_ff004c = 0x7f0602a6;
  public static final int color_ff0988f0 = 0x7f0602a7;
  public static final int color_ff0c53;
  public static final int color_ff0f00 = 0x7f0602a9;
  public static final int color_ff1839 = 0x7f0602aa;
  public static final int color_ff193a = 0x7f0602ab;
  public static final int color_ff1f1f1f = 0x7f0602ac;
  public static final int color_ff202020;
  public static final int color_ff2647;
  public static final int color_ff282828 = 0x7f0602b0;
  public static final int color_ff2f2f;
  public static final int color_ff3030 = 0x7f0602b2;
  public static final int color_ff333333 = 0x7f0602b3;
  public static final int color_ff418eff = 0x7f0602b4;
  public static final int color_ff4400 = 0x7f0602b5;
  public static final int color_ff4566ff = 0x7f0602b6;
  public static final int color_ff4a4a;
  public static final int color_ff5474;
  public static final int color_ff5516 = 0x7f0602bc;
  public static final int color_ff5e72 = 0x7f0602be;
  public static final int color_ff65A7FF = 0x7f0602bf;
  public static final int color_ff666666;
  public static final int color_ff66cc = 0x7f0602c1;
  public static final int color_ff6a00 = 0x7f0602c3;
  public static final int color_ff6a19;
  public static final int color_ff7400 = 0x7f0602c5;
  public static final int color_ff777777 = 0x7f0602c7;
  public static final int color_ff7940 = 0x7f0602c8;
  public static final int color_ff7b1c;
  public static final int color_ff852e;
  public static final int color_ff878787 = 0x7f0602cb;
  public static final int color_ff8940 = 0x7f0602cc;
  public static final int color_ff8a00 = 0x7f0602cd;
  public static final int color_ff8c40 = 0x7f0602ce;
  public static final int color_ff8d00 = 0x7f0602cf;
  public static final int color_ff8e47;
  public static final int color_ff9553 = 0x7f0602d1;
  public static final int color_ff999999;
  public static final int color_ffA3D7FF = 0x7f0602d4;
  public static final int color_ffa033 = 0x7f0602d5;
  public static final int color_ffaaaaaa = 0x7f0602d8;
  public static final int color_ffaf26 = 0x7f0602d9;
  public static final int color_ffb2b2b2;
  public static final int color_ffbb33;
  public static final int color_ffbb47;
  public static final int color_ffbfbfbf;
  public static final int color_ffcd00 = 0x7f0602df;
  public static final int color_ffd000 = 0x7f0602e0;
  public static final int color_ffd400 = 0x7f0602e1;
  public static final int color_ffd4d9dc;
  public static final int color_ffdbdb = 0x7f0602e5;
  public static final int color_ffe6e6e9;
  public static final int color_ffe7e9 = 0x7f0602e7;
  public static final int color_ffe8e8 = 0x7f0602e8;
  public static final int color_ffeda528;
  public static final int color_ffeecc = 0x7f0602ea;
  public static final int color_ffeeeeee;
  public static final int color_fff0f1 = 0x7f0602ed;
  public static final int color_fff2ea = 0x7f0602ef;
  public static final int color_fff2f2 = 0x7f0602f0;
  public static final int color_fff3e0 = 0x7f0602f1;
  public static final int color_fff4dd = 0x7f0602f2;
  public static final int color_fff4f5 = 0x7f0602f3;
  public static final int color_fff5db = 0x7f0602f4;
  public static final int color_fff5f6 = 0x7f0602f6;
  public static final int color_fff8f8f8 = 0x7f0602f7;
  /**
   * color_ffffff (blank final, 0x7f0602fc) and color_ffffffff on the next line (inline,
   * 0x7f0602fe) differ only in length. They are separate IDs.
   */
  public static final int color_ffffff;
  public static final int color_ffffffff = 0x7f0602fe;
  /**
   * The common_ entries continue the same ascending run, from 0x7f060305 to 0x7f060310. They still
   * mix inline constants with fields set in the static block.
   */
  public static final int common_activity_bg = 0x7f060305;
  public static final int common_black;
  public static final int common_blue;
  public static final int common_blue_new = 0x7f060308;
  public static final int common_disable = 0x7f060309;
  public static final int common_divide_color = 0x7f06030a;
  public static final int common_gray_background;
  public static final int common_green_press;
  public static final int common_textview_hint_color = 0x7f06030f;
  public static final int common_textview_text_color_dark = 0x7f060310;
  /**
   * The short plain names cyan, dkgray, gold, green, ltgray and magenta are inline constants.
   * gray, light_white and red nearby are blank finals. Which kind a name is decides whether it can
   * be used as a case label.
   */
  public static final int cyan = 0x7f060312;
  public static final int dkgray = 0x7f060389;
  public static final int gold = 0x7f06039f;
  public static final int gray;
  public static final int green = 0x7f0603a1;
  public static final int light_white;
  public static final int ltgray = 0x7f0603ce;
  public static final int magenta = 0x7f06051e;
  public static final int red;
  /**
   * The space_lib_ entries run from 0x7f0609b0 to 0x7f0609f8 in name order, with no two sharing a
   * value.
   */
  public static final int space_lib_33white = 0x7f0609b0;
  public static final int space_lib_album_nick_color = 0x7f0609b1;
  public static final int space_lib_blue_1;
  public static final int space_lib_btn_bg_linear_end = 0x7f0609b3;
  public static final int space_lib_btn_bg_linear_start = 0x7f0609b4;
  public static final int space_lib_color_clock_stroke = 0x7f0609b5;
  public static final int space_lib_common_dialog_black_text_color = 0x7f0609b6;
  public static final int space_lib_common_dialog_blue_text_color = 0x7f0609b7;
  public static final int space_lib_common_dialog_divider_color = 0x7f0609b8;
  public static final int space_lib_common_dialog_jump_editline_color = 0x7f0609b9;
  public static final int space_lib_common_dialog_line_color = 0x7f0609ba;
  public static final int space_lib_common_dialog_sub_content_text_color = 0x7f0609bb;
  public static final int space_lib_common_dialog_title_color = 0x7f0609bc;
  public static final int space_lib_common_dialog_title_text_color = 0x7f0609bd;
  public static final int space_lib_common_dlgbtn_cancel_border_color = 0x7f0609be;
  public static final int space_lib_common_dlgbtn_press_bg_color = 0x7f0609bf;
  public static final int space_lib_common_eeeeee = 0x7f0609c0;
  public static final int space_lib_common_label = 0x7f0609c1;
  public static final int space_lib_common_label_light;
  public static final int space_lib_common_loading_view_circle_bg_color;
  public static final int space_lib_common_loading_view_circle_color;
  public static final int space_lib_common_loading_view_progress_color = 0x7f0609c5;
  public static final int space_lib_dialog_button_black_color;
  public static final int space_lib_dialog_button_blue_color;
  public static final int space_lib_explore_product = 0x7f0609c8;
  public static final int space_lib_explore_product_text = 0x7f0609c9;
  public static final int space_lib_image_defaultColor;
  public static final int space_lib_image_defaultColor_gray = 0x7f0609cb;
  /**
   * Each iqoo entry has a _night partner with the next ID. For example,
   * space_lib_iqoo_switch_bg_end_color is 0x7f0609cc and its _night form is 0x7f0609cd. All four
   * are set in the static block.
   */
  public static final int space_lib_iqoo_switch_bg_end_color;
  public static final int space_lib_iqoo_switch_bg_end_color_night;
  public static final int space_lib_iqoo_switch_ring_end_color;
  public static final int space_lib_iqoo_switch_ring_end_color_night;
  public static final int space_lib_item_click_color = 0x7f0609d0;
  public static final int space_lib_jovi_os_text_selector = 0x7f0609d1;
  public static final int space_lib_line_color = 0x7f0609d2;
  public static final int space_lib_list_item_bg;
  public static final int space_lib_main_tab_bg_color = 0x7f0609d4;
  public static final int space_lib_main_tab_bg_color_click = 0x7f0609d5;
  public static final int space_lib_main_tab_click_color = 0x7f0609d6;
  public static final int space_lib_main_tab_not_click_color = 0x7f0609d7;
  public static final int space_lib_main_tab_totop_color = 0x7f0609d8;
  public static final int space_lib_new_product_anim_color = 0x7f0609d9;
  public static final int space_lib_new_product_countdown_text = 0x7f0609da;
  public static final int space_lib_new_product_explore_background = 0x7f0609db;
  public static final int space_lib_new_product_jump_text = 0x7f0609dc;
  public static final int space_lib_new_product_jumpview_background = 0x7f0609dd;
  public static final int space_lib_new_product_jumpview_color = 0x7f0609de;
  public static final int space_lib_new_product_subtitle_color = 0x7f0609df;
  public static final int space_lib_nickname_set_tips_color = 0x7f0609e0;
  /**
   * These six progressbar fields take the consecutive IDs 0x7f0609e1 to 0x7f0609e6, that is, 0x9e6
   * - 0x9e1 + 1 = 6. Each plain name is followed by its _dark partner.
   */
  public static final int space_lib_progressbar_horizontal_bg;
  public static final int space_lib_progressbar_horizontal_bg_dark;
  public static final int space_lib_progressbar_horizontal_iqoo_progress_bg;
  public static final int space_lib_progressbar_horizontal_iqoo_progress_bg_dark;
  public static final int space_lib_progressbar_horizontal_progress_bg;
  public static final int space_lib_progressbar_horizontal_progress_bg_dark;
  public static final int space_lib_recommend_board_name_text_color = 0x7f0609e7;
  public static final int space_lib_recommend_from_text_color = 0x7f0609e8;
  public static final int space_lib_sheet_bg = 0x7f0609e9;
  /**
   * These twelve switch fields cover bg, ring and thumb, each with begin and end, each with a
   * _night form. They take the consecutive IDs 0x7f0609ea to 0x7f0609f5, that is, 0x9f5 - 0x9ea +
   * 1 = 12. All are blank finals assigned in the static block.
   */
  public static final int space_lib_switch_bg_begin_color;
  public static final int space_lib_switch_bg_begin_color_night;
  public static final int space_lib_switch_bg_end_color;
  public static final int space_lib_switch_bg_end_color_night;
  public static final int space_lib_switch_ring_begin_color;
  public static final int space_lib_switch_ring_begin_color_night;
  public static final int space_lib_switch_ring_end_color;
  public static final int space_lib_switch_ring_end_color_night;
  public static final int space_lib_switch_thumb_begin_color;
  public static final int space_lib_switch_thumb_begin_color_night;
  public static final int space_lib_switch_thumb_end_color;
  public static final int space_lib_switch_thumb_end_color_night;
  public static final int space_lib_tab_layout_text_color;
  public static final int space_lib_vigour_checkbox_color = 0x7f0609f7;
  public static final int space_lib_vivospace_share_divider_line = 0x7f0609f8;
  /**
   * The switch_ring_color_* and switch_thumb_color fields are separate IDs from the
   * space_lib_switch_* entries above. They are inline constants, not blank finals.
   */
  public static final int switch_ring_color_begin = 0x7f060a99;
  public static final int switch_ring_color_end = 0x7f060a9a;
  public static final int switch_thumb_color = 0x7f060a9f;
  /**
   * transparent (0x7f060aec) and white (0x7f060c8b) are blank finals. yellow after them is an
   * inline constant at 0x7f060c8d, which keeps the ascending order.
   */
  public static final int transparent;
  public static final int white;
  public static final int yellow = 0x7f060c8d;

  static {
    // The static block runs once, when the class is initialized. It gives every blank final above
    // its single value. Leaving one out or assigning one twice does not compile. It must not
    // assign any field that already has a value in its declaration.
    black = 0x7f06005f;
    blue = 0x7f060060;
    color_000000 = 0x7f06007d;
    color_0a000000 = 0x7f060091;
    color_0b68eb = 0x7f060093;
    color_0d000000 = 0x7f060095;
    color_0dffffff = 0x7f060096;
    color_0f0f0f = 0x7f060098;
    color_121212 = 0x7f06009c;
    color_14F55555 = 0x7f06009f;
    color_17415fff = 0x7f0600a2;
    color_17495d = 0x7f0600a3;
    color_181818 = 0x7f0600a4;
    color_1A4548c6 = 0x7f0600aa;
    color_1AF1BB30 = 0x7f0600ac;
    color_1a000000 = 0x7f0600ae;
    color_1a415fff = 0x7f0600b4;
    color_1a546fff = 0x7f0600b6;
    color_1affb433 = 0x7f0600bc;
    color_1affffff = 0x7f0600bf;
    color_1b1b1b = 0x7f0600c0;
    color_1e1e1e = 0x7f0600c3;
    color_1effff = 0x7f0600c5;
    color_242933 = 0x7f0600d1;
    color_24ffffff = 0x7f0600d2;
    color_252525 = 0x7f0600d3;
    color_26000000 = 0x7f0600d4;
    color_26e3edff = 0x7f0600dc;
    color_26ffffff = 0x7f0600dd;
    color_282828 = 0x7f0600e0;
    color_2DAC4C = 0x7f0600e5;
    color_2dac4c = 0x7f0600e7;
    color_2e2e2e = 0x7f0600e8;
    color_2e68dc = 0x7f0600e9;
    color_33000000 = 0x7f0600ef;
    color_332966 = 0x7f0600f1;
    color_333333 = 0x7f0600f2;
    color_33ff4a4a = 0x7f0600fe;
    color_33ffffff = 0x7f0600ff;
    color_3474F5 = 0x7f060102;
    color_383735 = 0x7f060108;
    color_3F92FF = 0x7f06010c;
    color_3a55e6 = 0x7f06010e;
    color_3b3b3b = 0x7f06010f;
    color_3f3f3f = 0x7f060112;
    color_404040 = 0x7f060114;
    color_4089ff = 0x7f060115;
    color_415fff = 0x7f060119;
    color_444444 = 0x7f06011e;
    color_4548c6 = 0x7f060121;
    color_456fff = 0x7f060123;
    color_45ffffff = 0x7f060124;
    color_47576f = 0x7f060129;
    color_484848 = 0x7f06012a;
    color_4CF0B419 = 0x7f06012b;
    color_4D000000 = 0x7f06012c;
    color_4D7E71BD = 0x7f06012e;
    color_4DF0B419 = 0x7f060130;
    color_4DF1BB30 = 0x7f060131;
    color_4a53b0 = 0x7f060134;
    color_4c000000 = 0x7f060135;
    color_4d415fff = 0x7f06013c;
    color_4d4d4d = 0x7f06013d;
    color_4d546fff = 0x7f06013e;
    color_4dffbb33 = 0x7f060142;
    color_4dffbb47 = 0x7f060143;
    color_4dffffff = 0x7f060144;
    color_516fff = 0x7f060149;
    color_546fff = 0x7f060151;
    color_575C66 = 0x7f060154;
    color_59ffffff = 0x7f06015b;
    color_5affffff = 0x7f06015e;
    color_5b5d60 = 0x7f06015f;
    color_5c74ff = 0x7f060160;
    color_5effffff = 0x7f060164;
    color_646464 = 0x7f060169;
    color_66000000 = 0x7f06016a;
    color_666666 = 0x7f06016c;
    color_66ffffff = 0x7f06016f;
    color_73ffffff = 0x7f060179;
    color_7E71BD = 0x7f06017a;
    color_7e71bd = 0x7f06017e;
    color_7f8ea6 = 0x7f060181;
    color_808080 = 0x7f060186;
    color_80f5f5f5 = 0x7f06018e;
    color_80ffffff = 0x7f06018f;
    color_828a99 = 0x7f060195;
    color_878787 = 0x7f060198;
    color_888888 = 0x7f06019a;
    color_88ffffff = 0x7f06019b;
    color_898989 = 0x7f06019c;
    color_8a8f99 = 0x7f06019e;
    color_90ffffff = 0x7f0601a4;
    color_9185f3 = 0x7f0601a5;
    color_929292 = 0x7f0601a6;
    color_959595 = 0x7f0601a8;
    color_99000000 = 0x7f0601ab;
    color_99415fff = 0x7f0601ad;
    color_99808080 = 0x7f0601ae;
    color_999999 = 0x7f0601af;
    color_99F0B419 = 0x7f0601b1;
    color_99ffffff = 0x7f0601b4;
    color_9a592b = 0x7f0601b6;
    color_9cb0cf = 0x7f0601b7;
    color_CC000000 = 0x7f0601c2;
    color_D09D48 = 0x7f0601c4;
    color_D8D8D8 = 0x7f0601c5;
    color_D9D9D9 = 0x7f0601c7;
    color_E69C2E = 0x7f0601cc;
    color_E6E6E6 = 0x7f0601cd;
    color_EDA528 = 0x7f0601d5;
    color_EEEEEE = 0x7f0601d6;
    color_F0B419 = 0x7f0601d7;
    color_F1BB30 = 0x7f0601d8;
    color_F55555 = 0x7f0601da;
    color_F7EFDF = 0x7f0601dc;
    color_a6a6a6 = 0x7f0601f3;
    color_aaaaaa = 0x7f0601f7;
    color_b2b2b2 = 0x7f0601f9;
    color_b3ffffff = 0x7f0601fe;
    color_b97e37 = 0x7f060201;
    color_bbbbbb = 0x7f060202;
    color_bfbfbf = 0x7f060208;
    color_c0ffffff = 0x7f06020b;
    color_c2c5cc = 0x7f06020d;
    color_c46c588 = 0x7f060210;
    color_c4b297 = 0x7f060211;
    color_cc474747 = 0x7f060218;
    color_cccccc = 0x7f06021c;
    color_ccffffff = 0x7f06021d;
    color_cdcdcd = 0x7f06021f;
    color_clock = 0x7f060223;
    color_d0d0d0 = 0x7f06022a;
    color_d3ffffff = 0x7f06022b;
    color_d9000000 = 0x7f06022f;
    color_d9ffffff = 0x7f060233;
    color_dedede = 0x7f060235;
    color_e0e0e0 = 0x7f06023a;
    color_e5ffffff = 0x7f060245;
    color_e6000000 = 0x7f060246;
    color_e6ffffff = 0x7f060252;
    color_e7e7e7 = 0x7f060253;
    color_e9e9e9 = 0x7f060258;
    color_eaf1fe = 0x7f06025c;
    color_ebebeb = 0x7f06025e;
    color_ebefff = 0x7f06025f;
    color_ecefff = 0x7f060261;
    color_ed4d47 = 0x7f060262;
    color_edac09 = 0x7f060264;
    color_ededed = 0x7f060265;
    color_edeff2 = 0x7f060266;
    color_edf7ff = 0x7f060269;
    color_f0f0f0 = 0x7f06026f;
    color_f10313 = 0x7f060270;
    color_f1f1f1 = 0x7f060272;
    color_f23a3a = 0x7f060274;
    color_f2f2f2 = 0x7f060276;
    color_f2f2f5 = 0x7f060277;
    color_f4f4f4 = 0x7f06027f;
    color_f55353 = 0x7f060280;
    color_f5f5f5 = 0x7f060282;
    color_f6f7f8 = 0x7f060286;
    color_f72000 = 0x7f060288;
    color_f7f7f7 = 0x7f060289;
    color_f7f8fa = 0x7f06028a;
    color_f8f8f8 = 0x7f06028e;
    color_f9f9f9 = 0x7f060292;
    color_fa5d55 = 0x7f060296;
    color_fafffff = 0x7f060299;
    color_fdfdfd = 0x7f0602a0;
    color_ff0c53 = 0x7f0602a8;
    color_ff202020 = 0x7f0602ad;
    color_ff2647 = 0x7f0602af;
    color_ff2f2f = 0x7f0602b1;
    color_ff4a4a = 0x7f0602b8;
    color_ff5474 = 0x7f0602bb;
    color_ff666666 = 0x7f0602c0;
    color_ff6a19 = 0x7f0602c4;
    color_ff7b1c = 0x7f0602c9;
    color_ff852e = 0x7f0602ca;
    color_ff8e47 = 0x7f0602d0;
    color_ff999999 = 0x7f0602d2;
    color_ffb2b2b2 = 0x7f0602da;
    color_ffbb33 = 0x7f0602db;
    color_ffbb47 = 0x7f0602dc;
    color_ffbfbfbf = 0x7f0602dd;
    color_ffd4d9dc = 0x7f0602e2;
    color_ffe6e6e9 = 0x7f0602e6;
    color_ffeda528 = 0x7f0602e9;
    color_ffeeeeee = 0x7f0602eb;
    color_ffffff = 0x7f0602fc;
    common_black = 0x7f060306;
    common_blue = 0x7f060307;
    common_gray_background = 0x7f06030b;
    common_green_press = 0x7f06030c;
    gray = 0x7f0603a0;
    light_white = 0x7f0603be;
    red = 0x7f0608a2;
    space_lib_blue_1 = 0x7f0609b2;
    space_lib_common_label_light = 0x7f0609c2;
    space_lib_common_loading_view_circle_bg_color = 0x7f0609c3;
    space_lib_common_loading_view_circle_color = 0x7f0609c4;
    space_lib_dialog_button_black_color = 0x7f0609c6;
    space_lib_dialog_button_blue_color = 0x7f0609c7;
    space_lib_image_defaultColor = 0x7f0609ca;
    space_lib_iqoo_switch_bg_end_color = 0x7f0609cc;
    space_lib_iqoo_switch_bg_end_color_night = 0x7f0609cd;
    space_lib_iqoo_switch_ring_end_color = 0x7f0609ce;
    space_lib_iqoo_switch_ring_end_color_night = 0x7f0609cf;
    space_lib_list_item_bg = 0x7f0609d3;
    space_lib_progressbar_horizontal_bg = 0x7f0609e1;
    space_lib_progressbar_horizontal_bg_dark = 0x7f0609e2;
    space_lib_progressbar_horizontal_iqoo_progress_bg = 0x7f0609e3;
    space_lib_progressbar_horizontal_iqoo_progress_bg_dark = 0x7f0609e4;
    space_lib_progressbar_horizontal_progress_bg = 0x7f0609e5;
    space_lib_progressbar_horizontal_progress_bg_dark = 0x7f0609e6;
    space_lib_switch_bg_begin_color = 0x7f0609ea;
    space_lib_switch_bg_begin_color_night = 0x7f0609eb;
    space_lib_switch_bg_end_color = 0x7f0609ec;
    space_lib_switch_bg_end_color_night = 0x7f0609ed;
    space_lib_switch_ring_begin_color = 0x7f0609ee;
    space_lib_switch_ring_begin_color_night = 0x7f0609ef;
    space_lib_switch_ring_end_color = 0x7f0609f0;
    space_lib_switch_ring_end_color_night = 0x7f0609f1;
    space_lib_switch_thumb_begin_color = 0x7f0609f2;
    space_lib_switch_thumb_begin_color_night = 0x7f0609f3;
    space_lib_switch_thumb_end_color = 0x7f0609f4;
    space_lib_switch_thumb_end_color_night = 0x7f0609f5;
    space_lib_tab_layout_text_color = 0x7f0609f6;
    transparent = 0x7f060aec;
    // white is the last blank final and gets the largest value set in this block. No field here is
    // read before its assignment, because none of these values depends on another field.
    white = 0x7f060c8b;
  }
}
