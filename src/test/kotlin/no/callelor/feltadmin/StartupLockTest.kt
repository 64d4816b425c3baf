/*
 * Checks that the startup lock in a fresh temporary directory is exclusive. A second acquire under
 * the same name is refused while the first lock is held. Once that lock is closed, acquiring
 * succeeds again and is released at once.
 */
package no.callelor.feltadmin

import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertIs
import no.callelor.common.lock.LockAcquired
import no.callelor.common.lock.LockAlreadyHeld
import no.callelor.common.lock.StartupLock

class StartupLockTest {
    @Test
    fun `a second start is refused while the first holds the lock`() {
        val dir = Files.createTempDirectory("lock").toString()
        val first = assertIs<LockAcquired>(StartupLock.acquire(dir, "feltadmin"))
        assertIs<LockAlreadyHeld>(StartupLock.acquire(dir, "feltadmin"))
        first.lock.close()
        assertIs<LockAcquired>(StartupLock.acquire(dir, "feltadmin")).lock.close()
    }
}
