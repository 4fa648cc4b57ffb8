@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts


/**
 * Base interface for contract effects.
 */
@SinceKotlin(version = "1.3")
@ExperimentalContracts
@kotlin.internal.ContractsDsl
interface ContractEffect
