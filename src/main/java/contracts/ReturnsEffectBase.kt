package contracts

import ih.f1_2

/**
 * Base interface for the effects returned by [ContractBuilder.returns] and
 * [ContractBuilder.returnsNotNull].
 */
@f1_2(version = "1.3")
@ExperimentalContracts
@uh.b_2
interface ReturnsEffectBase : ContractEffect {
    /**
     * Ties the return effect to a condition, giving a ConditionalEffect.
     */
    @ExperimentalContracts
    @uh.b_2
    infix fun implies(booleanExpression: Boolean): ConditionalEffect
}
