package no.callelor.feltadmin.datasources.login

// Login states

sealed class ShowState
