package no.callelor.feltadmin

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.test.assertEquals
import no.callelor.common.model.login.LoginIdentifierType.MobileNumber
import no.callelor.common.model.login.SendOtpStatus
import no.callelor.feltadmin.app.core.appCoreModule
import no.callelor.feltadmin.app.core.appModule
import no.callelor.feltadmin.app.core.definitionsModule
import no.callelor.feltadmin.datasources.go.init.InitSuccess
import no.callelor.feltadmin.datasources.go.init.RpcTransport
import no.callelor.feltadmin.datasources.login.SkogsbruksplanVisibility
import org.koin.dsl.koinApplication

/** The program's Koin graph with the native library's stand-in started, and the log lines it writes. */
class StandInApp : AutoCloseable {
    private val application = koinApplication { modules(appModule(), definitionsModule(), appCoreModule()) }
    val koin = application.koin
    private val log = LogLines()

    init {
        Napier.base(log)
        assertEquals(InitSuccess, koin.get<RpcTransport>().init(koin.get(), koin.get()))
    }

    /** Closing drops the graph's singles, which Definitions' module (one object) would otherwise keep for the next test. */
    override fun close() {
        Napier.takeLogarithm(log)
        application.close()
    }

    /** Asks for a code for the number and reads it where a person would: the library's log line. */
    suspend fun sendCode(number: String): String {
        assertEquals(SendOtpStatus.Success, koin.get<SkogsbruksplanVisibility>().sendOneTimePassword(number, MobileNumber).status)
        return log.lines.last { it.startsWith("one-time code for $number") }.substringAfterLast(' ')
    }

    /** Signs the number in with the code that the library wrote to its log. */
    suspend fun signIn(number: String) =
        koin.get<SkogsbruksplanVisibility>().validateActivationCode(number, sendCode(number), MobileNumber)
}

private class LogLines : Antilog() {
    val lines = CopyOnWriteArrayList<String>()

    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        message?.let(lines::add)
    }
}
