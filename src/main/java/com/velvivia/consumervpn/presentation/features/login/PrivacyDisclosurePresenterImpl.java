/*
 * Requests a magic link for the email accepted on the privacy disclosure screen and reports the
 * outcome to the attached PrivacyDisclosureView. requestMagicLink shows progress and calls
 * AuthService.requestMagicLink. On success it hides progress and navigates on; on failure it picks
 * a message by error type, logs the error and hides progress. One Disposable field, seeded as
 * disposed, both guards against overlapping requests and lets start restore the progress bar. A
 * CompositeDisposable holds every request so that releaseView can cancel them.
 */
package com.velvivia.consumervpn.presentation.features.login;

import timber.log.Timber;
import app.vpn.error.EndpointException;
import app.vpn.error.NoNetworkException;
import app.vpn.error.UnknownVpnException;
import app.auth.AuthService;
import com.velvivia.consumervpn.presentation.util.RxExtensionsKt;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of the privacy disclosure presenter logic.
 *
 * @property subscription               - Magic link request subscription
 * @property view                       - Privacy disclosure View
 */
public final class PrivacyDisclosurePresenterImpl implements PrivacyDisclosurePresenter {
    private final AuthService authService;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable disposables;
    /**
     * The current request or a disposed placeholder; it is replaced on each accepted request.
     */
    private Disposable subscription;
    private PrivacyDisclosureView view;

    @Override 
    public void start() {
        PrivacyDisclosureView view = getView();
        if (view != null) {
            // Progress follows isRunning on the current request, so a view attached while a
            // request is live shows the bar again.
            view.setProgressVisible(RxExtensionsKt.isRunning(this.subscription));
        }
    }
    


    @Override 
    public void requestMagicLink(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        // A request made while another is live is dropped; releaseView's clear disposes the live
        // one, so a later call can start again.
        if (this.subscription.isDisposed()) {
            PrivacyDisclosureView view = getView();
            if (view != null) {
                view.setProgressVisible(true);
            }
            // The request is kept in the field so that the next call's isDisposed guard and start
            // both see it.
            this.subscription = RxExtensionsKt.defaultSchedulers(this.authService.requestMagicLink(email), this.schedulerProvider)
                .subscribe(new Action() {
                    @Override public final void run() {
                        PrivacyDisclosureView view = PrivacyDisclosurePresenterImpl.this.getView();
                        if (view != null) {
                            view.setProgressVisible(false);
                        }
                        PrivacyDisclosureView view2 = PrivacyDisclosurePresenterImpl.this.getView();
                        if (view2 != null) {
                            view2.navigateToNext();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public final void accept(Throwable error) {
                        // Example: an EndpointException with code 401 shows API error 401 in a
                        // long toast, an UnknownVpnException shows API error 0, and a
                        // NoNetworkException shows the connection message.
                        if (error instanceof NoNetworkException) {
                            PrivacyDisclosureView view = PrivacyDisclosurePresenterImpl.this.getView();
                            if (view != null) {
                                view.showInternetError();
                            }
                        } else if (error instanceof EndpointException) {
                            PrivacyDisclosureView view2 = PrivacyDisclosurePresenterImpl.this.getView();
                            if (view2 != null) {
                                view2.showApiError(((EndpointException) error).getCode());
                            }
                        } else {
                            if (error instanceof UnknownVpnException) {
                                PrivacyDisclosureView view3 = PrivacyDisclosurePresenterImpl.this.getView();
                                if (view3 != null) {
                                    view3.showApiError(0);
                                }
                            }
                        }
                        // Every error is logged and hides progress, whichever branch ran above.
                        Timber.e(error, "Error magic link generation");
                        PrivacyDisclosureView view4 = PrivacyDisclosurePresenterImpl.this.getView();
                        if (view4 != null) {
                            view4.setProgressVisible(false);
                        }
                    }
                    
                });
            disposables.add(this.subscription);
        }
    }

    @Override 
    public void releaseView() {
        // clear disposes the live request but leaves the composite reusable for later requests.
        this.disposables.clear();
        PrivacyDisclosurePresenter.LifecycleHelper.init(this);
    }

    @Override 
    public void attachView(PrivacyDisclosureView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        PrivacyDisclosurePresenter.LifecycleHelper.attach(this, view);
    }

    @Override 
    public void detachView() {
        PrivacyDisclosurePresenter.LifecycleHelper.detach(this);
    }

    public PrivacyDisclosurePresenterImpl(AuthService userAuthenticationService, SchedulerProvider schedulerProvider) {
        Intrinsics.checkParameterIsNotNull(userAuthenticationService, "userAuthenticationService");
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        this.authService = userAuthenticationService;
        this.schedulerProvider = schedulerProvider;
        this.disposables = new CompositeDisposable();
        // Seeded as already disposed so the first isDisposed check passes and start has a non-null
        // value; a null here would throw on the first request.
        Disposable disposed = Disposables.disposed();
        Intrinsics.checkExpressionValueIsNotNull(disposed, "Disposables.disposed()");
        this.subscription = disposed;
    }

    @Override
    public PrivacyDisclosureView getView() {
        return this.view;
    }

    @Override
    public void setView(PrivacyDisclosureView view) {
        this.view = view;
    }
}
