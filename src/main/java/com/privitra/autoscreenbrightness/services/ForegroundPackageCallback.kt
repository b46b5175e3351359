package com.privitra.autoscreenbrightness.services

/** Passes foreground package updates on to the service. */
internal class ForegroundPackageCallback(private val receiver: DimmerService) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // The cast throws ClassCastException if anything other than a String arrives.
        forwardForegroundPackage(p1 as String)
        return Unit
    }

    fun forwardForegroundPackage(p0: String) {
        DimmerService.runForegroundChange(receiver, p0)
    }
}
