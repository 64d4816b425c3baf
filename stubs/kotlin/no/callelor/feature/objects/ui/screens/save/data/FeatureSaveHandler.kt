/* Stand-in for the objects library's save handler (see data/repository/FeatureSession.kt). */
package no.callelor.feature.objects.ui.screens.save.data

import no.callelor.feature.objects.data.repository.FeatureSession

class FeatureSaveHandler(private val session: FeatureSession)
