/*
 * Reads standin-data.json from the class path once, turns every string that starts with files/
 * into an absolute URL, and builds the course and song trees as Node objects indexed by id. The
 * per-user methods take these trees with a set of finished keys and a VIP flag. They compute each
 * item's state and progress and build items, contents, groups, songs and videos as ordered maps
 * for the responses. Every song tree uses the one song_levels array as its levels, and the ids of
 * those levels are derived from the song id.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The list data of the API stand-in (read from standin-data.json on the class path) and the per-user views of it:
 * the course and song trees with their item states (LevelGate: 1 open, 2 finished, 3 locked, 6 needs VIP).
 */
final class StandInData {

    /** One item of a course or song tree: level 1 course/song, 2 and 3 lesson items, 4 content. */
    static final class Node {
        final char kind; // 'c' course tree, 's' song tree
        final int id;
        final int level;
        final JsonObject src;
        final Node parent;
        /**
         * This is the list the constructor adds the node to, in file order; index(), state() and
         * is_last all depend on that order.
         */
        final List<Node> siblings;
        final List<Node> children = new ArrayList<>();

        Node(char kind, int id, int level, JsonObject src, Node parent, List<Node> siblings) {
            this.kind = kind;
            this.id = id;
            this.level = level;
            this.src = src;
            this.parent = parent;
            this.siblings = siblings;
            // The node joins its siblings list as soon as it is built, so index() works at once;
            // addTree passes the parent's children list here.
            siblings.add(this);
        }

        /**
         * Keys such as c12 and s12 keep a course and a song with the same id apart in the done
         * set.
         */
        String key() { return kind + "" + id; }
        /**
         * A missing or JSON-null field gives null; num gives 0 for a missing field.
         */
        String str(String name) { return src.has(name) && !src.get(name).isJsonNull() ? src.get(name).getAsString() : null; }
        int num(String name) { return src.has(name) ? src.get(name).getAsInt() : 0; }
        boolean paid() { return num("paid") == 1; }
        /**
         * Linear search by identity, because Node does not override equals.
         */
        int index() { return siblings.indexOf(this); }

        /** ids[0..3] = first, second, third, fourth id along the path to this node (0 below it). */
        int[] path() {
            int[] ids = new int[4];
            // Each node writes its own slot, so a level-3 node gives {course, second, own id, 0};
            // this relies on levels running 1 to 4, one step per parent.
            for (Node n = this; n != null; n = n.parent) ids[n.level - 1] = n.id;
            return ids;
        }

        /**
         * Returns the node itself when its level matches, and null when no node on the path has
         * that level.
         */
        Node ancestor(int lvl) {
            Node n = this;
            while (n != null && n.level != lvl) n = n.parent;
            return n;
        }
    }

    final JsonObject root;
    final Map<Integer, Node> courseNodes = new HashMap<>();
    /**
     * Kept apart from courseNodes because song-level ids are derived and could equal course ids.
     */
    final Map<Integer, Node> songNodes = new HashMap<>();
    final List<Node> courses = new ArrayList<>();
    /**
     * Holds the raw song objects in file order, not the trees.
     */
    final Map<Integer, JsonObject> songs = new LinkedHashMap<>();

    StandInData(String baseUrl) {
        // If the file is missing, the stream is null and the reader throws, so a missing file ends
        // in the same IllegalStateException as an unreadable one.
        try (Reader r = new InputStreamReader(
                StandInData.class.getClassLoader().getResourceAsStream("standin-data.json"), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("standin-data.json not readable from the class path", e);
        }
        // Runs before the trees are built, so every Node's src already holds absolute URLs,
        // including the shared song_levels.
        absolutize(root, baseUrl);
        for (JsonElement c : root.getAsJsonArray("courses")) {
            JsonObject o = c.getAsJsonObject();
            addTree('c', o.get("id").getAsInt(), 1, o, null, courses, courseNodes);
        }
        for (JsonElement s : root.getAsJsonArray("songs")) {
            JsonObject o = s.getAsJsonObject();
            int id = o.get("id").getAsInt();
            songs.put(id, o);
            // Working on a copy keeps the stored song free of items; the added song_levels array
            // is the same object for every song.
            JsonObject song = o.deepCopy();
            song.add("items", root.getAsJsonArray("song_levels"));
            // Each song gets a fresh sibling list, so its level-1 node always has index 0.
            addTree('s', id, 1, song, null, new ArrayList<>(), songNodes);
        }
    }

    /** Song levels have no ids in the file: a child's id is the parent's id * 100 + its position (from 1). */
    private void addTree(char kind, int id, int level, JsonObject o, Node parent, List<Node> siblings, Map<Integer, Node> index) {
        Node n = new Node(kind, id, level, o, parent, siblings);
        // put has already replaced the earlier node when this throws, but construction fails as a
        // whole.
        if (index.put(id, n) != null) throw new IllegalStateException("duplicate id " + kind + id);
        // Level 3 reads contents and other levels read items; a missing array is null and ends the
        // branch.
        JsonArray kids = o.getAsJsonArray(level == 3 ? "contents" : "items");
        if (level == 4 || kids == null) return;
        for (int i = 0; i < kids.size(); i++) {
            JsonObject k = kids.get(i).getAsJsonObject();
            // An explicit id wins. Otherwise, for song 7, its second level-2 item is 702 and that
            // item's first child is 70201.
            int kid = k.has("id") ? k.get("id").getAsInt() : id * 100 + i + 1;
            addTree(kind, kid, level + 1, k, n, n.children, index);
        }
    }

    /** Strings starting with files/ name files this server serves; they become absolute URLs. */
    private static void absolutize(JsonElement e, String baseUrl) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                // A files/ string is a leaf, so it is replaced in place instead of being walked
                // into.
                if (isFileRef(v)) en.setValue(new JsonPrimitive(baseUrl + v.getAsString()));
                else absolutize(v, baseUrl);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isFileRef(a.get(i))) a.set(i, new JsonPrimitive(baseUrl + a.get(i).getAsString()));
                else absolutize(a.get(i), baseUrl);
            }
        }
    }

    private static boolean isFileRef(JsonElement v) {
        // Only JSON strings count; numbers and strings with the prefix elsewhere stay as they are.
        return v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("files/");
    }

    // ---------------------------------------------------------------- per-user state

    /** Paid item without VIP: 6; finished: 2; first of its siblings or after a finished one: 1; else locked: 3. */
    static int state(Node n, Set<String> done, boolean vip) {
        // VIP is checked first, so a paid item without VIP shows 6 even when it is finished.
        if (n.paid() && !vip) return 6;
        if (done.contains(n.key())) return 2;
        int i = n.index();
        // Only the immediately preceding sibling matters: for siblings A, B, C with only A
        // finished, the states are 2, 1 and 3.
        return i == 0 || done.contains(n.siblings.get(i - 1).key()) ? 1 : 3;
    }

    /** Percent of finished children (100 when the item itself is finished). */
    static int progress(Node n, Set<String> done) {
        if (done.contains(n.key())) return 100;
        if (n.children.isEmpty()) return 0;
        int d = 0;
        for (Node k : n.children) if (done.contains(k.key())) d++;
        // Integer division: with one of three children finished this gives 33, and a leaf that is
        // not finished gives 0.
        return d * 100 / n.children.size();
    }

    /** An item of levels 1-3 in the shape of ItemCourseData / TwoData. */
    static Map<String, Object> item(Node n, Set<String> done, boolean vip) {
        int[] p = n.path();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        m.put("name", n.str("title"));
        m.put("title", n.str("title"));
        m.put("vtype", n.num("vtype"));
        m.put("state", state(n, done, vip));
        // progress is sent as a string while state stays an int.
        m.put("progress", String.valueOf(progress(n, done)));
        m.put("img", n.str("img") == null ? "" : n.str("img"));
        m.put("desc", n.str("desc"));
        // The 1-based position among the siblings.
        m.put("wgt", n.index() + 1);
        // 0 for a top-level course, which has no parent.
        m.put("c_id", n.parent == null ? 0 : n.parent.id);
        m.put("course_id", p[0]);
        m.put("first_id", p[0]);
        if (n.level >= 2) m.put("second_id", p[1]);
        if (n.level >= 3) m.put("third_id", p[2]);
        // report leaves out zero slots, so a level-2 item carries only first_id and second_id.
        m.put("report_id", report(p));
        m.put("is_last", n.index() == n.siblings.size() - 1);
        return m;
    }

    /** A content item (level 4) in the shape of ContentBean. */
    static Map<String, Object> content(Node n, Set<String> done) {
        int[] p = n.path();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        m.put("vtype", n.num("vtype"));
        // Only the media fields that are present are copied, and show_music follows whether music
        // exists.
        for (String f : new String[] {"video", "music", "audio"}) if (n.str(f) != null) m.put(f, n.str(f));
        if (n.src.has("speed")) m.put("speed", n.num("speed"));
        m.put("show_music", n.str("music") != null ? "1" : "0");
        // Unlike state(), this ignores paid and order: "2" when finished, otherwise "1", as
        // strings.
        m.put("state", done.contains(n.key()) ? "2" : "1");
        m.put("first_id", p[0]);
        m.put("second_id", p[1]);
        m.put("third_id", p[2]);
        m.put("fourth_id", p[3]);
        m.put("report_id", report(p));
        m.put("is_last", n.index() == n.siblings.size() - 1);
        return m;
    }

    private static Map<String, Object> report(int[] p) {
        Map<String, Object> m = new LinkedHashMap<>();
        String[] names = {"first_id", "second_id", "third_id", "fourth_id"};
        for (int i = 0; i < 4; i++) if (p[i] != 0) m.put(names[i], p[i]);
        return m;
    }

    /** getCourseList: the groups as OneData, each with one (vtype one) or two columns of first-level courses. */
    List<Map<String, Object>> courseGroups(Set<String> done, boolean vip) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement g : root.getAsJsonArray("course_groups")) {
            JsonObject go = g.getAsJsonObject();
            int gid = go.get("id").getAsInt();
            String vtype = go.get("vtype").getAsString();
            List<Map<String, Object>> columns = new ArrayList<>();
            int total = 0;
            // A group whose vtype is "one" gets one column; every other vtype gets two.
            for (int col = 0; col < ("one".equals(vtype) ? 1 : 2); col++) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Node c : courses) {
                    // A course without col reads 0 and falls into column 0; a course whose group
                    // matches no group is never listed.
                    if (c.num("group") == gid && c.num("col") == col) items.add(item(c, done, vip));
                }
                total += items.size();
                Map<String, Object> column = new LinkedHashMap<>();
                // For group 3 the column ids are 30 and 31.
                column.put("id", gid * 10 + col);
                column.put("name", go.get("name").getAsString());
                column.put("list", items);
                columns.add(column);
            }
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("id", gid);
            one.put("name", go.get("name").getAsString());
            one.put("vtype", vtype);
            // The sum over all columns of the group.
            one.put("total", total);
            one.put("list", columns);
            out.add(one);
        }
        return out;
    }

    /** A song in the shape of MusicSongBean; collect is 1 when it is among the user's favourites. */
    static Map<String, Object> song(JsonObject s, Set<Integer> favourites) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Copies the raw JsonElements; a missing field is stored as null.
        for (String f : new String[] {"id", "name", "img", "singer", "type_id", "stars"}) m.put(f, s.get(f));
        m.put("collect", favourites.contains(s.get("id").getAsInt()) ? 1 : 0);
        return m;
    }

    /** A video in the shape of HomeVideoBean. */
    static Map<String, Object> video(JsonObject v) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : new String[] {"id", "name", "img", "url", "is_vip"}) m.put(f, v.get(f));
        // Always "1" here, whatever the source holds.
        m.put("vtype", "1");
        return m;
    }

    List<JsonObject> objects(String name) {
        List<JsonObject> out = new ArrayList<>();
        // A list name missing from the file gives a null array, and the loop throws
        // NullPointerException.
        for (JsonElement e : root.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject byId(String list, int id) {
        // Linear scan that returns the first match, or null when no element has that id.
        for (JsonObject o : objects(list)) if (o.get("id").getAsInt() == id) return o;
        return null;
    }
}
