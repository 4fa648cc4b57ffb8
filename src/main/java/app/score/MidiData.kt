package app.score

/** What the player knows of the loaded score's MIDI: its tracks and length in milliseconds. */
class MidiData(val trackNames: List<String>, val duration: Int)
