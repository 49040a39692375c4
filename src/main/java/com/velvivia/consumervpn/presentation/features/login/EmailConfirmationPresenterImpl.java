/*
 * Drives the email confirmation screen by turning AuthService calls into view updates. start
 * reports whether a confirmation is live and loads the stored credentials to fill the email
 * header, falling back to the login screen when that lookup fails. confirmWithCode and deleteEmail
 * start further AuthService requests and map each result or error onto EmailConfirmationView
 * calls. The lookup and the confirmation are each guarded by their own Disposable field, seeded as
 * already disposed, so a new one starts only when the field is disposed. Every subscription is
 * also held in a shared CompositeDisposable that releaseView clears.
 */
package com.velvivia.consumervpn.presentation.features.login;

import timber.log.Timber;
import app.vpn.error.EndpointException;
import app.vpn.error.NoNetworkException;
import app.model.Credentials;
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
 * Implementation of the email confirmation presenter logic.
 */
public final class EmailConfirmationPresenterImpl implements EmailConfirmationPresenter {
    private final SchedulerProvider schedulerProvider;
    private final AuthService authService;
    private final CompositeDisposable disposables;
    /**
     * Current credential lookup, or a disposed placeholder; checkAuthorization tests it so
     * repeated start calls do not stack lookups.
     */
    private Disposable authCheckSubscription;
    /**
     * Current confirmation request; start reads it to restore the progress bar, and
     * confirmWithCode uses it as its in-flight guard.
     */
    private Disposable confirmationSubscription;
    /**
     * Null while no view is attached, which is why each callback below reads it again through
     * getView.
     */
    private EmailConfirmationView view;

    @Override 
    public void start() {
        EmailConfirmationView view = getView();
        if (view != null) {
            // Progress visibility follows isRunning on the confirmation subscription, so a view
            // attached while a request is live can show the bar again.
            view.setProgressVisible(RxExtensionsKt.isRunning(this.confirmationSubscription));
        }
        checkAuthorization();
    }

    private final void checkAuthorization() {
        // isDisposed is true for the seeded placeholder and after releaseView clears the
        // composite, so a fresh lookup starts in both of those cases.
        if (this.authCheckSubscription.isDisposed()) {
            Disposable subscribe = RxExtensionsKt.defaultSchedulers(this.authService.getCredentials(), this.schedulerProvider).subscribe(new Consumer<Credentials>() {
                @Override public final void accept(Credentials credentials) {
                    EmailConfirmationView view = EmailConfirmationPresenterImpl.this.getView();
                    if (view != null) {
                        view.showEmailHeader(credentials.getUserEmail());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override public final void accept(Throwable error) {
                    EmailConfirmationView view = EmailConfirmationPresenterImpl.this.getView();
                    if (view != null) {
                        // A failed credentials lookup sends the user to the login screen, and the
                        // error is then logged.
                        view.navigateToLogin();
                    }
                    Timber.e(error, "Error while checking authorization.");
                }
            });
            disposables.add(subscribe);
            Intrinsics.checkExpressionValueIsNotNull(subscribe, "userAuthenticationServic\u2026o { disposables.add(it) }");
            this.authCheckSubscription = subscribe;
        }
    }

    @Override 
    public void confirmWithCode(String confirmationCode) {
        Intrinsics.checkParameterIsNotNull(confirmationCode, "confirmationCode");
        // A code that arrives while a confirmation is live is dropped, not queued.
        if (this.confirmationSubscription.isDisposed()) {
            Timber.d("New confirmation code received");
            EmailConfirmationView view = getView();
            if (view != null) {
                view.setProgressVisible(true);
            }
            Disposable subscribe = RxExtensionsKt.defaultSchedulers(this.authService.confirmEmail(confirmationCode), this.schedulerProvider).subscribe(new Action() {
                @Override public final void run() {
                    EmailConfirmationView view = EmailConfirmationPresenterImpl.this.getView();
                    if (view != null) {
                        // Progress is hidden before navigating, since navigateAfterConfirmation
                        // finishes the activity.
                        view.setProgressVisible(false);
                    }
                    EmailConfirmationView view2 = EmailConfirmationPresenterImpl.this.getView();
                    if (view2 != null) {
                        view2.navigateAfterConfirmation();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override public final void accept(Throwable error) {
                    Timber.e(error);
                    if (error instanceof NoNetworkException) {
                        EmailConfirmationView view = EmailConfirmationPresenterImpl.this.getView();
                        if (view != null) {
                            view.showInternetError();
                        }
                    } else if (error instanceof EndpointException) {
                        EndpointException endpointException = (EndpointException) error;
                        // Example: an EndpointException with code 1003 calls
                        // showRedemptionError(1003), while one with code 500 calls
                        // showApiError(500).
                        if (endpointException.getCode() != 1003) {
                            EmailConfirmationView view2 = EmailConfirmationPresenterImpl.this.getView();
                            if (view2 != null) {
                                view2.showApiError(endpointException.getCode());
                            }
                        } else {
                            EmailConfirmationView view3 = EmailConfirmationPresenterImpl.this.getView();
                            if (view3 != null) {
                                view3.showRedemptionError(endpointException.getCode());
                            }
                        }
                    } else {
                        // Any error that is neither a network nor an endpoint error is shown as
                        // API error 0.
                        EmailConfirmationView view4 = EmailConfirmationPresenterImpl.this.getView();
                        if (view4 != null) {
                            view4.showApiError(0);
                        }
                    }
                    // Progress is hidden on every error path, after the message has been shown.
                    EmailConfirmationView view5 = EmailConfirmationPresenterImpl.this.getView();
                    if (view5 != null) {
                        view5.setProgressVisible(false);
                    }
                }
            });
            disposables.add(subscribe);
            Intrinsics.checkExpressionValueIsNotNull(subscribe, "userAuthenticationServic\u2026o { disposables.add(it) }");
            this.confirmationSubscription = subscribe;
        }
    }

    @Override 
    public void deleteEmail() {
        // There is no in-flight guard here, so each call starts a new deletion and only the
        // activity's throttle limits repeated taps; success sends the user to login and failure
        // shows API error 0.
        this.disposables.add(RxExtensionsKt.defaultSchedulers(this.authService.deletePendingEmail(), this.schedulerProvider).subscribe(new Action() {
            @Override public final void run() {
                EmailConfirmationView view = EmailConfirmationPresenterImpl.this.getView();
                if (view != null) {
                    view.navigateToLogin();
                }
            }
        }, new Consumer<Throwable>() {
            @Override public final void accept(Throwable error) {
                Timber.e(error);
                EmailConfirmationView view = EmailConfirmationPresenterImpl.this.getView();
                if (view != null) {
                    view.showApiError(0);
                }
            }
        }));
    }

    @Override 
    public void releaseView() {
        // clear disposes every held subscription but keeps the composite usable for later
        // requests; because both guard fields point at subscriptions held here, they end up
        // disposed, so the next start reloads the credentials.
        this.disposables.clear();
        EmailConfirmationPresenter.LifecycleHelper.init(this);
    }

    @Override 
    public void attachView(EmailConfirmationView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        EmailConfirmationPresenter.LifecycleHelper.attach(this, view);
    }

    @Override 
    public void detachView() {
        EmailConfirmationPresenter.LifecycleHelper.detach(this);
    }

    public EmailConfirmationPresenterImpl(SchedulerProvider schedulerProvider, AuthService authService) {
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(authService, "userAuthenticationService");
        this.schedulerProvider = schedulerProvider;
        this.authService = authService;
        this.disposables = new CompositeDisposable();
        // Both guards are seeded with already disposed Disposables so the first isDisposed checks
        // pass and the first lookup and confirmation can start; a null here would throw in
        // checkAuthorization and confirmWithCode.
        Disposable disposed = Disposables.disposed();
        Intrinsics.checkExpressionValueIsNotNull(disposed, "Disposables.disposed()");
        this.confirmationSubscription = disposed;
        Disposable disposedAuthCheck = Disposables.disposed();
        Intrinsics.checkExpressionValueIsNotNull(disposedAuthCheck, "Disposables.disposed()");
        this.authCheckSubscription = disposedAuthCheck;
    }

    @Override
    public EmailConfirmationView getView() {
        return this.view;
    }

    @Override
    public void setView(EmailConfirmationView view) {
        this.view = view;
    }
}
