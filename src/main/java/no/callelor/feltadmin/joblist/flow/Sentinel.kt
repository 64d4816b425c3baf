/*
 * Instances come only through the Byte constructor, which ignores its argument.
 */
package no.callelor.feltadmin.joblist.flow

class Sentinel private constructor() {
    constructor(b: Byte) : this()
}
