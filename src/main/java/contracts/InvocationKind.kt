@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts


/**
 * Possible counts of invocations of a lambda passed to [ContractBuilder.callsInPlace].
 */
@SinceKotlin(version = "1.3")
@ExperimentalContracts
@kotlin.internal.ContractsDsl
enum class InvocationKind {
    @kotlin.internal.ContractsDsl
    AT_MOST_ONCE,

    @kotlin.internal.ContractsDsl
    AT_LEAST_ONCE,

    @kotlin.internal.ContractsDsl
    EXACTLY_ONCE,

    /**
     * Default kind used by callsInPlace.
     */
    @kotlin.internal.ContractsDsl
    UNKNOWN
}
