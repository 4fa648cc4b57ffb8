/*
 * Declares the DSL receiver used inside contract blocks: returns, returnsNotNull and callsInPlace
 * each give an effect object, and returns-style effects chain with implies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts


/**
 * Scope for declaring contract effects.
 */
@SinceKotlin(version = "1.3")
@ExperimentalContracts
@kotlin.internal.ContractsDsl
interface ContractBuilder {
    @kotlin.internal.ContractsDsl
    fun returns(): ReturnsEffect

    @kotlin.internal.ContractsDsl
    fun returns(value: Any?): ReturnsEffect

    /**
     * kind falls back to UNKNOWN when omitted.
     */
    @kotlin.internal.ContractsDsl
    fun <R> callsInPlace(lambda: Function<R>, kind: InvocationKind = InvocationKind.UNKNOWN): CallsInPlaceEffect

    @kotlin.internal.ContractsDsl
    fun returnsNotNull(): ReturnsNotNullEffect
}
