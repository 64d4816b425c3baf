/* String keys of the feature texts of the export reports screen. */
package featurestrings

import resources.stringResource

object FeatureKeys

val FeatureKeys.egenkontrollLabel get() = stringResource("exportEgenkontroll")
