@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts


/**
 * Base interface for the effects returned by [ContractBuilder.returns] and
 * [ContractBuilder.returnsNotNull].
 */
@SinceKotlin(version = "1.3")
@ExperimentalContracts
@kotlin.internal.ContractsDsl
interface ReturnsEffectBase : ContractEffect {
    /**
     * Ties the return effect to a condition, giving a ConditionalEffect.
     */
    @ExperimentalContracts
    @kotlin.internal.ContractsDsl
    infix fun implies(booleanExpression: Boolean): ConditionalEffect
}
