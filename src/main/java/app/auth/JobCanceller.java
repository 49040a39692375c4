package app.auth;

import com.evernote.android.job.h_2;

import i.b.d_2;
import i.b.f_2;

import j.x.d.j_2;

/**
 * One step of AuthServiceImpl.logout. It calls h_2.g().a() and then it.c().
 */
final class JobCanceller implements f_2 {
    public static final JobCanceller INSTANCE = new JobCanceller();

    @Override
    public final void a(d_2 it) {
        j_2.b(it, "it");
        h_2.g().a();
        it.c();
    }
}
