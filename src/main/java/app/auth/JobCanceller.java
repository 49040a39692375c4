package app.auth;

import com.evernote.android.job.JobManager;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * One step of AuthServiceImpl.logout. It cancels every scheduled job and then completes.
 */
final class JobCanceller implements CompletableSource {
    public static final JobCanceller INSTANCE = new JobCanceller();

    @Override
    public final void subscribe(CompletableObserver it) {
        Intrinsics.checkNotNullParameter(it, "it");
        JobManager.instance().cancelAll();
        it.onComplete();
    }
}
