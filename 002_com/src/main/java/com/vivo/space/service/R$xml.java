package com.vivo.space.service;

/**
 * XML resource id, read by value through Resources.getXml or a loader that takes an XML resource
 * id.
 */
public final class R$xml {
   public static final int space_service_page_vabout_preference = 2132017165;

   private R$xml() {
   }
}
