/*
 * Activity base class whose presenter field is filled by injection, bound through the subclass's
 * bindPresenter() on every resume and then started. Every pause is forwarded to the presenter, but
 * destroy() is forwarded only when the activity is finishing.
 */
package app.mvp.view;

import androidx.appcompat.app.AppCompatActivity;

import app.mvp.MvpPresenter;

import javax.inject.Inject;

/**
 * Base {@code AppCompatActivity} that binds its presenter in {@code onResume()} and forwards
 * lifecycle calls to it.
 */
public abstract class BasePresenterActivity<P extends MvpPresenter<?>> extends AppCompatActivity
        implements PresenterHost {

    @Inject
    public P presenter;

    @Override
    protected void onResume() {
        super.onResume();

        bindPresenter();

        P presenter = this.presenter;
        // A presenter still missing after bindPresenter() fails here with a clear message, since
        // onPause and onDestroy dereference the field without checking it.
        if(presenter == null) {
            throw new UninitializedPresenterException();
        }

        presenter.start();
    }

    @Override
    protected void onDestroy() {
        // Recreation that is not finishing, such as a configuration change, skips destroy(), so
        // the presenter is not torn down.
        if(isFinishing()) {
            P presenter = this.presenter;
            presenter.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        P presenter = this.presenter;
        presenter.pause();

        super.onPause();
    }

    public P getPresenter() {
        return presenter;
    }

    public static final class UninitializedPresenterException extends RuntimeException {
        public UninitializedPresenterException(String message) {
            super(message);
        }

        public UninitializedPresenterException() {
            this("Presenter needs to be initialized with bindPresenter()");
        }
    }
}
