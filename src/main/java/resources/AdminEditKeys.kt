/* Accessors of the org admin's editors' texts (organisation, machine team, team member). */
package resources

/**
 * Each property is a getter, so stringResource is called on every read rather than once. All keys
 * share the adminEdit prefix.
 */
object AdminEditKeys {
    val organization get() = stringResource("adminEditOrganization")
    val newOrganization get() = stringResource("adminEditNewOrganization")
    val team get() = stringResource("adminEditTeam")
    val newTeam get() = stringResource("adminEditNewTeam")
    val member get() = stringResource("adminEditMember")
    /**
     * Each editor has a pair of keys, a plain one and a New-prefixed one, following the
     * organisation and team pairs above.
     */
    val newMember get() = stringResource("adminEditNewMember")
    val members get() = stringResource("adminEditMembers")
    val teams get() = stringResource("adminEditTeams")
    val delete get() = stringResource("adminEditDelete")
    val deleteConfirm get() = stringResource("adminEditDeleteConfirm")
    val cancel get() = stringResource("adminEditCancel")
    val required get() = stringResource("adminEditRequired")
    val notSaved get() = stringResource("adminEditNotSaved")
}
