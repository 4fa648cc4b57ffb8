package contracts

import ih.f1_2

/**
 * Base interface for contract effects.
 */
@f1_2(version = "1.3")
@ExperimentalContracts
@uh.b_2
interface ContractEffect
