/*
 * State while the login data source is still loading, which StateCollectorLambda skips so that
 * holder.showState keeps its last value until a result is known.
 */
package no.callelor.feltadmin.datasources.login

data object LoadingState : ShowState()
