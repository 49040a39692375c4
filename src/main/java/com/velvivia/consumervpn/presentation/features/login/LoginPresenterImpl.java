/*
 * Validates the username entered on the login screen. submitUsername clears earlier errors and
 * lets the attached LoginView judge the input. It then either shows the invalid-username state or
 * hides progress and moves to the next screen. start sets the loading indicator from the
 * subscription field, and releaseView clears the shared disposables before handing the presenter
 * to the lifecycle helper.
 */
package com.velvivia.consumervpn.presentation.features.login;

import com.velvivia.consumervpn.presentation.util.RxExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of the login screen presenter logic.
 *
 * @property subscription - Login subscription
 * @property view         - Login View
 */
public final class LoginPresenterImpl implements LoginPresenter {
    private Disposable subscription;
    private final CompositeDisposable disposables;
    private LoginView view;

    @Override 
    public void start() {
        LoginView view = getView();
        if (view != null) {
            view.setLoading(RxExtensionsKt.isRunning(this.subscription));
        }
    }

    @Override 
    public void submitUsername(String username) {
        Intrinsics.checkParameterIsNotNull(username, "username");
        LoginView view = getView();
        if (view != null) {
            view.clearErrors();
        }
        LoginView view2 = getView();
        // A missing view counts as a failed check; with no view attached, nothing is shown and the
        // method just returns.
        if (view2 == null || !view2.isValidUsername(username)) {
            LoginView view3 = getView();
            if (view3 != null) {
                view3.showInvalidUsername();
                return;
            }
            return;
        }

        LoginView view4 = getView();
        if (view4 != null) {
            view4.hideProgress();
        }
        LoginView view5 = getView();
        if (view5 != null) {
            // The next screen is reached only after the view has accepted the username and
            // progress has been hidden.
            view5.navigateToNext();
        }
    }

    @Override 
    public void releaseView() {
        this.disposables.clear();
        LoginPresenter.LifecycleHelper.init(this);
    }

    @Override 
    public void attachView(LoginView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        LoginPresenter.LifecycleHelper.attach(this, view);
    }

    @Override 
    public void detachView() {
        LoginPresenter.LifecycleHelper.detach(this);
    }

    public LoginPresenterImpl() {
        this.disposables = new CompositeDisposable();
        Disposable disposed = Disposables.disposed();
        Intrinsics.checkExpressionValueIsNotNull(disposed, "Disposables.disposed()");
        // Seeded with an already disposed Disposable so start always has a non-null value to pass
        // to isRunning.
        this.subscription = disposed;
    }

    @Override
    public LoginView getView() {
        return this.view;
    }

    @Override
    public void setView(LoginView view) {
        this.view = view;
    }
}
