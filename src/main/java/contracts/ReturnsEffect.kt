package contracts

import ih.f1_2

/**
 * Effect returned by [ContractBuilder.returns].
 */
@f1_2(version = "1.3")
@ExperimentalContracts
@uh.b_2
interface ReturnsEffect : ReturnsEffectBase
