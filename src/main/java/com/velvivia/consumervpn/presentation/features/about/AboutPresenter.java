/*
 * Presenter contract for the About screen that adds nothing to Presenter. The nested delegate
 * gives implementations static bind, unbind and destroy methods that forward to
 * Presenter.DefaultImpls, so each screen reuses the shared lifecycle logic.
 */
package com.velvivia.consumervpn.presentation.features.about;

import com.velvivia.consumervpn.presentation.common.Presenter;

/**
 * Presenter for the About screen.
 *
 */
public interface AboutPresenter extends Presenter<AboutView> {

    /**
     * Default implementations of the Presenter methods.
     */
    final class AboutPresenterDelegate {

        public static void unbindView(AboutPresenter presenter) {
            // Forwards unchanged; behaviour lives entirely in Presenter.DefaultImpls.
            Presenter.DefaultImpls.unbindView(presenter);
        }

        public static void bindView(AboutPresenter presenter, AboutView view) {
            Presenter.DefaultImpls.bindView(presenter, view);
        }

        public static void destroy(AboutPresenter presenter) {
            Presenter.DefaultImpls.destroy(presenter);
        }
    }
}
