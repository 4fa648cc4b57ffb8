package app.score2;

import java.util.TreeMap;

/**
 * One note or rest read by MusicXmlParser, before it is written out as JSON.
 */
public class NoteEvent {
    public int a;      // id
    public int b;      // chord id
    public int c;      // type: 0 whole .. 5 thirty-second
    public int d;      // 1 = rest
    public int e;      // sounding MIDI pitch
    public int f;      // tick
    public int g;      // duration in ticks
    public int h;      // start time, ms
    public int i;      // end time, ms
    public int j;      // x: tick within the measure
    public int k;      // y: staff position
    public int l;      // head direction
    public int m;      // stem direction
    public int o;      // staff
    public int p;      // measure number
    public int q;      // MIDI pitch of the written step and octave
    public String r;   // step and octave, e.g. "C4"
    public String s;   // accidental
    public int t;      // tie: -1 none, 0 start, 1 stop
    public String u;   // step
    public int v;      // octave
    public int w;      // dot
    public int x;      // finger
    public TreeMap<Integer, Integer> y;  // beam number to beam type
}
