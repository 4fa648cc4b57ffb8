@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts


// The body is empty: the builder is never invoked.
@SinceKotlin(version = "1.3")
@ExperimentalContracts
@kotlin.internal.ContractsDsl
@kotlin.internal.InlineOnly
inline fun contract(builder: ContractBuilder.() -> Unit) {
}
