/* Stand-in for the maker's session: where FeltLogg admin mode is switched on and off. */
package no.callelor.common.model.session

interface AdminModeStore {
    /** Switches admin mode; without an argument it leaves admin mode. */
    suspend fun setAdminMode(enabled: Boolean = false)
}
