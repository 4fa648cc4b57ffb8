package contracts

import ih.f1_2

// The body is empty: the builder is never invoked.
@f1_2(version = "1.3")
@ExperimentalContracts
@uh.b_2
@uh.f_2
private fun contract(builder: ContractBuilder.() -> Unit) {
}
