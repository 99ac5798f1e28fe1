/*
 * Wraps an emoji2 metadata loader callback so that a thread pool stops once either loading outcome
 * has been reported.
 */
package roro.stellar;

import java.util.concurrent.ThreadPoolExecutor;

// Forwards to the delegate, then shuts the executor down.
public final class ShutdownAfterDelegate extends androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback {
    public final androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterDelegate(androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onFailed(Throwable th) {
        // finally shuts the executor down even if the delegate throws, and the exception still
        // propagates. Shutdown lets tasks already queued finish but rejects new ones.
        try {
            delegate.onFailed(th);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public final void onLoaded(androidx.emoji2.text.MetadataRepo result) {
        // The success path follows the same order: the delegate first, then shutdown.
        try {
            delegate.onLoaded(result);
        } finally {
            executor.shutdown();
        }
    }
}
