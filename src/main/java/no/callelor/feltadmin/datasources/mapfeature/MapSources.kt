/*
 * The map modes under the names the job list uses: its filtered jobs (ReadySource), one job
 * (OfflineSource), a contractor's jobs in priority order (EmptySource), and no jobs (ActiveSource).
 */
package no.callelor.feltadmin.datasources.mapfeature

typealias ReadySource = ShowFilter

typealias OfflineSource = ShowJob

typealias EmptySource = ShowPrio

typealias ActiveSource = None
