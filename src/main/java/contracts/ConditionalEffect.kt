@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts


/**
 * Effect returned by [ReturnsEffectBase.implies].
 */
@SinceKotlin(version = "1.3")
@ExperimentalContracts
@kotlin.internal.ContractsDsl
interface ConditionalEffect : ContractEffect
