/*
 * Background job that brings the stored Firebase installation entry up to date and reports the
 * outcome. It reads the persisted entry under a static monitor and a cross-process lock. Entries
 * whose status is REGISTER_ERROR or UNREGISTERED take the g path, and the rest take the b path,
 * which a non-forced run skips while the entry has not expired. The new entry is passed to e, to k
 * and, when registered, to j, and the task ends with either i on success or h with an error.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class InstallationRegistrationTask
        implements Runnable {
    public final com.google.firebase.installations.a installations;
    public final boolean forceRefresh;

    public InstallationRegistrationTask(com.google.firebase.installations.a firebaseInstallations) {
        this.installations = firebaseInstallations;
        // forceRefresh is fixed at false, so only expired entries reach the b path.
        this.forceRefresh = false;
    }

    @Override
    public final void run() {
        final com.google.firebase.installations.a firebaseInstallation = this.installations;
        final boolean forceRefresh = this.forceRefresh;
        com.google.firebase.installations.local.a persistedInstallation;
        // The read happens while both the static monitor m and a CrossProcessLock are held; the
        // lock, which can come back null, is released in finally even if the read throws.
        synchronized (com.google.firebase.installations.a.m) {
            AppInfo appInfo = firebaseInstallation.a;
            appInfo.checkState();
            final CrossProcessLock lock = CrossProcessLock.acquire(appInfo.context);
            try {
                persistedInstallation = firebaseInstallation.c_2.c();
            } finally {
                if (lock != null) {
                    lock.release();
                }
            }
        }
        PersistedInstallation.RegistrationStatus registerError = PersistedInstallation.RegistrationStatus.REGISTER_ERROR;
        com.google.firebase.installations.local.a updatedInstallation;
        try {
            if (persistedInstallation.f() == registerError
                    || persistedInstallation.f() == PersistedInstallation.RegistrationStatus.UNREGISTERED) {
                updatedInstallation = firebaseInstallation.g(persistedInstallation);
            } else {
                if (!forceRefresh) {
                    // Nothing to do while the stored entry has not expired yet
                    boolean expired = TextUtils.isEmpty(persistedInstallation.d)
                            || persistedInstallation.f + persistedInstallation.g
                            < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + TokenExpiryUtils.EXPIRY_MARGIN_SECONDS;
                    // Expired means d is empty, or f + g is earlier than the current time in
                    // seconds plus EXPIRY_MARGIN_SECONDS. For example, f = 1000 and g = 3600 give
                    // 4600, which counts as expired once now plus the margin is above 4600.
                    if (!expired) {
                        return;
                    }
                }
                updatedInstallation = firebaseInstallation.b(persistedInstallation);
            }
        } catch (FirebaseInstallationsException e) {
            firebaseInstallation.h(e);
            return;
        }
        // e, then k, then j run only after a successful g or b call; j receives the entry's b
        // value only when its status is REGISTERED.
        firebaseInstallation.e(updatedInstallation);
        firebaseInstallation.k(persistedInstallation, updatedInstallation);
        if (updatedInstallation.f() == PersistedInstallation.RegistrationStatus.REGISTERED) {
            firebaseInstallation.j(updatedInstallation.b);
        }
        Exception error;
        // A REGISTER_ERROR result ends in a FirebaseInstallationsException. Otherwise a c status
        // of NOT_GENERATED or ATTEMPT_MIGRATION ends in an IOException, and any other status goes
        // to i instead.
        if (updatedInstallation.f() == registerError) {
            error = new FirebaseInstallationsException();
        } else {
            PersistedInstallation.RegistrationStatus status = updatedInstallation.c;
            if (status != PersistedInstallation.RegistrationStatus.NOT_GENERATED
                    && status != PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION) {
                firebaseInstallation.i(updatedInstallation);
                return;
            }
            error = new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
        }
        firebaseInstallation.h(error);
    }

}
