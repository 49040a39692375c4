package com.velvivia.consumervpn.presentation.base;

/**
 * Base view interface for the screens that are backed by a presenter.
 */
public interface PresenterView {
    /**
     *  Fetches the view references; called each time the screen resumes
     */
    void bindViews();
}
