@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts


/**
 * Effect returned by [ContractBuilder.callsInPlace].
 */
@SinceKotlin(version = "1.3")
@ExperimentalContracts
@kotlin.internal.ContractsDsl
interface CallsInPlaceEffect : ContractEffect
