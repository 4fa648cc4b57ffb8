package contracts

import ih.b1_2
import ih.f1_2
import ih.p_2
import java.lang.annotation.Documented
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

/**
 * Marker annotation for the contract declarations.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@jh.c_2
@jh.e_2(jh.a_2.BINARY)
@b1_2
@f1_2(version = "1.3")
@p_2
annotation class ExperimentalContracts
