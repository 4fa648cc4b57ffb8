/*
 * Lists the two stem directions that MusicalNotationData.stem can hold, where stem defaults to
 * null.
 */
package com.peldanex.musicxmlmodule.musicXML.data

enum class StemTypeEnum{Up,Down}
