package no.callelor.feltadmin.navigation

/**
 * Route to the AddFeature DetailedPage
 */
data class AddFeature(
    val type: FeatureType = FeatureTypeDefault
) : PaneAction()
