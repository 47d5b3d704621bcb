/*
 * Adapts DiskLruCache to the DiskCache interface. Caller keys are run through SHA-256 before they
 * reach DiskLruCache, so the same key always maps to the same entry. Each entry has two files:
 * index 0 holds metadata and index 1 holds data, and snapshots and editors must use the same
 * indices. Switching from a snapshot to an editor, or from an editor back to a snapshot, holds the
 * owning cache's lock across both steps.
 */
package app.cache2;

import E8.E_2;

import java.io.IOException;

import u9.A_2;
import u9.i_2;
import u9.m_2;

public final class RealDiskCache implements DiskCache {

    public RealDiskCache(long maxSize, E_2 dispatcher, m_2 fileSystem, A_2 directory) {
        this.fileSystem = fileSystem;
        this.diskLruCache = new DiskLruCache(maxSize, dispatcher, fileSystem, directory);
    }

    @Override
    public final m_2 getFileSystem() {
        return this.fileSystem;
    }

    @Override
    public final RealDiskCache.RealEditor edit(String key) throws IOException {
        i_2 byteString = i_2.g;
        String hash = i_2.a_2.c(key).c("SHA-256").g();
        DiskLruCache.Editor editor = this.diskLruCache.edit(hash);
        // Null when DiskLruCache.edit gives no editor for the hashed key.
        return editor != null ? new RealDiskCache.RealEditor(editor) : null;
    }

    @Override
    public final RealDiskCache.RealSnapshot get(String key) throws IOException {
        i_2 byteString = i_2.g;
        String hash = i_2.a_2.c(key).c("SHA-256").g();
        DiskLruCache.Snapshot snapshot = this.diskLruCache.get(hash);
        // Null when DiskLruCache has no readable entry for the hashed key.
        return snapshot != null ? new RealDiskCache.RealSnapshot(snapshot) : null;
    }

    public final DiskLruCache diskLruCache;

    public final m_2 fileSystem;

    public static final class RealSnapshot implements DiskCache.Snapshot {
        @Override
        public final void close() throws IOException {
            this.snapshot.close();
        }

        @Override
        public final RealEditor edit() throws IOException {
            DiskLruCache.Snapshot snapshot = this.snapshot;
            DiskLruCache cache = snapshot.this$0;
            DiskLruCache.Editor editor;
            // Closing and opening the editor happen under one lock on the owning cache.
            synchronized (cache) {
                // The snapshot is closed even when no editor comes back, so its getData and
                // getMetadata throw afterwards. The lock keeps other threads from touching the
                // entry between the close and the edit.
                snapshot.close();
                editor = cache.edit(snapshot.entry.key);
            }
            return editor != null ? new RealEditor(editor) : null;
        }

        @Override
        public final A_2 getData() {
            // Paths are refused with IllegalStateException once the snapshot is closed.
            if (!this.snapshot.closed) {
                return this.snapshot.entry.files.get(1);
            } else {
                String message = "snapshot is closed".toString();
                throw new IllegalStateException(message);
            }
        }

        @Override
        public final A_2 getMetadata() {
            if (!this.snapshot.closed) {
                return this.snapshot.entry.files.get(0);
            } else {
                String message = "snapshot is closed".toString();
                throw new IllegalStateException(message);
            }
        }

        public RealSnapshot(DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public final DiskLruCache.Snapshot snapshot;
    }

    public static final class RealEditor  {
        public final void abort() throws IOException {
            // Passes false to complete, the same call that commitAndGet makes with true.
            this.delegate.complete(false);
        }

        public final RealDiskCache.RealSnapshot commitAndGet() throws IOException {
            DiskLruCache.Editor editor = this.delegate;
            DiskLruCache cache = editor.this$0;
            DiskLruCache.Snapshot snapshot;
            // Committing and reading the entry back happen under one lock on the owning cache.
            synchronized (cache) {
                editor.complete(true);
                // The entry is read back inside the same lock as the commit, so no other edit can
                // slip in between; null when DiskLruCache.get returns nothing.
                snapshot = cache.get(editor.entry.key);
            }
            return snapshot != null ? new RealSnapshot(snapshot) : null;
        }

        public final A_2 newData() throws IOException {
            // Index 1 matches getData on snapshots; swapping the indices would mix data and
            // metadata.
            return this.delegate.file(1);
        }

        public final A_2 newMetadata() throws IOException {
            return this.delegate.file(0);
        }

        public RealEditor(DiskLruCache.Editor delegate) {
            this.delegate = delegate;
        }

        public final DiskLruCache.Editor delegate;
    }
}
