package app.groups


// Only collections that support named groups can be searched by name.
@SinceKotlin(version = "1.2")
fun MatchGroupCollection.getGroupByName(name: String): MatchGroup? {
    // Collections without name support throw instead of returning null, so null never means the
    // lookup is unsupported.
    val namedGroups = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups.get(name)
}
