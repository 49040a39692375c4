package com.velvivia.consumervpn.presentation.features.about;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

/**
 * View for the About screen.
 *
 */
public interface AboutView extends PresenterMarker {

}
