package com.vivo.space.branotro;

/**
 * Style resource IDs sit under type byte 0x12, starting at entry 0x0611.
 */
public final class R$style {
	  public static final int space_branotro_common_dialog = 0x7f120611;
	  public static final int space_branotro_desk_dialog = 0x7f120612;
	  public static final int space_branotro_desk_dialog_icon_style = 0x7f120613;
	  public static final int space_branotro_home_unregister_progress_style = 0x7f120614;

		  /**
		   * The private constructor means this class is never instantiated.
		   */
		  private R$style() {
		    }
		}
