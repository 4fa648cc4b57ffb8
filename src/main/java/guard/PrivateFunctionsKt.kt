/*
 * Two public functions each pass their argument to a private helper that ignores it and always
 * throws UnsupportedOperationException, so neither call returns normally.
 */
package guard

fun guardFirst(obj: Any?) {
    throwFirstPrivateOnly(obj)
}

fun guardSecond(obj: Any?) {
    throwSecondPrivateOnly(obj)
}

@Suppress("UNUSED_PARAMETER")
private fun throwFirstPrivateOnly(obj: Any?) {
    throw UnsupportedOperationException("This function can only be used privately")
}

@Suppress("UNUSED_PARAMETER")
private fun throwSecondPrivateOnly(obj: Any?) {
    throw UnsupportedOperationException("This function can only be used privately")
}
