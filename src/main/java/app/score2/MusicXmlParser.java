/*
 * Parses a MusicXML score from the app's assets into a JSON string that holds header data and a
 * flat list of note events. parseScoreAsset walks each measure's children in document order and
 * keeps a running tick clock at 24 ticks per quarter. Note durations advance that clock, while
 * chord, backup and forward elements move it back or forward. Attribute elements set divisions,
 * key, time and clefs, and direction elements set the tempo. Key notes and per-measure accidental
 * sets decide each note's sounding MIDI pitch. Afterwards notes get millisecond times, are grouped
 * by start tick into chords numbered from 1, and are serialized.
 */
package app.score2;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Has no instance state: everything a parse needs lives in locals of parseScoreAsset, apart from
 * the shared tick constant.
 */
public class MusicXmlParser {
    //时间刻度单位，四分音符长度为 24
    private static int TICK_PER_QUARTER_NOTE = 24;

    /**
     * Returns one staff position per key-signature mark, in the order the marks are written. For
     * example, fifths 2 under bass clef (1) takes the sharp positions 8 and 5 and lowers each by
     * 2, giving [6, 3].
     */
    private static ArrayList<Integer> getAccidentalLines(int fifths, int clef) {
        // fifths > 0 升号 sharp 反之降号 flat
        // 根据 clef 和 fifths 判断记号的位置
        // clef 0：高音谱号， 1：低音谱号（位置减 2）
        // 升号顺序：F C G D A E B 在高音谱号上的位置：8 5 9 6 3 7 4
        int[] SharpSignPositionTreble = new int[] { 8, 5, 9, 6, 3, 7, 4 };
        // 降号顺序：B E A D G C F 在高音谱号上的位置：4 7 3 6 2 5 1
        int[] FlatSignPositionTreble = new int[] { 4, 7, 3, 6, 2, 5, 1 };
        ArrayList<Integer> accidentalLines = new ArrayList<Integer>();
        // With no sharps or flats the list is empty, so the header later writes empty sharp or
        // flat arrays for that clef.
        if (fifths == 0) {
            return accidentalLines;
        }

        // The sign of fifths picks the table and its magnitude is the count of marks taken from
        // the front. Any clef value other than 0 is shifted as bass.
        if (fifths > 0) {
            for (int i = 0; i < fifths; i++) {
                accidentalLines.add(clef == 0 ? SharpSignPositionTreble[i] : SharpSignPositionTreble[i] - 2);
            }
        } else {
            for (int i = 0; i < -fifths; i++) {
                accidentalLines.add(clef == 0 ? FlatSignPositionTreble[i] : FlatSignPositionTreble[i] - 2);
            }
        }
        return accidentalLines;
    }

    /**
     * Takes the first -fifths steps of the flat order, so fifths -3 gives {B, E, A}. Zero or
     * positive fifths give an empty set.
     */
    private static Set<String> getFlatNotes(int fifths) {
        String[] FlatNotes = new String[] { "B", "E", "A", "D", "G", "C", "F" };
        Set<String> notes = new HashSet<String>();

        for (int i = 0; i < -fifths; i++) {
            notes.add(FlatNotes[i]);
        }
        return notes;
    }

    /**
     * Takes the first fifths steps of the sharp order, so fifths 2 gives {F, C}. Zero or negative
     * fifths give an empty set.
     */
    private static Set<String> getSharpNotes(int fifths) {
        String[] SharpNotes = new String[] { "F", "C", "G", "D", "A", "E", "B" };
        Set<String> notes = new HashSet<String>();
        for (int i = 0; i < fifths; i++) {
            notes.add(SharpNotes[i]);
        }
        return notes;
    }

    /**
     * Returns the natural (unaltered) MIDI number; sharps and flats are applied by the caller. C4
     * gives 0 + 5 * 12 = 60, and A4 gives 9 + 60 = 69. An unknown step counts as C.
     */
    private static int toMidiNumber(String step, int octave) {
        // Convert MusicXML step and octave to MIDI note number
        // This function should return the MIDI note number for a given note
        // Assuming middle C (C4) is 60
        int stepNumber = 0;
        if (step.equals("C"))
            stepNumber = 0;
        else if (step.equals("D"))
            stepNumber = 2;
        else if (step.equals("E"))
            stepNumber = 4;
        else if (step.equals("F"))
            stepNumber = 5;
        else if (step.equals("G"))
            stepNumber = 7;
        else if (step.equals("A"))
            stepNumber = 9;
        else if (step.equals("B"))
            stepNumber = 11;
        return stepNumber + (octave + 1) * 12;
    }

    /**
     * Searches all descendants, not just direct children, and reads the first match. A missing tag
     * leaves item(0) null, which fails at getTextContent; non-numeric text fails in parseInt.
     */
    private static int getChildInt(Element e, String tag) {
        return Integer.parseInt(((Element) e.getElementsByTagName(tag).item(0)).getTextContent());
    }

    /**
     * Counts diatonic steps from E4 = 0, seven per octave. Under treble clef C4 gives -2 and G4
     * gives 2. Under bass clef (1), G2 gives 2 + 12 + 7 * (2 - 4) = 0, the same position as E4
     * under treble.
     */
    private static int getStaffPosition(String step, int octave, int clef) {
        int staffPosition = 0;
        if (step.equals("C"))
            staffPosition = -2;
        else if (step.equals("D"))
            staffPosition = -1;
        else if (step.equals("E"))
            staffPosition = 0;
        else if (step.equals("F"))
            staffPosition = 1;
        else if (step.equals("G"))
            staffPosition = 2;
        else if (step.equals("A"))
            staffPosition = 3;
        else if (step.equals("B"))
            staffPosition = 4;
        staffPosition += (clef == 1 ? 12 : 0);
        return staffPosition + 7 * (octave - 4);
    }

    /**
     * 格式
     * note: 音符列表
     * header: 头部属性
     * score: 整体数据对象，包含 header
     *
     * @note
     *      id: note_id，从 0 开始
     *      chordId: chord_id，同一 tick 的音符为一组，从 1 开始
     *      noteType: note_type,定义：0：全音符，1：二分音符，2：四分音符，3：八分音符，4：十六分音符，5：三十二分音符
     *      rest: rest, 是否休止符，0：不是，1：是
     *      pitch: pitch, MIDI 音高（含升降号）
     *      tick: tick, 起始位置，四分音符长度为 24
     *      duration: duration,
     *      startTime: start_time, 以毫秒为单位
     *      endTime: end_time, 以毫秒为单位
     *      measureTick: x, 在小节内的 tick 位置
     *      staffPosition: y, 谱表位置，高音谱号下 0 表示 E4，-2 表示 C4，每升高一个音级加 1；低音谱号再加 12
     *      headDirection: head_dir, 符头方向，0：向上，1：向下
     *      stemDirection: stem_dir, 符干方向, 0：向上，1：向下
     *      staff: staff (staff index, 0 for upper staff, 1 for lower staff)
     *      measure: measure (measure number)
     *      writtenPitch: 不含升降号的 MIDI 音高
     *      noteName: note_name（step + octave）
     *      accidental: musicXML accidental，记号存在
     *      tie: musicXML tie，0：start，1：stop，-1：无
     *      step: step
     *      octave: octave
     *      dot: musicXML dot，是否有符点
     *      finger: finger
     *      beams: beam number -> beam 类型（0：begin，1：continue，2：end，3：forwards hook，4：backwards hook）
     *
     * @header
     *      beat: [beats, beat-type]
     *      bpm: bpm
     *      clef: clefs
     *          type: 0/1,高音谱号或 低音谱号
     *          sharp: 升号位置
     *          flat: 降号位置
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String parseScoreAsset(Context context, String filename) throws ParserConfigurationException, IOException, SAXException {
        // parse the MusicXML file from assets
        InputStream input = context.getAssets().open(filename);
        // The asset stream is opened and the builder created before the try, so their IOException
        // and ParserConfigurationException reach the caller unwrapped. Parse-time failures are
        // wrapped in RuntimeException below.
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

        // Divisions per quarter note as declared by the score; it is the divisor in every
        // duration-to-tick conversion.
        int divisions = 0; // quarter length in divisions
        // Holds one entry per staff: 0 for a G sign and 1 for an F sign. It stays null until an
        // attributes element is read.
        int[] clefSigns = null;
        int fifths=0, beats=0, beat_type=0;


        // Running note id, and the tick clock shared across all measures; neither is reset per
        // measure.
        int noteCount = 0;
        int timePosition = 0;
        // The last converted note duration. It outlives each note so that a following chord note
        // can rewind by it.
        int duration = 0;
        int bpm = 120; // beat per minute; MusicXML's default when the score names no tempo
        ArrayList<Integer> flatSignLines[] = null;
        ArrayList<Integer> sharpSignLines[] = null;
        // Key-signature steps that sound raised or lowered in every octave. They are null when the
        // key has no marks of that kind.
        Set<String> defaultSharpNotes = null;
        Set<String> defaultFlatNotes = null;

        // 当前小节内出现过临时记号的音
        Set<String> sharpNotesIndex = new HashSet<>();
        // These hold step+octave names such as "F4", so an accidental affects only that octave.
        // They are cleared at each measure start.
        Set<String> flatNotesIndex = new HashSet<>();
        Set<String> naturalNotesIndex = new HashSet<>();
        // Notes in document order; this is also the order of the JSON note array. The TreeMap
        // groups the same objects by tick, in ascending order.
        ArrayList<NoteEvent> noteEventList = new ArrayList<>();
        final Map<Integer, ArrayList<NoteEvent>> notes_per_tick = new TreeMap<>();

        try {
            // Only measure elements are visited, in document order, wherever they sit in the tree.
            // With several parts, their measures follow one another on the same clock.
            NodeList measures = builder.parse(input).getElementsByTagName("measure");
            for (int measureIndex = 0; measureIndex < measures.getLength(); measureIndex++) {
                Element measure = (Element) measures.item(measureIndex);
                // Clearing these sets here limits each explicit accidental to the rest of its own
                // measure.
                sharpNotesIndex.clear();
                flatNotesIndex.clear();
                naturalNotesIndex.clear();
                // The measure number attribute must be an integer; anything else ends the parse
                // with an exception.
                int measureNumber = Integer.parseInt(measure.getAttribute("number"));

                // Children are handled strictly in document order, because attributes, direction,
                // backup and forward change state that the notes after them read.
                for (Node child = measure.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child.getNodeName().equals("attributes")) {
                        Element attributes = (Element) child;
                        // getChildInt requires divisions, fifths, beats and beat-type in every
                        // attributes element that is met. If one is missing, the parse fails.
                        divisions = getChildInt(attributes, "divisions");
                        fifths = getChildInt(attributes, "fifths"); // 降号或升号
                        int measureBeats = getChildInt(attributes, "beats");
                        beat_type = getChildInt(attributes, "beat-type");
                        beats = measureBeats;
                        // 读取谱号
                        NodeList signList = attributes.getElementsByTagName("sign");
                        NodeList clefs = attributes.getElementsByTagName("clef");
                        // Each attributes element builds a fresh two-slot array. A score with a
                        // single clef leaves slot 1 at 0, so it is treated as treble.
                        clefSigns = new int[2];
                        int clefCount = 0;
                        for (int i = 0; i < clefs.getLength(); i++) {
                            Element clefElement  = (Element) clefs.item(i);
                            NodeList clefChilds = clefElement.getChildNodes();
                            for (int j = 0; j < clefChilds.getLength(); j++) {
                                if (clefChilds.item(j) instanceof Element) {

                                    Element clefEl = (Element) clefChilds.item(j);
                                    String clefTag = clefChilds.item(j).getNodeName();
                                    // Only sign is used, and only G or F advance clefCount. Other
                                    // signs leave their slot unset.
                                    if (clefTag.equals("sign")) {
                                        String sign = clefEl.getTextContent();
                                        if (sign.equals("G")) {
                                            clefSigns[clefCount] = 0;
                                            clefCount++;
                                        } else if (sign.equals("F")) {
                                            clefSigns[clefCount] = 1;
                                            clefCount++;
                                        }
                                    } else if (clefTag.equals("line")) {
                                    }
                                }
                            }
                        }

                        // The key lines and key notes are rebuilt from scratch, so a later key
                        // change fully replaces the earlier key's data.
                        sharpSignLines = null;
                        flatSignLines = null;
                        defaultSharpNotes = null;
                        defaultFlatNotes = null;
                        // Accidental lines are computed per staff from that staff's clef. The
                        // header shows the key from the last attributes element.
                        if (fifths > 0) {
                            sharpSignLines = new ArrayList[2];
                            sharpSignLines[0] = getAccidentalLines(fifths, clefSigns[0]);
                            sharpSignLines[1] = getAccidentalLines(fifths, clefSigns[1]);
                            defaultSharpNotes = getSharpNotes(fifths);
                        } else if (fifths < 0) {
                            flatSignLines = new ArrayList[2];
                            flatSignLines[0] = getAccidentalLines(fifths, clefSigns[0]);
                            flatSignLines[1] = getAccidentalLines(fifths, clefSigns[1]);
                            defaultFlatNotes = getFlatNotes(fifths);

                        }
                    } else if (child.getNodeName().equals("direction")) {
                        Element directionElement = (Element) child;
                        // Only the first per-minute in this direction is read. Later directions
                        // overwrite bpm, and the final value times every note in the score.
                        NodeList per_minutes = directionElement.getElementsByTagName("per-minute");
                        Node per_minute = per_minutes.item(0);
                        if (per_minute != null) bpm = Integer.parseInt(per_minute.getTextContent());
                    } else if (child.getNodeName().equals("note")) {
                        int chord = 0;
                        // The note goes into the list before it is filled in, so ids and list
                        // order follow document order even for chord members.
                        NoteEvent note = new NoteEvent();
                        noteEventList.add(note);
                        note.tick = timePosition;  // tick
                        // This is the position within the measure, taking a measure as beats
                        // notes of length 1/beat_type. In 4/4 a measure is 96 ticks, so tick 120
                        // gives x = 24. beats must already be set by an attributes element, or the
                        // modulo by zero ends parsing.
                        note.measureTick = timePosition % (beats * TICK_PER_QUARTER_NOTE * 4 / beat_type);
                        note.measure = measureNumber;
                        note.id = noteCount;  // id 从 0 开始
                        noteCount++;

                        // The order of children matters: chord rewinds before duration advances,
                        // and accidental reads note.noteName set by pitch.
                        for (Node grandchild = child.getFirstChild(); grandchild != null; grandchild = grandchild.getNextSibling()) {
                            if (grandchild.getNodeName().equals("rest")) {
                                note.rest = 1;  // rest
                                note.tie = -1;
                            } else if (grandchild.getNodeName().equals("pitch")) {
                                // The pitch takes effect only when both step and octave are
                                // present; otherwise pitch and staff fields keep their defaults.
                                int pitch_count = 0;
                                int octave = 0;
                                String step = "";
                                for (Node pitchChild = grandchild.getFirstChild(); pitchChild != null; pitchChild = pitchChild.getNextSibling()) {
                                    if (pitchChild instanceof Element) {
                                        Element pitchElement = (Element) pitchChild;
                                    } else {
                                        continue;
                                    }
                                    if (pitchChild.getNodeName().equals("step")) {
                                        step = pitchChild.getTextContent();
                                        pitch_count += 1;
                                    } else if (pitchChild.getNodeName().equals("octave")) {
                                        octave = Integer.parseInt(pitchChild.getTextContent());
                                        pitch_count += 1;
                                    }
                                }

                                if (pitch_count == 2) {
                                    note.pitch = note.writtenPitch = toMidiNumber(step, octave);
                                    // Staff position is first computed with the first clef for the
                                    // head-direction pass, and then recomputed with the note's own
                                    // staff clef during JSON output.
                                    note.staffPosition = getStaffPosition(step, octave, clefSigns[0]);
                                    note.step = step;
                                    note.octave = octave;
                                    note.tie = -1;
                                    note.noteName = step + String.valueOf(octave);
                                    // The checks run in order of priority: a natural, sharp or
                                    // flat seen earlier in this measure on the same step+octave
                                    // overrides the key signature. For example, in G major (fifths
                                    // 1) an F4 sounds 66, but after a natural on F4 it sounds 65.
                                    if (naturalNotesIndex.contains(note.noteName)) {     //  该音符为还原音
                                        note.pitch = note.writtenPitch;
                                    } else if (sharpNotesIndex.contains(note.noteName)) {  //  该音符为升号音
                                        note.pitch += 1;
                                    } else if (flatNotesIndex.contains(note.noteName)) {  //  该音符为降号音
                                        note.pitch -= 1;
                                    }else if (defaultSharpNotes != null && defaultSharpNotes.contains(step)) {
                                        note.pitch += 1;
                                    }else if (defaultFlatNotes != null && defaultFlatNotes.contains(step)) {
                                        note.pitch -= 1;
                                    }
                                }
                            } else if (grandchild.getNodeName().equals("duration")) {
                                // Converts score divisions to ticks with integer division. With
                                // divisions 2, a duration of 1 gives 1 * 24 / 2 = 12 ticks, an
                                // eighth. Divisions of 0 throws, which ends the parse.
                                duration = Integer.parseInt(grandchild.getTextContent()) * TICK_PER_QUARTER_NOTE / divisions;
                                note.duration = duration;
                                timePosition += duration;
                            } else if (grandchild.getNodeName().contains("accidental")) {
                                note.accidental = grandchild.getTextContent();
                                // This relies on accidental following pitch within the note, so
                                // note.noteName is already set. Each explicit accidental replaces the
                                // key-signature adjustment by recomputing from note.writtenPitch. It also
                                // removes the other two marks for that note name for the rest of
                                // the measure.
                                if (note.accidental.equals("sharp")) {
                                    sharpNotesIndex.add(note.noteName);
                                    if (naturalNotesIndex.contains(note.noteName)) naturalNotesIndex.remove(note.noteName);
                                    if (flatNotesIndex.contains(note.noteName)) flatNotesIndex.remove(note.noteName);
                                    note.pitch = note.writtenPitch + 1;
                                } else if (note.accidental.equals("flat")) {
                                    flatNotesIndex.add(note.noteName);
                                    if (naturalNotesIndex.contains(note.noteName)) naturalNotesIndex.remove(note.noteName);
                                    if (sharpNotesIndex.contains(note.noteName)) sharpNotesIndex.remove(note.noteName);
                                    note.pitch = note.writtenPitch - 1;
                                } else if (note.accidental.equals("natural")) {
                                    naturalNotesIndex.add(note.noteName);
                                    if (sharpNotesIndex.contains(note.noteName)) sharpNotesIndex.remove(note.noteName);
                                    if (flatNotesIndex.contains(note.noteName)) flatNotesIndex.remove(note.noteName);
                                    note.pitch = note.writtenPitch;
                                }
                            } else if (grandchild.getNodeName().equals("staff")) {
                                // MusicXML numbers staves from 1; the value is shifted so that
                                // staff 1 becomes index 0, which also indexes clefSigns.
                                note.staff = Integer.parseInt(grandchild.getTextContent()) - 1;
                            } else if (grandchild.getNodeName().equals("stem")) {  // 符干 0: 向上，1：向下
                                // The head starts on the same side as the stem; the chord pass
                                // below may flip it for notes a step apart.
                                String stem = grandchild.getTextContent();
                                if (stem.equals("up")) {
                                    note.stemDirection = 0;
                                    note.headDirection = 0;
                                } else if (stem.equals("down")) {
                                    note.stemDirection = 1;
                                    note.headDirection = 1;
                                }
                            } else if (grandchild.getNodeName().equals("type")) {     //  音符类型
                                String type = grandchild.getTextContent();
                                if (type.equals("whole")) {
                                    note.noteType = 0;
                                }
                                if (type.equals("half")) {
                                    note.noteType = 1;
                                }
                                if (type.equals("quarter")) {
                                    note.noteType = 2;
                                }
                                if (type.equals("eighth")) {
                                    note.noteType = 3;
                                }
                                if (type.equals("16th")) {
                                    note.noteType = 4;
                                }
                                if (type.equals("32nd")) {
                                    note.noteType = 5;
                                }
                            } else if (grandchild.getNodeName().equals("beam")) {
                                Element grandchildElement = (Element) grandchild;
                                // Beams are keyed by their number attribute. The TreeMap keeps
                                // them in ascending number order for the beam array in the JSON.
                                int number = Integer.parseInt(grandchildElement.getAttribute("number"));
                                String recentType = grandchildElement.getTextContent();
                                int beamType = 0;
                                if (recentType.equals("begin")) {
                                    beamType = 0;
                                } else if (recentType.equals("continue")) {
                                    beamType = 1;
                                } else if (recentType.equals("end")) {
                                    beamType = 2;
                                } else if (recentType.equals("forwards hook")) {
                                    beamType = 3;
                                } else if (recentType.equals("backwards hook")) {
                                    beamType = 4;
                                }
                                if (note.beams == null) {
                                    note.beams = new TreeMap<Integer, Integer>();
                                }
                                note.beams.put(number, beamType);
                            } else if (grandchild.getNodeName().equals("dot")) {  //  是否有符点
                                note.dot = 1;

                            } else if (grandchild.getNodeName().equals("chord")) {    //  是否为和弦
                                // A chord element comes before its duration, so this rewinds by
                                // the previous note's duration. That puts this note back at the
                                // previous note's start, and its own duration then re-advances the
                                // clock. For example, if the previous note started at tick 48 with
                                // duration 24, the clock reads 72 and note.tick drops back to 48.
                                timePosition = timePosition - duration;
                                note.tick -= duration;
                                note.measureTick = timePosition % (beats * TICK_PER_QUARTER_NOTE * 4 / beat_type);
                                chord = 1;
                            } else if (grandchild.getNodeName().equals("notations")) {
                                // Only the first fingering under notations is kept; it must be
                                // numeric.
                                NodeList finger_list = ((Element) grandchild).getElementsByTagName("fingering");
                                if (finger_list != null && finger_list.getLength() > 0) {
                                    note.finger = Integer.parseInt(finger_list.item(0).getTextContent());
                                }
                            } else if (grandchild.getNodeName().equals("tie")) {  //  是否有连音线
                                String tie = ((Element) grandchild).getAttribute("type");
                                if (tie.equals("start")){
                                    note.tie = 0;
                                }
                                else if (tie.equals("stop")) {
                                    note.tie = 1;
                                }
                                // Any tie type other than start, including stop, sets pitch to 0
                                // after the pitch has been computed, so the JSON pitch for such a
                                // note is 0.
                                if (!tie.equals("start")) {
                                    note.pitch = 0;
                                }
                            }
                        }

                    } else if (child.getNodeName().equals("backup")) {
                        // Backup moves the clock back so that another voice or staff can restart
                        // earlier in the measure. With divisions 1, a backup of 4 rewinds 96
                        // ticks.
                        int backtrack = getChildInt((Element) child, "duration") * TICK_PER_QUARTER_NOTE / divisions;
                        timePosition -= backtrack;

                    } else if (child.getNodeName().equals("forward")) {
                        // Forward moves the clock ahead without creating a note, so a voice can
                        // skip a gap.
                        int forward = getChildInt((Element) child, "duration") * TICK_PER_QUARTER_NOTE / divisions;
                        timePosition += forward;
                    }
                }

            }

            // Tempo is applied only after all measures are read, so every note uses the single
            // final bpm value.
            for (int i = 0; i < noteEventList.size(); i++) {
                NoteEvent noteEvent = noteEventList.get(i);
                int tick = (int) noteEvent.tick;
                // Milliseconds are tick * 60000 / 24 / bpm. At bpm 120, tick 48 gives 1000 ms. The
                // product tick * 60000 is computed as a long.
                noteEvent.startTime = (int) ((long) tick * 60000 / TICK_PER_QUARTER_NOTE / bpm);
                noteEvent.endTime = (int) ((long) (noteEvent.duration + tick) * 60000 / TICK_PER_QUARTER_NOTE / bpm);
                // Notes that share a start tick, from any staff or voice, land in the same group
                // and therefore share one chord id.
                if (!notes_per_tick.containsKey(tick)) {
                    notes_per_tick.put(tick, new ArrayList<NoteEvent>());
                }
                notes_per_tick.get(tick).add(noteEvent);
            }

            // The TreeMap is visited in ascending tick order, so chord ids rise with time starting
            // at 1.
            int chord_id = 1;
            for (Map.Entry<Integer, ArrayList<NoteEvent>> entry : notes_per_tick.entrySet()) {
                ArrayList<NoteEvent> current_chord = entry.getValue();
                // Sorts each group by pitch, highest first. This sorts the group list only;
                // noteEventList keeps its document order.
                current_chord.sort(new Comparator<NoteEvent>() {
                    @Override
                    public int compare(NoteEvent o1, NoteEvent o2) {
                        if (o1.pitch < o2.pitch)
                            return 1;
                        else if (o1.pitch > o2.pitch)
                            return -1;
                        return 0;
                    }
                });

                // set note properties
                for (int i = 0; i < current_chord.size(); i++) {
                    current_chord.get(i).chordId = chord_id;

                    if (i < current_chord.size() - 1) {
                        // Notes here are sorted high to low, so i + 1 is the lower note. When two
                        // notes on one staff are a step apart, the lower one gets the opposite
                        // head direction. The staffPosition difference is the same under either clef on one
                        // staff.
                        if (current_chord.get(i).staff == current_chord.get(i + 1).staff
                            && current_chord.get(i).staffPosition - current_chord.get(i + 1).staffPosition == 1) {
                            // Because the pass runs from the top down, a run of stepwise notes
                            // alternates heads. For example, with three notes each a step apart,
                            // heads go 0, 1, 0 when the top note's head is 0.
                            current_chord.get(i + 1).headDirection = current_chord.get(i).headDirection^1;
                        }
                    }
                }
                chord_id++;
            }
        } catch (Exception e) {
            // 解析出错时不返回只读了一部分的乐谱
            throw new RuntimeException(e);
        }

        // The JSON root holds score, which contains only header, and note beside it at the top
        // level.
        JSONObject score = new JSONObject();
        try {
            JSONObject ret = new JSONObject();
            JSONObject head = new JSONObject();
            JSONArray beatJsonArray = new JSONArray();
            JSONArray clefJsonArray = new JSONArray();
            beatJsonArray.put(beats);
            beatJsonArray.put(beat_type);
            head.put("beat", beatJsonArray);
            head.put("bpm", bpm);
            // clefSigns is null if no attributes element was read, which fails here; otherwise
            // there are always two clef entries.
            for (int i = 0; i < clefSigns.length; i++) {
                JSONObject obj = new JSONObject();
                obj.put("type", clefSigns[i]);
                JSONArray sharpArray = new JSONArray();
                // The sharp or flat key appears on a clef object only when the key has that kind
                // of mark.
                if (sharpSignLines != null && sharpSignLines.length > 0) {
                    for (int j = 0; j < sharpSignLines[i].size(); j++) {
                        sharpArray.put(sharpSignLines[i].get(j));
                    }
                    obj.put("sharp", sharpArray);
                }

                JSONArray flatArray = new JSONArray();
                if (flatSignLines != null && flatSignLines.length > 0) {
                    for (int j = 0; j < flatSignLines[i].size(); j++) {
                        flatArray.put(flatSignLines[i].get(j));
                    }
                    obj.put("flat", flatArray);
                }
                clefJsonArray.put(obj);
            }
            head.put("clef", clefJsonArray);
            ret.put("header", head);

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < noteEventList.size(); i++) {
                NoteEvent noteEvent = noteEventList.get(i);
                JSONObject note = new JSONObject();
                note.put("id", noteEvent.id);
                note.put("chord", noteEvent.chordId);
                note.put("type", noteEvent.noteType);
                // Rests carry a rest flag instead of a pitch key.
                if (noteEvent.rest == 1)
                    note.put("rest", noteEvent.rest);
                else
                    note.put("pitch", noteEvent.pitch);
                note.put("tick", noteEvent.tick);
                note.put("duration", noteEvent.duration);
                note.put("start_time", noteEvent.startTime);
                note.put("end_time", noteEvent.endTime);
                int x = noteEvent.measureTick;
                // A whole rest is centred in the measure rather than placed at its tick. In 4/4
                // that is 96 / 2 = 48.
                if (noteEvent.rest == 1 && noteEvent.noteType == 0) // 全音符的X位置
                    x = beats * TICK_PER_QUARTER_NOTE * 4 / beat_type / 2;
                note.put("x", x);
                if(noteEvent.rest != 1 ) {
                    // Staff position is recomputed with the note's own staff clef, so bass-staff
                    // notes get the +12 offset that the first pass left out.
                    noteEvent.staffPosition = getStaffPosition(noteEvent.step, noteEvent.octave, clefSigns[noteEvent.staff]);
                }
                // A rest is always drawn at y 4, whatever its pitch fields hold.
                note.put("y", noteEvent.rest == 1 ? 4 : noteEvent.staffPosition);    // 休止符的画法：在线上
                if (noteEvent.dot != 0)
                    note.put("dot", noteEvent.dot);    // 有符点则添加， 0 表示没有符点，没有 key
                note.put("head_direction", noteEvent.headDirection);   // 谱头方向
                note.put("stem_direction", noteEvent.stemDirection);   // 谱干方向
                note.put("stem_length", 6);
                if (noteEvent.rest != 1) {
                    // Positions -2 and below, or 10 and above, set add_line to that limit. Under
                    // treble, -2 is C4 and 10 is A5.
                    if ((noteEvent.staffPosition <= -2))
                        note.put("add_line", -2);
                    else if ((noteEvent.staffPosition >= 10))
                        note.put("add_line", 10);
                }

                if (noteEvent.accidental != null && !noteEvent.accidental.isEmpty()) {
                    note.put("accidental", noteEvent.accidental);
                }
                note.put("staff", noteEvent.staff); // 音符所在谱表
                note.put("measure", noteEvent.measure); // 音符小节
                // Only notes shorter than a quarter get a flag or beam entry; rests are included.
                if(noteEvent.rest != 9999 && noteEvent.noteType > 2) {
                    if (noteEvent.beams == null || noteEvent.beams.size() == 0) {
                        // Without beams, the flag count is noteType - 2: an eighth gives 1, a 16th
                        // gives 2 and a 32nd gives 3.
                        note.put("tail", noteEvent.noteType - 2);
                    }else {    // 符尾 beam
                        JSONArray beamTypes = new JSONArray();
                        // Beam types are listed by ascending beam number, with the numbers
                        // themselves dropped.
                        for(Map.Entry<Integer,Integer> entry: noteEvent.beams.entrySet()){
                            beamTypes.put(entry.getValue());
                        }
                        note.put("beam", beamTypes);
                    }
                }

                // Tie, finger, dot and accidental keys are written only when set, so a missing key
                // means the default.
                if (noteEvent.tie != -1) {
                    note.put("tie", noteEvent.tie);
                }
                if (noteEvent.finger != 0) {
                    note.put("finger", noteEvent.finger);
                }
                jsonArray.put(note);
            }
            score.put("score", ret);
            score.put("note", jsonArray);
            String message = score.toString();
            // The header and note list are returned as one serialized JSON string; JSON errors are
            // rethrown unchecked.
            return message;
        }catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }
}
