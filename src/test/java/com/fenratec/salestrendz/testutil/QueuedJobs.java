/*
 * enqueue records each job's service class name and work intent in a static list before passing
 * the call on, and run takes items off the front one at a time, building and creating the service,
 * calling onHandleWork on it reflectively, then destroying it. The list is tied to the current
 * application: when RuntimeEnvironment's application changes, current() empties it, so work left
 * by one test never runs in another.
 */
package com.fenratec.salestrendz.testutil;

import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the app's JobIntentServices (Service_Syc, StatusCheckService): Robolectric's
 * JobScheduler keeps an enqueued job but drops its work item, so the work would never run. This
 * shadow (name it in @Config(shadows = QueuedJobs.class)) also keeps each item; run() hands the items
 * in order, with the Intent the app built, to the service's own onHandleWork on a service created for
 * the job and destroyed after it, as the system's job does.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class QueuedJobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    /**
     * Each entry is {service class name, work Intent}; every access goes through current() under a
     * lock on this list.
     */
    private static final List<Object[]> queued = new ArrayList<>();
    /** The application whose work is queued: JobIntentService keeps its scheduler across tests of a class. */
    private static Application owner;

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (queued) {
            current().add(new Object[]{job.getService().getClassName(), work.getIntent()});
        }
        return super.enqueue(job, work);
    }

    private static List<Object[]> current() {
        if (owner != RuntimeEnvironment.getApplication()) {
            queued.clear();
            owner = RuntimeEnvironment.getApplication();
        }
        return queued;
    }

    /** Runs the queued work, and work queued by it, on the calling thread; returns how many items ran. */
    public static int run() throws Exception {
        // onHandleWork is declared protected on JobIntentService; the Method found there
        // dispatches to the service subclass's override.
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        int ran = 0;
        // next() is read again after each item, so work enqueued while an item runs is taken in
        // the same call and counted in the result.
        for (Object[] item; (item = next()) != null; ran++) {
            Intent intent = (Intent) item[1];
            ServiceController<? extends Service> service = Robolectric.buildService(
                    Class.forName((String) item[0]).asSubclass(Service.class), intent).create();
            work.invoke(service.get(), intent);
            service.destroy();
        }
        return ran;
    }

    private static Object[] next() {
        synchronized (queued) {
            // The first current() call has already emptied the list if the application changed, so
            // the second sees the same list.
            return current().isEmpty() ? null : current().remove(0);
        }
    }
}
