/*
 * The loading state that StateCollectorLambda skips, so that holder.showState keeps its last value
 * until a result is known. The login data source waits in HiddenState instead, so none is sent yet.
 */
package no.callelor.feltadmin.datasources.login

data object LoadingState : ShowState()
