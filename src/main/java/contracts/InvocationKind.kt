package contracts

import ih.f1_2

/**
 * Possible counts of invocations of a lambda passed to [ContractBuilder.callsInPlace].
 */
@f1_2(version = "1.3")
@ExperimentalContracts
@uh.b_2
enum class InvocationKind {
    @uh.b_2
    AT_MOST_ONCE,

    @uh.b_2
    AT_LEAST_ONCE,

    @uh.b_2
    EXACTLY_ONCE,

    /**
     * Default kind used by callsInPlace.
     */
    @uh.b_2
    UNKNOWN
}
