/*
 * Stand-ins for the maker's objects library (edit, save and delete screens of a map object), which
 * Definitions registers: its session and configuration. This program edits, saves and deletes map
 * features through its own map (identify/MapRepository, MapFeatureRepository) and uses none of them.
 */
package no.callelor.feature.objects.data.repository

import no.callelor.common.model.data.DataSource
import no.callelor.common.model.session.SessionState

class FeatureSession(private val sessionState: SessionState, private val texts: DataSource)

class FeatureConfig
