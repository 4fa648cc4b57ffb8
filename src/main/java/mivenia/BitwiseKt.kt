@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mivenia

import kotlin.internal.InlineOnly

/**
 * Bitwise AND of the two [Byte] values.
 */
@SinceKotlin("1.1")
@InlineOnly
public inline infix fun Byte.andByte(other: Byte): Byte = (toInt() and other.toInt()).toByte()

/**
 * Bitwise AND of the two [Short] values.
 */
@SinceKotlin("1.1")
@InlineOnly
public inline infix fun Short.andShort(other: Short): Short = (toInt() and other.toInt()).toShort()

/**
 * Inverts the bits of this [Byte] value.
 */
@SinceKotlin("1.1")
@InlineOnly
public inline fun Byte.invByte(): Byte = toInt().inv().toByte()

/**
 * Inverts the bits of this [Short] value.
 */
@SinceKotlin("1.1")
@InlineOnly
public inline fun Short.invShort(): Short = toInt().inv().toShort()

/**
 * Bitwise OR of the two [Byte] values.
 */
@SinceKotlin("1.1")
@InlineOnly
public inline infix fun Byte.orByte(other: Byte): Byte = (toInt() or other.toInt()).toByte()

/**
 * Bitwise OR of the two [Short] values.
 */
@SinceKotlin("1.1")
@InlineOnly
public inline infix fun Short.orShort(other: Short): Short = (toInt() or other.toInt()).toShort()

/**
 * Bitwise XOR of the two [Byte] values.
 */
@SinceKotlin("1.1")
@InlineOnly
public inline infix fun Byte.xorByte(other: Byte): Byte = (toInt() xor other.toInt()).toByte()

/**
 * Bitwise XOR of the two [Short] values.
 */
@SinceKotlin("1.1")
@InlineOnly
public inline infix fun Short.xorShort(other: Short): Short = (toInt() xor other.toInt()).toShort()
