/*
 * Decides the first screen at app start. start runs only while a view is attached and no routing
 * subscription is live, gives a deep-link code priority, and otherwise subscribes to the auth
 * state. route turns each status into a navigation through ConfirmationStatusSwitchMap.
 * Subscriptions live in disposables, which releaseView clears.
 */
package com.velvivia.consumervpn.presentation.features.splash;

import app.auth.AuthService;
import app.model.ConfirmationStatus;

import com.velvivia.consumervpn.presentation.util.BooleanListener;
import com.velvivia.consumervpn.presentation.util.RxExtensionsKt;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import timber.log.Timber;

/**
 * Routes the start of the app: a code from a sign-in link goes to its confirmation, otherwise the
 * stored sign-in state decides: signed in goes home, an e-mail waiting for its code goes to the
 * confirmation screen, anything else to sign-in.
 */
public final class SplashPresenterImpl implements SplashPresenter {
    private final SchedulerProvider schedulerProvider;
    private final AuthService authService;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts out disposed, so the first start is not taken for a routing already in progress.
     */
    private Disposable routeSubscription = Disposables.disposed();
    private SplashView view;

    public SplashPresenterImpl(SchedulerProvider schedulerProvider, AuthService authService,
                               BooleanListener firstRunStore) {
        this.schedulerProvider = schedulerProvider;
        this.authService = authService;
    }

    @Override
    public void start() {
        SplashView view = getView();
        // Guarding on the live subscription keeps repeated start calls from subscribing again and
        // navigating twice.
        if (view == null || RxExtensionsKt.isRunning(routeSubscription)) {
            return;
        }
        String code = view.getDeeplinkCode();
        // A link code skips the stored state entirely, so even a signed-in user goes to the
        // confirmation screen.
        if (code != null) {
            view.navigateToDeeplink(code);
            return;
        }
        routeSubscription = RxExtensionsKt.defaultSchedulers(authService.observeAuthState(), schedulerProvider)
                .subscribe(this::route, error -> {
                    Timber.e(error, "Could not read the sign-in state");
                    // A state that cannot be read is treated as not confirmed, which lands on
                    // sign-in.
                    route(ConfirmationStatus.NOT_CONFIRMED);
                });
        disposables.add(routeSubscription);
    }

    private void route(ConfirmationStatus status) {
        SplashView view = getView();
        if (view == null) {
            return;
        }
        // Example: WAITING_CONFIRMATION has entry 2 in the table, so it takes case 2.
        switch (ConfirmationStatusSwitchMap.CASE_BY_ORDINAL[status.ordinal()]) {
            case 1:
                view.navigateToHome();
                break;
            case 2:
                // Waiting for the e-mailed code: the confirmation screen, with no code yet.
                view.navigateToDeeplink(null);
                break;
            default:
                view.navigateToLogin();
                break;
        }
    }

    @Override
    public void attachView(SplashView view) {
        SplashPresenterHelper.attachView(this, view);
    }

    @Override
    public void detachView() {
        SplashPresenterHelper.destroy(this);
    }

    @Override
    public void releaseView() {
        // Clearing also disposes routeSubscription, so the next start can route again.
        disposables.clear();
        SplashPresenterHelper.initialize(this);
    }

    @Override
    public void setView(SplashView view) {
        this.view = view;
    }

    @Override
    public SplashView getView() {
        return view;
    }
}
