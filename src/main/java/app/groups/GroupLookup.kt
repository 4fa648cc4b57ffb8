package app.groups

import core.SinceVersion
import regex.Group
import regex.GroupCollection
import regex.NamedGroupCollection

// Only collections that support named groups can be searched by name.
@SinceVersion(version = "1.2")
fun GroupCollection.getGroupByName(name: String): Group? {
    // Collections without name support throw instead of returning null, so null never means the
    // lookup is unsupported.
    val namedGroups = this as? NamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups.get(name)
}
