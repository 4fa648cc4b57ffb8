package contracts

import ih.f1_2
import ih.u_2

/**
 * Scope for declaring contract effects.
 */
@f1_2(version = "1.3")
@ExperimentalContracts
@uh.b_2
interface ContractBuilder {
    @uh.b_2
    fun returns(): ReturnsEffect

    @uh.b_2
    fun returns(value: Any?): ReturnsEffect

    /**
     * With no kind given, the lambda's invocation count is UNKNOWN.
     */
    @uh.b_2
    fun <R> callsInPlace(lambda: u_2<R>, kind: InvocationKind = InvocationKind.UNKNOWN): CallsInPlaceEffect

    @uh.b_2
    fun returnsNotNull(): ReturnsNotNullEffect
}
