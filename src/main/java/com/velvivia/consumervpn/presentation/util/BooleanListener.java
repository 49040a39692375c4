/*
 * Single-method callback through which a caller is handed a new boolean value.
 */
package com.velvivia.consumervpn.presentation.util;

public interface BooleanListener {
  void onValueChanged(boolean newValue);
}
