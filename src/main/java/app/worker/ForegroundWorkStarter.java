/*
 * Implements ForegroundUpdater by running each request on the TaskExecutor's background thread.
 * There it records the foreground info with the ForegroundProcessor, then starts the foreground
 * service through an intent. The returned future completes with null after both steps, or with
 * whatever was thrown. If the future is cancelled before the task runs, both steps are skipped.
 */
package app.worker;

import android.content.Context;

import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.annotation.NonNull;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;

import androidx.annotation.RestrictTo;

import java.util.UUID;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ForegroundWorkStarter implements ForegroundUpdater {
    public final ForegroundProcessor tracker;
    private final TaskExecutor taskExecutor;

    public ForegroundWorkStarter(@NonNull ForegroundProcessor tracker, @NonNull TaskExecutor taskExecutor) {
        this.tracker = tracker;
        this.taskExecutor = taskExecutor;
    }

    @Override
    @NonNull
    public ListenableFuture<Void> setForegroundAsync(@NonNull final Context context, @NonNull final UUID id, @NonNull final ForegroundInfo foregroundInfo) {
        final SettableFuture future = SettableFuture.create();
        this.taskExecutor.executeOnBackgroundThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    // The cancel check happens once, on the background thread, so cancelling after
                    // it passes does not stop the start.
                    if (!future.isCancelled()) {
                        String workSpecId = id.toString();
                        ForegroundWorkStarter.this.tracker.startForeground(workSpecId, foregroundInfo);
                        context.startService(androidx.work.impl.foreground.SystemForegroundDispatcher.createStartForegroundIntent(context, workSpecId, foregroundInfo));
                    }
                    future.set(null);
                } catch (Throwable th) {
                    future.setException(th);
                }
            }
        });
        return future;
    }
}
