/*
 * Gives back the arguments map passed to the constructor for any PickFeltAdminOrgStackKey; the key
 * itself is ignored.
 */
package no.callelor.feltadmin.navigation2

internal class ArgumentsPickFeltAdminOrgStackMapper(
    private val arguments: Map<String, Any>
) : (PickFeltAdminOrgStackKey) -> Map<String, Any> {
    override fun invoke(key: PickFeltAdminOrgStackKey): Map<String, Any> = arguments
}
