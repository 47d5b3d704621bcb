/*
 * Declares a string-keyed disk cache, whose entries are read through snapshots and written through
 * editors, and a builder that creates the RealDiskCache behind it. The directory must be set on
 * the builder before build. The size limit comes from the volume holding that directory, and the
 * cache is created with the builder's file system and dispatcher.
 */
package app.cache2;

import E8.X_2;

import android.os.StatFs;

import java.io.Closeable;
import java.io.IOException;

import kotlin.ranges.RangesKt;

import u9.A_2;
import u9.m_2;
import u9.u_2;

public interface DiskCache  {
    m_2 getFileSystem();

    RealDiskCache.RealEditor edit(String key) throws IOException;

    RealDiskCache.RealSnapshot get(String key) throws IOException;

    public interface Snapshot extends Closeable {
        A_2 getData();

        A_2 getMetadata();

        RealDiskCache.RealEditor edit() throws IOException;
    }

    public static final class Builder {

        public final u_2 fileSystem;
        public A_2 directory;

        public final long minimumSize;
        public final long maximumSize;

        public final double maxSizeRatio;

        public final M8.b_2 dispatcher;

        public Builder() {
            this.fileSystem = m_2.a;

            this.maxSizeRatio = 0.02D;
            // The defaults are 10 MiB (10 × 1024 × 1024) as the floor, 250 MiB (250 × 1024 × 1024)
            // as the ceiling, and 2% of the volume as the target.
            this.minimumSize = 10485760L;
            this.maximumSize = 262144000L;

            this.dispatcher = X_2.b;
        }

        public final RealDiskCache build() {
            A_2 directory = this.directory;
            if (directory == null) {
                String message = "directory == null".toString();
                throw new IllegalStateException(message);
            } else {
                long maxSize;
                if (this.maxSizeRatio > 0.0D) {
                    // Size the cache as a share of the volume, kept within the minimum and maximum.
                    try {
                        StatFs stats = new StatFs(directory.e().getAbsolutePath());
                        long blockCount = stats.getBlockCountLong();
                        long blockSize = stats.getBlockSizeLong();
                        // Example: a 64 GB volume gives 0.02 × 64e9 ≈ 1.28e9 bytes, which is
                        // clamped down to 262144000; a 200 MB volume gives about 4e6, which is
                        // raised to 10485760.
                        maxSize = RangesKt.coerceIn((long)(this.maxSizeRatio * (double)blockCount * (double)blockSize), this.minimumSize, this.maximumSize);
                    } catch (Exception e) {
                        // Any failure while reading the volume stats falls back to the minimum
                        // instead of failing the build.
                        maxSize = this.minimumSize;
                    }
                } else {
                    // A ratio of zero or below skips the volume lookup and gives a maximum size of
                    // zero.
                    maxSize = 0L;
                }

                return new RealDiskCache(maxSize, this.dispatcher, this.fileSystem, directory);
            }
        }
    }
}
