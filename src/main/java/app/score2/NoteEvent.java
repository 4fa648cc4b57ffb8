package app.score2;

import java.util.TreeMap;

/**
 * One note or rest read by MusicXmlParser, before it is written out as JSON.
 */
public class NoteEvent {
    public int id;
    public int chordId;
    public int noteType;      // 0 whole .. 5 thirty-second
    public int rest;          // 1 = rest
    public int pitch;         // sounding MIDI pitch
    public int tick;
    public int duration;      // in ticks
    public int startTime;     // ms
    public int endTime;       // ms
    public int measureTick;   // x: tick within the measure
    public int staffPosition; // y
    public int headDirection;
    public int stemDirection;
    public int staff;
    public int measure;       // measure number
    public int writtenPitch;  // MIDI pitch of the written step and octave
    public String noteName;   // step and octave, e.g. "C4"
    public String accidental;
    public int tie;           // -1 none, 0 start, 1 stop
    public String step;
    public int octave;
    public int dot;
    public int finger;
    public TreeMap<Integer, Integer> beams;  // beam number to beam type
}
