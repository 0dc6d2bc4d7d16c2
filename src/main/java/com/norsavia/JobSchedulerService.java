/*
 * Schedules a one-off job whose run starts SdkService. The job's work is done inside onStartJob,
 * so neither callback keeps the job running.
 */
package com.norsavia;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

/** Restarts SdkService from a job after the system stopped it. */
public class JobSchedulerService extends JobService {
    /**
     * A pending job with the same jobId is replaced. The job waits at least minLatencyMs and runs
     * by deadlineMs at the latest, whatever its other conditions.
     */
    public static void scheduleJob(Context context, long minLatencyMs, long deadlineMs, int jobId) {
        // A null context returns without scheduling anything.
        if (context == null) {
            return;
        }
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.schedule(new JobInfo.Builder(jobId, new ComponentName(context, JobSchedulerService.class))
                    .setMinimumLatency(minLatencyMs)
                    .setOverrideDeadline(deadlineMs)
                    .build());
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        SdkService.start(this);
        // false marks the job finished on return, so jobFinished never needs calling.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false asks the system not to reschedule a job it stopped.
        return false;
    }
}
