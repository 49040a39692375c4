/*
 * Actions the support presenter asks its view to perform, implemented by SupportSelectionActivity.
 */
package com.velvivia.consumervpn.presentation.features.support;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

public interface SupportView extends PresenterMarker {

  void openEmailComposer();

  void openLiveChat();
}
