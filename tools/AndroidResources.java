/*
 * Argument pairs become absolute paths, and a fingerprint of every input is checked first so an
 * unchanged build returns at once. On a miss, each AAR is unpacked into the work folder, its
 * classes are copied into a class directory, and a Lib record is kept per main AAR. One aapt run
 * then compiles the app res together with each library res and writes R.txt, and that app-wide
 * symbol table is used to write a separate R class for each library package. The Robolectric
 * properties file, the marker and the fingerprint are written last. All steps share the static opt
 * map, which main fills once before anything else runs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build step for a Maven build without Gradle or the Android SDK.
 * Run by exec-maven-plugin as a single-file Java program: java tools/AndroidResources.java key=value ...
 *
 *  1. unpacks every AAR in aars= (copied there by maven-dependency-plugin), puts its classes.jar
 *     (and libs/*.jar) classes into classes= (target/classes); AARs in testAars= go to testClasses=
 *  2. copies each AAR's res/ and patches what aapt 1 cannot read (aapt2-only syntax)
 *  3. runs aapt 1: app res + library res (overlays) against framework-res.apk, writes the resource
 *     apk and R.java for the app package and for each library package whose code reads its own R
 *  4. writes com/android/tools/test_config.properties (Robolectric's build-system API) to testClasses=
 */
public class AndroidResources {
  /**
   * VERSION is part of the fingerprint, so raising it forces a full rerun even when no input
   * changed.
   */
  static final String VERSION = "6";
  /**
   * The fingerprint prints this whole map, so changing any argument value, not only a path,
   * invalidates the previous output.
   */
  static Map<String, String> opt = new LinkedHashMap<>();

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      // A repeated key keeps its last value; an argument without '=' gives i = -1 and makes
      // substring throw.
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    // path() ends the process on any missing key except framework, which has a default.
    Path aars = path("aars"), testAars = path("testAars"), work = path("work");
    Path classes = path("classes"), testClasses = path("testClasses");
    Path manifest = path("manifest"), res = path("res"), assets = path("assets");
    Path gen = path("gen"), apk = path("apk"), framework = path("framework");
    Path testConfig = testClasses.resolve("com/android/tools/test_config.properties");

    if (!Files.isRegularFile(framework))
      fail("framework-res.apk not found at " + framework + " (apt-get install -y aapt android-framework-res)");

    List<Path> mainAars = list(aars, ".aar"), testOnlyAars = list(testAars, ".aar");
    String fingerprint = fingerprint(mainAars, testOnlyAars, manifest, res, assets);
    Path fpFile = work.resolve("fingerprint.txt");
    Path marker = work.resolve("classes-marker.txt");
    // The marker names a class file extracted by the last run, so an emptied class directory
    // forces a rerun even when the inputs are unchanged.
    if (Files.exists(fpFile) && Files.readString(fpFile).equals(fingerprint) && Files.exists(apk)
        && Files.isDirectory(gen) && Files.exists(testConfig) && Files.exists(marker)
        && Files.exists(Paths.get(Files.readString(marker).trim()))) {
      log("android resources up to date");
      return;
    }
    // Library folders under libs-test are not removed here; unpackAar clears each library's own
    // folder before unpacking it.
    deleteTree(work.resolve("libs"));
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);

    // 1 + 2: unpack AARs
    List<Lib> libs = new ArrayList<>();
    // The first class path found among the main AARs; it becomes the marker content at the end.
    String sampleClass = null;
    for (Path aar : mainAars) {
      Lib lib = unpackAar(aar, work.resolve("libs"));
      libs.add(lib);
      String s = extractJars(lib.dir, classes);
      if (sampleClass == null) sampleClass = s;
    }
    // Test-only AARs never join libs, so their res stays out of aapt and no R class is written for
    // them.
    for (Path aar : testOnlyAars) {
      Lib lib = unpackAar(aar, work.resolve("libs-test"));
      extractJars(lib.dir, testClasses);
    }
    // dependents before their dependencies: a library's R.txt holds its dependencies' symbols too
    libs.sort(Comparator.comparingInt((Lib l) -> -l.rSymbols).thenComparing(l -> l.name));

    // 3: aapt
    String appPackage = manifestPackage(manifest);
    // Library packages that need their own R class; the app package is left out because aapt
    // writes that R.java itself.
    List<String> extra = new ArrayList<>();
    for (Lib l : libs)
      if (l.usesOwnR && !l.pkg.equals(appPackage) && !extra.contains(l.pkg)) extra.add(l.pkg);
    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors", "-M", manifest.toString(),
        "-I", framework.toString(), "-J", gen.toString(), "-F", apk.toString()));
    // The app res and assets are optional, and a missing folder is simply left off the command.
    if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
    for (Lib l : libs)
      if (l.compileRes) { cmd.add("-S"); cmd.add(l.dir.resolve("res").toString()); }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // app R.java from aapt; library R classes are written below from R.txt (only each library's own symbols)
    cmd.add("--output-text-symbols"); cmd.add(work.toString());
    Files.createDirectories(apk.getParent());
    log("aapt: " + libs.stream().filter(l -> l.compileRes).count()
        + " library res dirs, R for " + appPackage + " + " + extra);
    // Merging stderr into stdout and reading it all before waitFor means aapt cannot block on a
    // full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(out);
      System.err.println("command: " + String.join(" ", cmd));
      fail("aapt failed with exit code " + rc);
    }
    if (Boolean.parseBoolean(opt.getOrDefault("verbose", "false"))) System.out.println(out);
    // The keys are "type name", and the values are taken from the final app-wide R.txt that aapt
    // just wrote into work.
    Map<String, String[]> symbols = readRtxt(work.resolve("R.txt"));
    for (Lib l : libs)
      if (l.usesOwnR && !l.pkg.equals(appPackage) && extra.remove(l.pkg)) writeLibraryR(l, symbols, gen);

    // 4: Robolectric build-system API
    Files.createDirectories(testConfig.getParent());
    Properties props = new Properties();
    // Absolute paths keep the file valid whatever directory the tests run from.
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(testConfig)) { props.store(w, "generated by tools/AndroidResources.java"); }

    Files.writeString(marker, sampleClass == null ? classes.toString() : sampleClass);
    // The fingerprint is written last, so a run that stops early leaves no matching fingerprint
    // and the next run starts over.
    Files.writeString(fpFile, fingerprint);
  }

  /** R.txt line "int[] styleable Foo { 0x1, 0x2 }" -> key "styleable Foo", value {"int[]", "{ 0x1, 0x2 }"}. */
  static Map<String, String[]> readRtxt(Path rtxt) throws IOException {
    Map<String, String[]> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      // The split limit of four keeps the spaces of an array value such as "{ 0x1, 0x2 }" in the
      // last field; shorter lines are skipped, and a repeated key keeps its last value.
      String[] f = line.trim().split(" ", 4);
      if (f.length == 4) m.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
    }
    return m;
  }

  /** Writes R.java for a library package with the symbols of its own R.txt and the app's final values. */
  static void writeLibraryR(Lib l, Map<String, String[]> app, Path gen) throws IOException {
    // A TreeMap emits the nested classes sorted by type name (anim, attr, id, ...), so the
    // generated file is stable between runs.
    Map<String, StringBuilder> byType = new TreeMap<>();
    int missing = 0;
    for (String line : Files.readAllLines(l.dir.resolve("R.txt"))) {
      String[] f = line.trim().split(" ", 4);
      if (f.length < 4) continue;
      // The library's own value is ignored, and only type and name pick the entry: "int id button
      // 0x7f0a0001" in the library with "int id button 0x7f0b0042" in the app gives "public static
      // final int button = 0x7f0b0042;" in class id.
      String[] v = app.get(f[1] + " " + f[2]);
      if (v == null) { missing++; continue; }
      byType.computeIfAbsent(f[1], k -> new StringBuilder())
          .append("    public static final ").append(v[0]).append(' ').append(f[2]).append(" = ")
          .append(v[1]).append(";\n");
    }
    StringBuilder sb = new StringBuilder("/* generated by tools/AndroidResources.java from R.txt */\npackage ")
        .append(l.pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, StringBuilder> e : byType.entrySet())
      sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey())
          .append("() {}\n").append(e.getValue()).append("  }\n");
    sb.append("}\n");
    Path out = gen.resolve(l.pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.toString());
    if (missing > 0) log(l.name + ": " + missing + " R.txt symbols not in the final resources (left out)");
  }

  /**
   * pkg is empty when the AAR has no manifest, rSymbols counts the non-blank lines of its R.txt,
   * and compileRes decides whether its res is passed to aapt.
   */
  static class Lib { String name, pkg; Path dir; int rSymbols; boolean usesOwnR, compileRes; }

  static Lib unpackAar(Path aar, Path into) throws IOException {
    Lib lib = new Lib();
    lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    lib.dir = into.resolve(lib.name);
    // The old unpack is removed first, so entries dropped from an updated AAR do not linger.
    deleteTree(lib.dir);
    Files.createDirectories(lib.dir);
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory()) continue;
        Path target = lib.dir.resolve(e.getName()).normalize();
        // After normalize, an entry name such as "../x" resolves outside lib.dir and is skipped.
        if (!target.startsWith(lib.dir)) continue;
        Files.createDirectories(target.getParent());
        byte[] data = z.readAllBytes();
        String n = e.getName();
        // Only res XML is rewritten; every other entry is written byte for byte.
        if (n.startsWith("res/") && n.endsWith(".xml")) data = patchResXml(n, data);
        Files.write(target, data);
      }
    }
    // skipRes=prefix,prefix: AARs whose res/ stays out of aapt (e.g. old support libs whose attrs clash
    // with androidx); their R class is still generated, from the symbols the other libraries define
    boolean skip = Arrays.stream(opt.getOrDefault("skipRes", "").split(","))
        .anyMatch(pre -> !pre.isBlank() && lib.name.startsWith(pre.trim()));
    lib.compileRes = !skip && Files.isDirectory(lib.dir.resolve("res"));
    Path m = lib.dir.resolve("AndroidManifest.xml");
    lib.pkg = Files.exists(m) ? manifestPackage(m) : "";
    Path rtxt = lib.dir.resolve("R.txt");
    lib.rSymbols = Files.exists(rtxt) ? (int) Files.lines(rtxt).filter(s -> !s.isBlank()).count() : 0;
    if (!lib.pkg.isEmpty() && lib.rSymbols > 0) {
      // Class files store referenced class names such as "a/b/R$id" as plain bytes, so a raw byte
      // search of each class finds any use of the library's own R.
      byte[] needle = (lib.pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8);
      for (Path jar : jars(lib.dir)) {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
          // The loop stops at the first hit; a library without a package or without R.txt is never
          // searched, so usesOwnR stays false.
          for (ZipEntry e; !lib.usesOwnR && (e = z.getNextEntry()) != null; )
            if (e.getName().endsWith(".class") && indexOf(z.readAllBytes(), needle) >= 0) lib.usesOwnR = true;
        }
      }
    }
    return lib;
  }

  /**
   * Matches only a self-closing id tag whose sole attribute is name.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  /**
   * Matches any opening attr tag whose name has the android: prefix, wherever it stands in the
   * file.
   */
  static final Pattern ANDROID_ATTR_TAG = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  /** Rewrites aapt2-only syntax found in AAR resources into what aapt 1 accepts. */
  static byte[] patchResXml(String name, byte[] data) {
    String s = new String(data, StandardCharsets.UTF_8), before = s;
    if (name.startsWith("res/values")) {
      // aapt 1 knows <item type="id" name=".."/> but not the short <id name=".."/>
      s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
      // aapt 1 rejects a format on a framework attr inside declare-styleable ("already been defined")
      Matcher m = ANDROID_ATTR_TAG.matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
      m.appendTail(sb);
      s = sb.toString();
    } else {
      // aapt 1 resolves @id/x in file order; aapt2 allows a reference before the @+id/x that defines it
      s = s.replace("\"@id/", "\"@+id/");
    }
    // An unchanged file keeps its original bytes instead of going through a UTF-8 round trip.
    return s.equals(before) ? data : s.getBytes(StandardCharsets.UTF_8);
  }

  static List<Path> jars(Path libDir) throws IOException {
    List<Path> r = new ArrayList<>();
    if (Files.exists(libDir.resolve("classes.jar"))) r.add(libDir.resolve("classes.jar"));
    r.addAll(list(libDir.resolve("libs"), ".jar"));
    return r;
  }

  /** Extracts the classes of an unpacked AAR into a class directory; returns one extracted class path. */
  static String extractJars(Path libDir, Path classesDir) throws IOException {
    String sample = null;
    for (Path jar : jars(libDir)) {
      try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
          String n = e.getName();
          // Module descriptors, the jar manifest and signature files belong to a single jar, so
          // they are kept out of the shared class directory where each jar would overwrite the
          // others'.
          if (e.isDirectory() || n.equals("module-info.class") || n.endsWith("/module-info.class")
              || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)")) continue;
          Path target = classesDir.resolve(n).normalize();
          if (!target.startsWith(classesDir)) continue;
          Files.createDirectories(target.getParent());
          // Copies the current zip entry up to its end; a same-named class from a later jar or AAR
          // replaces an earlier one.
          Files.copy(z, target, StandardCopyOption.REPLACE_EXISTING);
          if (sample == null && n.endsWith(".class")) sample = target.toString();
        }
      }
    }
    return sample;
  }

  static String manifestPackage(Path manifest) throws IOException {
    // The lazy match stops at the first package attribute inside the manifest tag, even when it
    // spans several lines; fail exits, so group(1) is read only after a match.
    Matcher m = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(Files.readString(manifest));
    if (!m.find()) fail("no package attribute in " + manifest);
    return m.group(1);
  }

  static String fingerprint(List<Path> mainAars, List<Path> testOnlyAars, Path... trees) throws IOException {
    // Each file adds a line of path, size and modified time in milliseconds, for example "/p/a.aar
    // 12345 1700000000000"; file contents are not read.
    StringBuilder sb = new StringBuilder("v" + VERSION + " " + opt + "\n");
    List<Path> files = new ArrayList<>(mainAars);
    files.addAll(testOnlyAars);
    for (Path t : trees)
      if (Files.isDirectory(t)) try (Stream<Path> s = Files.walk(t)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
      else if (Files.exists(t)) files.add(t);
    for (Path f : files) {
      BasicFileAttributes at = Files.readAttributes(f, BasicFileAttributes.class);
      sb.append(f).append(' ').append(at.size()).append(' ').append(at.lastModifiedTime().toMillis()).append('\n');
    }
    return sb.toString();
  }

  static List<Path> list(Path dir, String suffix) throws IOException {
    // A missing folder gives an empty list, so the aars and testAars folders may be absent.
    if (!Files.isDirectory(dir)) return new ArrayList<>();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(f -> f.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // In reverse order a path sorts before its parent, so each directory is already empty when
      // it is deleted.
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }

  static int indexOf(byte[] hay, byte[] needle) {
    outer:
    for (int i = 0; i <= hay.length - needle.length; i++) {
      // A plain scan that returns the first match index, or -1; an empty needle matches at 0.
      for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
      return i;
    }
    return -1;
  }

  static Path path(String key) {
    String v = opt.get(key);
    if (v == null) {
      if (key.equals("framework")) v = "/usr/share/android-framework-res/framework-res.apk";
      else fail("missing argument " + key + "=...");
    }
    // Normalized absolute paths make the startsWith checks and the fingerprint comparison see the
    // same form on every run.
    return Paths.get(v).toAbsolutePath().normalize();
  }

  static void log(String s) { System.out.println("[android] " + s); }

  static void fail(String s) {
    System.err.println("[android] ERROR: " + s);
    // The nonzero exit makes the calling build fail, and callers rely on fail never returning.
    System.exit(1);
  }
}
