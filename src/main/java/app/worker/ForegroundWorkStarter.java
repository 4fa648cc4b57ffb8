package app.worker;

import android.content.Context;

import f4.ForegroundProcessor;
import g.NonNull;
import i4.SettableFuture;
import j4.TaskExecutor;
import ua.ListenableFuture;
import w3.ForegroundInfo;
import w3.ForegroundUpdater;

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
        // Completed on the executor thread, not here; callers get it back before any work has run.
        final SettableFuture future = SettableFuture.create();
        this.taskExecutor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    // A cancelled future skips both starts but still falls through to set(null).
                    if (!future.isCancelled()) {
                        String workSpecId = id.toString();
                        ForegroundWorkStarter.this.tracker.startForeground(workSpecId, foregroundInfo);
                        context.startService(androidx.work.impl.foreground.a_2.d(context, workSpecId, foregroundInfo));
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
