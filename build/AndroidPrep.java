import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (generate-sources) with the JDK's source launcher: java build/AndroidPrep.java key=value...
 *  1. unzips every AAR that maven-dependency-plugin copied (main and test-only dirs),
 *  2. extracts each AAR's classes.jar and libs/*.jar into the main (or test) output directory,
 *     so javac, kotlinc and surefire see them (Maven itself never puts an AAR on a class path),
 *  3. copies app and AAR res dirs, rewriting the few aapt2-only constructs that Debian's aapt (v1) rejects,
 *  4. runs aapt: R.java for the app package and a resource APK (resources.ap_) for Robolectric,
 *  5. writes a thin R class for every AAR package (and extraRPackages): its nested classes extend the app's R classes, so the
 *     library bytecode's getstatic androidx/appcompat/R$attr.x resolves to the app's ids (JVM field lookup
 *     walks superclasses) without compiling 50 copies of a 2.5 MB R.java,
 *  6. writes com/android/tools/test_config.properties, which Robolectric reads to find manifest + resource APK,
 *  7. copies the sources into the staged source root, leaving out each file named in the staging list.
 */
public class AndroidPrep {
    static Map<String, String> a = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        long t0 = System.currentTimeMillis();
        Path work = Paths.get(a.get("work"));            // target/android/prep
        Path classes = Paths.get(a.get("classes"));      // target/classes
        Path testClasses = Paths.get(a.get("testClasses"));
        Path gen = Paths.get(a.get("gen"));              // target/generated-sources/aapt
        Path manifest = Paths.get(a.get("manifest")).toAbsolutePath();
        Path appRes = Paths.get(a.get("res"));
        Path assets = Paths.get(a.getOrDefault("assets", "src/main/assets"));
        // AAR classes are written into the output dirs, so start them empty: no stale classes survive a version
        // change (e.g. another kotlin.version or AAR version); kotlinc and javac recompile everything anyway
        deleteTree(work); deleteTree(gen); deleteTree(classes); deleteTree(testClasses);
        Files.createDirectories(gen); Files.createDirectories(classes); Files.createDirectories(testClasses);

        // 1+2: unzip AARs, classes into the output dirs
        List<Path> libRes = new ArrayList<>();
        Set<String> libPackages = new TreeSet<>();
        for (String kind : new String[] {"main", "test"}) {
            Path dir = Paths.get(a.get(kind + "Aars"));
            if (!Files.isDirectory(dir)) continue;
            List<Path> aars;
            try (Stream<Path> s = Files.list(dir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
            for (Path aar : aars) {
                // the test dir holds every AAR (includeScope=test); skip the ones already handled as main
                if (kind.equals("test") && Files.exists(Paths.get(a.get("mainAars")).resolve(aar.getFileName()))) continue;
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = work.resolve("aar").resolve(name);
                unzip(aar, out);
                Path cj = out.resolve("classes.jar");
                Path target = kind.equals("main") ? classes : testClasses;
                if (Files.exists(cj)) unzipClasses(cj, target);
                Path libs = out.resolve("libs");
                if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { for (Path j : (Iterable<Path>) s.sorted()::iterator) if (j.toString().endsWith(".jar")) unzipClasses(j, target); }
                String pkg = packageOf(out.resolve("AndroidManifest.xml"));
                if (kind.equals("main")) {
                    if (pkg != null) libPackages.add(pkg);
                    if (Files.isDirectory(out.resolve("res"))) libRes.add(out.resolve("res"));
                }
            }
        }
        // 3: res copies with aapt1 fix-ups; android: attrs the -I framework lacks (aapt dump) get renamed in styleables
        Process dump = new ProcessBuilder(a.getOrDefault("aapt", "aapt"), "dump", "resources", a.get("framework")).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Matcher fm = Pattern.compile(" android:attr/(\\w+):").matcher(new String(dump.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (fm.find()) frameworkAttrs.add(fm.group(1));
        if (dump.waitFor() != 0 || frameworkAttrs.isEmpty()) throw new IllegalStateException("aapt dump resources " + a.get("framework") + " failed (apt-get install -y android-framework-res)");
        Path fixedApp = work.resolve("res-app");
        copyFixed(appRes, fixedApp);
        List<Path> fixedLibs = new ArrayList<>();
        for (Path r : libRes) { Path f = r.getParent().resolve("res-fixed"); copyFixed(r, f); fixedLibs.add(f); }

        // 4: aapt
        String appPackage = packageOf(manifest);
        List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", a.get("framework"), "-J", gen.toString(),
                "-F", work.resolve("resources.ap_").toString(), "--output-text-symbols", work.toString()));
        if (!a.getOrDefault("crunch", "false").equals("true")) cmd.add("--no-crunch");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.add("-S"); cmd.add(fixedApp.toString());           // first -S wins: app overrides libraries
        for (Path f : fixedLibs) { cmd.add("-S"); cmd.add(f.toString()); }
        Process p;
        try {
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot run " + cmd.get(0) + ": install Debian's aapt (apt-get install -y aapt)", e);
        }
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        // 5: app R nested classes made non-final, thin R per library package (+ extra packages named in the pom)
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String src = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8);
        List<String> types = new ArrayList<>();
        Matcher m = Pattern.compile("public static final class (\\w+) \\{").matcher(src);
        while (m.find()) types.add(m.group(1));
        Files.write(appR, src.replaceAll("public static final class (\\w+) \\{", "public static class $1 {").getBytes(StandardCharsets.UTF_8));
        String extra = a.getOrDefault("extraRPackages", "").trim();
        if (!extra.isEmpty()) libPackages.addAll(Arrays.asList(extra.split("\\s*[,:]\\s*")));
        libPackages.remove(appPackage);
        int thin = 0;
        for (String pkg : libPackages) {
            StringBuilder sb = new StringBuilder("/* Generated by build/AndroidPrep.java: ids live in " + appPackage + ".R */\npackage " + pkg + ";\n\npublic final class R {\n    private R() {}\n");
            for (String t : types) sb.append("    public static final class ").append(t).append(" extends ").append(appPackage).append(".R.").append(t).append(" { private ").append(t).append("() {} }\n");
            sb.append("}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
            thin++;
        }
        // 6: Robolectric build-system properties
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.write(cfg, ("android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + work.resolve("resources.ap_").toAbsolutePath() + "\n"
                + (Files.isDirectory(assets) ? "android_merged_assets=" + assets.toAbsolutePath() + "\n" : "")
                + "android_custom_package=" + appPackage + "\n").getBytes(StandardCharsets.UTF_8));
        // 7: staging: first-commit sources not yet in the build are named, one path a line, in the staging list
        Path srcRoot = Paths.get(a.get("src")), staged = Paths.get(a.get("staged")), list = Paths.get(a.get("staging"));
        Set<String> left = new HashSet<>();
        for (String line : Files.readAllLines(list)) if (!line.isBlank() && !line.startsWith("#")) left.add(line.trim());
        deleteTree(staged);
        try (Stream<Path> s = Files.walk(srcRoot)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                if (left.contains(list.getParent().relativize(f).toString().replace('\\', '/'))) continue;
                Path dst = staged.resolve(srcRoot.relativize(f).toString());
                Files.createDirectories(dst.getParent());
                Files.copy(f, dst);
            }
        }
        System.out.printf("AndroidPrep: %d AAR res dirs, R for %s, %d thin R classes (AAR packages%s), %d ms%n",
                fixedLibs.size(), appPackage, thin, extra.isEmpty() ? "" : " + " + extra, System.currentTimeMillis() - t0);
    }

    // aapt (v1, Android 10) rejects a few things aapt2 accepts; rewrite them in the copies.
    static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    static final Pattern ANDROID_ATTR_FORMAT_1 = Pattern.compile("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"");
    static final Pattern ANDROID_ATTR_FORMAT_2 = Pattern.compile("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"");
    static final Pattern ANDROID_ATTR_REF = Pattern.compile("<attr name=\"android:(\\w+)\"\\s*/>");
    static final Set<String> frameworkAttrs = new HashSet<>(), renamedAttrs = new HashSet<>();
    static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>");

    static String fix(String rel, String s) {
        if (rel.startsWith("values")) {
            s = ID_TAG.matcher(s).replaceAll("<item name=\"$1\" type=\"id\"/>");               // <id name=".."/>
            s = ANDROID_ATTR_FORMAT_1.matcher(s).replaceAll("<attr name=\"$1\"");              // format= on android: attrs
            s = ANDROID_ATTR_FORMAT_2.matcher(s).replaceAll("<attr name=\"$1\"");
            s = PERCENT_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>"); // fraction in <dimen>
            // newer android: attr in a styleable (android:lStar, API 31, in androidx.core 1.9.0): a local attr
            // android_X keeps the R.styleable.Foo_android_X field that library bytecode reads
            s = ANDROID_ATTR_REF.matcher(s).replaceAll(r -> frameworkAttrs.contains(r.group(1)) ? Matcher.quoteReplacement(r.group())
                    : "<attr name=\"android_" + r.group(1) + "\"" + (renamedAttrs.add(r.group(1)) ? " format=\"" + ANY_FORMAT + "\"" : "") + "/>");
        } else {
            s = s.replace("\"@id/", "\"@+id/");                                                 // forward @id refs
        }
        return s;
    }

    static void copyFixed(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) { Files.createDirectories(to); return; }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s.sorted()::iterator) {
                Path rel = from.relativize(p), dst = to.resolve(rel.toString());
                if (Files.isDirectory(p)) { Files.createDirectories(dst); continue; }
                if (p.toString().endsWith(".xml")) {
                    String txt = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                    Files.write(dst, fix(rel.toString(), txt).getBytes(StandardCharsets.UTF_8));
                } else Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path dst = out.resolve(e.getName()).normalize();
                if (!dst.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(dst); continue; }
                Files.createDirectories(dst.getParent());
                Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path dst = out.resolve(e.getName()).normalize();
                if (!dst.startsWith(out)) continue;
                Files.createDirectories(dst.getParent());
                Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x); }
    }
}
