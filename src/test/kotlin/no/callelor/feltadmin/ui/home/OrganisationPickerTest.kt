package no.callelor.feltadmin.ui.home

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.Success
import no.callelor.common.model.login.LoginIdentifierType.MobileNumber
import no.callelor.feltadmin.app.core.appCoreModule
import no.callelor.feltadmin.datasources.go.init.RpcTransport
import no.callelor.feltadmin.datasources.loading.CurrentOrganisation
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.login.SkogsbruksplanVisibility
import org.junit.jupiter.api.Timeout
import org.koin.dsl.koinApplication

/** Picking the organisation through the picker's view model, on the native library's stand-in. */
@Timeout(30)
class OrganisationPickerTest {
    private val koin = koinApplication { modules(appCoreModule()) }.koin
    private val log = object : Antilog() {
        val lines = CopyOnWriteArrayList<String>()
        override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
            message?.let(lines::add)
        }
    }

    init {
        Napier.base(log)
        koin.get<RpcTransport>().init(koin.get(), koin.get())
    }

    @AfterTest
    fun stopLog() = Napier.takeLogarithm(log)

    @Test
    fun `the picker lists the user's organisations and a click makes one current`() = runBlocking {
        val login = koin.get<SkogsbruksplanVisibility>()
        login.sendOneTimePassword("91234567", MobileNumber)
        val code = log.lines.last { it.startsWith("one-time code for 91234567") }.substringAfterLast(' ')
        login.validateActivationCode("91234567", code, MobileNumber)

        val picker = koin.get<HomeViewModel>()
        val content = (picker.state.first { it is Success && it.data.items.size == 2 } as Success).data
        assertEquals(listOf("Vestskog SA", "Plantefelt AS"), content.items.map { it.name })
        picker.onAction(content.items[1].action)

        val current = koin.get<CurrentOrganisationDataSource>().currentOrganisation.first { it is CurrentOrganisation }
        assertEquals("912345678", (current as CurrentOrganisation).current.orgNum)
    }
}
