package no.callelor.feltadmin.navigation2

/**
 * Function that always returns the given map, whatever it is called with.
 */
class ConstantMapFunction(private val map: Map<String, Any>) : (Any?) -> Map<String, Any> {
    /**
     * The argument is ignored, and every call returns the same map instance.
     */
    override fun invoke(scene: Any?): Map<String, Any> = map
}
