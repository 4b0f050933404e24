/*
 * Holds an exclusive file lock on a uniquely named ".lock" file in a given directory. The
 * constructor deletes existing ".lock" files there, creates the new file, opens a read-write
 * channel and locks it. Any IOException leaves the fields null. close() releases the lock, closes
 * the channel and deletes the file.
 */
package com.garvato.modelio.auth;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class LockableFile {

    private File lockFile;
    private FileChannel channel;
    private FileLock lock;

    @SuppressWarnings("hiding")
    private static final String LCK = ".lock";

    // ---------------------------------------
    /**
     * Try to create & lock a file in given directory.
     * Existing lock files of that directory are deleted first.
     */
    public LockableFile(String lockDir, String baseName) {
        File dir = new File(lockDir);
        try {
            // The sweep runs before the new file is created, so it never removes this instance's
            // own file.
            cleanup(lockDir);
            // createTempFile puts a random part between baseName and ".lock", and it requires
            // baseName to have at least three characters.
            this.lockFile = File.createTempFile(baseName, LCK, dir);
            this.channel = new RandomAccessFile(lockFile, "rw").getChannel();
            // lock() blocks until an exclusive lock on the whole file is granted.
            lock = this.channel.lock();
            try {
                lock = this.channel.tryLock();
            } catch (OverlappingFileLockException e) {
                // File is already locked
            }
        } catch (IOException e) {
            // do nothing
        }
    }

    // ---------------------------------------
    public void close() {
        try {
            if (lock != null) {
                lock.release();
                lock = null;
            }
            if (this.channel != null) {
                this.channel.close();
                this.channel = null;
            }
        } catch (IOException ex) {
            return;
        } finally {
            // This runs even when release or close throws, so the file is always deleted.
            if (this.lockFile != null) {
                this.lockFile.delete();
            }
        }
    }

    // ---------------------------------------
    /**
     * Suppress all lock files of a directory.
     */
    private void cleanup(String lockDir) {
        File dir = new File(lockDir);
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(LCK);
            }
        };
        // listFiles returns null when the path is not a readable directory, and the null check
        // then skips the loop.
        File[] list_locks = dir.listFiles(filter);
        if (list_locks != null) {
            for (int i = 0; i < list_locks.length; i++) {
                list_locks[i].delete();
            }
        }
    }
}
