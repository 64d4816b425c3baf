/*
 * The plant storage's map mode under the name that the plant storage detail and the map's actions
 * use (a plant storage whose position is shown, as ShowPlantStorage).
 */
package no.callelor.feltadmin.datasources.mapfeature

typealias FailedSource = ShowPlantStorage
