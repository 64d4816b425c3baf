/*
 * Stand-in for the maker's single-instance lock: an OS file lock on <dir>/<name>.lock, held until
 * the returned lock is closed or the process ends.
 */
package no.callelor.common.lock

import java.io.Closeable
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException

sealed interface LockResult

class LockAcquired(val lock: Closeable) : LockResult

class LockAlreadyHeld(val lockFile: File) : LockResult

class LockFailed(val lockFile: File, val error: Throwable) : LockResult

object StartupLock {
    fun acquire(directory: String, name: String): LockResult {
        val lockFile = File(directory, "$name.lock")
        var channel: FileChannel? = null
        return try {
            lockFile.parentFile.mkdirs()
            channel = RandomAccessFile(lockFile, "rw").channel
            val lock: FileLock? = try {
                channel.tryLock()
            } catch (e: OverlappingFileLockException) {
                null
            }
            if (lock == null) {
                channel.close()
                LockAlreadyHeld(lockFile)
            } else {
                val held = channel
                LockAcquired { lock.release(); held.close() }
            }
        } catch (e: Exception) {
            channel?.close()
            LockFailed(lockFile, e)
        }
    }
}
