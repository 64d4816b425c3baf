/* Accessors of the FeltLogg admin overview's and its editors' texts. */
package resources

/**
 * Getters look up the text on every access. The adminOverview prefix keeps these keys apart from
 * AdminEditKeys, which also has teams and members.
 */
object AdminOverviewKeys {
    val title get() = stringResource("adminOverviewTitle")
    val teams get() = stringResource("adminOverviewTeams")
    val members get() = stringResource("adminOverviewMembers")
    val addTeam get() = stringResource("adminOverviewAddTeam")
    val addMember get() = stringResource("adminOverviewAddMember")
    val noMembers get() = stringResource("adminOverviewNoMembers")
    val noOrganization get() = stringResource("adminOverviewNoOrganization")
    val offline get() = stringResource("adminOverviewOffline")
}
