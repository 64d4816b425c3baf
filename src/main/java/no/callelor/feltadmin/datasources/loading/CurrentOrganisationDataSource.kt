/*
 * Tracks which organisation is current and which ones are available, exposed as a
 * CurrentOrganisationState flow. Each refresh bumps a counter, and flatMapLatest then cancels any
 * load still running and starts a new one. A load fetches the available organisations first and
 * then the current one. If no current one can be read, it selects the only organisation
 * automatically, or reports that there are none, or offers a list to choose from.
 */
package no.callelor.feltadmin.datasources.loading

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import no.callelor.common.CurrentFeltAdminOrganisationResponse
import no.callelor.common.Logger
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.items.remote.ItemDataSource
import no.callelor.feltadmin.datasources.items.remote.RemoteItem
import no.callelor.feltadmin.messages.SetCurrentFeltAdminOrganisationRequest

/**
 * Datasource for [CurrentOrganisationState].
 */
class CurrentOrganisationDataSource(
    private val goInitializer: GoInitializer,
) : ItemDataSource {
    private val logTag = "CurrentOrganisationDataSource"
    /**
     * Only its changes matter, because each new value starts a new load of currentOrganisation.
     */
    private val counter = MutableStateFlow(0)

    /**
     * Set once the only available organisation has been selected automatically, so that later
     * loads do not select it again until the current organisation is read again.
     */
    @Volatile
    private var autoSelected = false

    val currentOrganisation: Flow<CurrentOrganisationState> = counter.flatMapLatest {
        loadCurrentOrganisation(firstTimeLoading = !autoSelected)
    }

    suspend fun setCurrentOrganisation(orgNum: String, orgName: String) {
        goInitializer.callbacks.setCurrentFeltAdminOrganisation(
            SetCurrentFeltAdminOrganisationRequest(
                orgNum = orgNum,
                orgName = orgName,
            )
        )
        refresh()
    }

    /**
     * The organisations that can be chosen. Observing them loads them anew, so that a user who has
     * just signed in sees their own.
     */
    override fun observeItems() = currentOrganisation.onStart { refresh() }.map { state ->
        when (state) {
            is CurrentOrganisation -> state.list
            is OrganisationChoices -> state.list
            NoOrganisations -> emptyList()
        }.map { RemoteItem(name = it.orgName, value = it.orgNum) }
    }

    override suspend fun select(name: String, value: String) = setCurrentOrganisation(orgNum = value, orgName = name)

    suspend fun refresh() {
        // The value is always new, so the state flow never drops it as a duplicate; for example, 0
        // becomes 1 and the load runs again.
        counter.emit(counter.value + 1)
    }

    /**
     * Fetches [CurrentOrganisationState] once.
     */
    private fun loadCurrentOrganisation(firstTimeLoading: Boolean): Flow<CurrentOrganisationState> = flow {
        val organisations = fetchOrganisations()
        try {
            emit(
                CurrentOrganisation(
                    current = goInitializer.callbacks.getCurrentFeltAdminOrganisation().toOrganisation(),
                    list = organisations,
                )
            )
            autoSelected = false
        } catch (e: Exception) {
            Logger.warn(logTag, "Failed to get current organization", e)

            // A single available organisation is selected automatically on first load
            if (firstTimeLoading && organisations.size == 1) {
                val organisation = organisations.first()
                autoSelected = true
                // This calls refresh, so flatMapLatest cancels this load and a new one reports the
                // organisation that is now set. This branch emits nothing itself.
                setCurrentOrganisation(organisation.orgNum, organisation.orgName)
            } else if (organisations.isEmpty()) {
                emit(NoOrganisations)
            } else {
                emit(
                    OrganisationChoices(
                        list = organisations,
                    )
                )
            }
        }
    }

    /**
     * Any failure gives an empty list, which the load reports as NoOrganisations when the current
     * organisation cannot be read either.
     */
    private suspend fun fetchOrganisations(): List<Organisation> = try {
        goInitializer.callbacks.getFeltAdminOrganisations().organisations.map {
            it.toOrganisation()
        }
    } catch (e: Exception) {
        Logger.warn(logTag, "Failed to get organisations", e)
        emptyList()
    }

    private fun CurrentFeltAdminOrganisationResponse.toOrganisation() = Organisation(
        orgNum = orgnum,
        orgName = orgname,
    )

    companion object {
        val moduleId = GoInitializer.moduleId
    }
}
