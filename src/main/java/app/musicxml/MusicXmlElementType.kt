package app.musicxml

/**
 * One constant for each MusicXML element kind named here.
 */
enum class MusicXmlElementType {
    /**
     * 当前是measure
     */
    MEASURE,

    /**
     * 当前是print Element
     */
    PRINT,

    /**
     * 当前是attributes
     */
    ATTRIBUTES,

    /**
     * 当前是direction
     */
    DIRECTION,

    /**
     * 当前是note
     */
    NOTE,
}
