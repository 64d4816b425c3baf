/* The data-source service that appModule registers; no job calls it yet. */
package no.callelor.feltadmin.datasources.service

class DatasourceService
