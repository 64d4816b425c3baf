/* Stand-in for the form engine's data loader (see data/FormEngineParts.kt). */
package no.callelor.feature.formengine.core.loading

import no.callelor.common.model.session.SessionState
import no.callelor.feature.formengine.data.FormEngineFeatures

class FormDataLoader(private val features: FormEngineFeatures, private val sessionState: SessionState)
