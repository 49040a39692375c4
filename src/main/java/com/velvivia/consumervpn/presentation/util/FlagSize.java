/*
 * Maps three flag image sizes to path fragments, each pairing a pixel-dimension folder with a flag
 * file prefix.
 */
package com.velvivia.consumervpn.presentation.util;

enum FlagSize {
    LOW("60x60/_flag_"),
    MEDIUM("80x80/_flag_"),
    HIGH("120x120/_flag_");

   private final String path;

   public final String getPath() {
      return this.path;
   }

    FlagSize(String path) {
        this.path = path;
    }
}
