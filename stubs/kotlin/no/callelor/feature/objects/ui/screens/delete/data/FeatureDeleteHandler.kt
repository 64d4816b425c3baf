/* Stand-in for the objects library's delete handler (see data/repository/FeatureSession.kt). */
package no.callelor.feature.objects.ui.screens.delete.data

import no.callelor.feature.objects.data.repository.FeatureSession

class FeatureDeleteHandler(private val session: FeatureSession)
