/*
 * State while the user is not known yet: before the first refresh ends, and while a code is being
 * validated.
 */
package no.callelor.feltadmin.datasources.login

data object HiddenState : ShowState()
