/*
 * Adapts a one-argument function to forward a foreground package name to DimmerService.
 */
package com.privitra.autoscreenbrightness.services

/** Passes foreground package updates on to the service. */
internal class ForegroundPackageCallback(private val receiver: DimmerService) : (Any?) -> Any {
    override fun invoke(packageName: Any?): Any {
        // A null or non-String argument makes this cast throw.
        forwardForegroundPackage(packageName as String)
        return Unit
    }

    fun forwardForegroundPackage(packageName: String) {
        DimmerService.runForegroundChange(receiver, packageName)
    }
}
