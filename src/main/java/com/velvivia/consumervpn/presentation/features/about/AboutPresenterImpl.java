/*
 * Minimal About presenter: bind, unbind and destroy go through AboutPresenterDelegate to the
 * shared defaults, the bound view sits in a single field exposed by setView and getView, and start
 * does nothing.
 */
package com.velvivia.consumervpn.presentation.features.about;

public final class AboutPresenterImpl implements AboutPresenter {

    /**
     * Null until setView is called.
     */
    private AboutView view;

    @Override
    public void unbindView() {
        AboutPresenterDelegate.unbindView(this);
    }

    @Override
    public void bindView(AboutView view) {
        AboutPresenterDelegate.bindView(this, view);
    }

    @Override
    public void destroy() {
        AboutPresenterDelegate.destroy(this);
    }

    @Override
    public void setView(AboutView view) {
        this.view = view;
    }

    @Override
    public AboutView getView() {
        return view;
    }

    @Override
    public void start() {

    }
}
