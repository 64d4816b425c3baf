/* Stand-in for the maker's common data source, which the program registers and no job calls. */
package no.callelor.library.feature.common.datasource

interface CommonDatasource

class CommonDatasourceImpl : CommonDatasource
