#!/usr/bin/env python3
"""Android part of the Maven build (called by the pom in generate-sources).

  android.py GEN MANIFEST RES FRAMEWORK_APK CLASSES TEST_CLASSES SRC

1. unzips every AAR that maven-dependency-plugin copied to GEN/aars/{main,test}/ into GEN/aar/...,
   and the classes.jar (+ libs/*.jar) of each into CLASSES (main) or TEST_CLASSES (test);
2. rewrites the AARs' res/ (aapt2-era) so that Android 10's aapt v1 and API 29's framework-res.apk
   accept it: drops -vNN folders for NN > 29, <id> -> <item type="id">, inlines <macro>s,
   removes android: attributes/items the API 29 framework does not define, dedupes styleables;
3. runs aapt v1 on RES + the libraries' res into GEN/resources.ap_ and writes into SRC an R.java for
   every library package (its R.txt symbols, final ids) and for the manifest package, unless
   src/main/java already has that R.java written by hand;
4. writes com/android/tools/test_config.properties for Robolectric into TEST_CLASSES.
"""
import os, re, shutil, subprocess, sys, zipfile

gen, manifest, app_res, framework, classes, test_classes, src = sys.argv[1:8]
app_packages = sys.argv[8].split(",") if len(sys.argv) > 8 else []   # the app's own packages that import an R
MAX_API = 29
AAPT = os.environ.get("AAPT", "aapt")

# 1. AARs
libs, rtxt = [], {}                                 # (package, res dir or None); package -> R.txt symbols
for scope, out in (("main", classes), ("test", test_classes)):
    folder = os.path.join(gen, "aars", scope)
    for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        if not name.endswith(".aar"): continue
        dest = os.path.join(gen, "aar", scope, name[:-4])
        with zipfile.ZipFile(os.path.join(folder, name)) as z: z.extractall(dest)
        for jar in ["classes.jar"] + ["libs/" + f for f in os.listdir(os.path.join(dest, "libs"))] \
                if os.path.isdir(os.path.join(dest, "libs")) else ["classes.jar"]:
            if os.path.exists(os.path.join(dest, jar)):
                with zipfile.ZipFile(os.path.join(dest, jar)) as z:
                    z.extractall(out, [n for n in z.namelist() if not n.startswith("META-INF/MANIFEST")])
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(dest, "AndroidManifest.xml")).read()).group(1)
        libs.append((pkg, os.path.join(dest, "res") if os.path.isdir(os.path.join(dest, "res")) else None))
        rtxt[pkg] = rtxt.get(pkg, "") + (open(os.path.join(dest, "R.txt")).read() if os.path.exists(os.path.join(dest, "R.txt")) else "")

# 2. make the libraries' resources digestible for aapt v1 + API 29
dump = subprocess.run([AAPT, "dump", "resources", framework], capture_output=True, text=True).stdout
known = set(re.findall(r"spec resource 0x01\w{6} android:(\w+/[\w.]+)", dump))
macros = {}
for _, res in libs:
    for d in os.listdir(res) if res else []:
        if d.startswith("values"):
            for f in os.listdir(os.path.join(res, d)):
                for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(res, d, f)).read()):
                    macros[n] = v.strip()

def unknown(ref):               # '@android:color/x', '?android:attr/x' or 'android:x' (an attr)
    m = re.fullmatch(r"[@?]\*?android:(\w+)/([\w.]+)", ref) or re.fullmatch(r"android:()([\w.]+)", ref)
    return m is not None and (m.group(1) or "attr") + "/" + m.group(2) not in known

def fix(text):
    text = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r'<attr\b[^>]*\bname="android:[^"]+"[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    for _ in range(5): text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
    # style items / attributes naming or pointing at what API 29 lacks
    text = re.sub(r'\s*<item name="(android:\w+)"[^>]*>\s*([^<]*?)\s*</item>',
                  lambda m: "" if unknown(m.group(1)) or unknown(m.group(2)) else m.group(0), text)
    text = re.sub(r'\s(android:\w+)="([^"]*)"', lambda m: "" if unknown(m.group(1)) or unknown(m.group(2)) else m.group(0), text)
    def styleable(m):           # drop unknown android: attrs, and duplicates (aapt v1 rejects them)
        seen, out = set(), []
        for a in re.findall(r"<attr\b[^>]*?/>|<attr\b.*?</attr>", m.group(2), re.S):
            n = re.search(r'name="([^"]+)"', a).group(1)
            if unknown(n):      # a local stand-in keeps the R.styleable.X_android_attr field alive
                n = n.replace(":", "_"); a = '<attr name="%s"/>' % n; standins.add(n)
            if n not in seen: seen.add(n); out.append(a)
        return m.group(1) + "".join(out) + "</declare-styleable>"
    return re.sub(r"(<declare-styleable[^>/]*>)(.*?)</declare-styleable>", styleable, text, flags=re.S)

fixed, standins = [], set()
for i, (pkg, res) in enumerate(libs):
    if not res: continue
    dest = os.path.join(gen, "res", "%03d-%s" % (i, pkg))
    shutil.rmtree(dest, ignore_errors=True); os.makedirs(dest)
    for d in sorted(os.listdir(res)):
        api = re.search(r"-v(\d+)$", d)
        if api and int(api.group(1)) > MAX_API: continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(res, d)):
            s, t = os.path.join(res, d, f), os.path.join(dest, d, f)
            if f.endswith(".xml"):      # aapt v1 wants an id made (@+id) before it is used (@id)
                text = fix(open(s).read())
                open(t, "w").write(text if d.startswith("values") else text.replace('"@id/', '"@+id/'))
            else: shutil.copy(s, t)
    fixed.append(dest)

os.makedirs(os.path.join(gen, "res", "standins", "values"), exist_ok=True)
with open(os.path.join(gen, "res", "standins", "values", "attrs.xml"), "w") as f:
    f.write("<resources>%s</resources>\n" % "".join('<attr name="%s" format="float|integer|reference|color|dimension|boolean|string"/>' % n for n in sorted(standins)))
fixed.append(os.path.join(gen, "res", "standins"))

# 3. aapt v1: one resource apk, R.txt of the whole table, R.java of the manifest package
rdir = os.path.join(gen, "r")
shutil.rmtree(rdir, ignore_errors=True); os.makedirs(rdir)
cmd = [AAPT, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest, "-I", framework,
       "-F", os.path.join(gen, "resources.ap_"), "-J", rdir, "--output-text-symbols", rdir, "-S", app_res]
for d in fixed: cmd += ["-S", d]
if os.path.isdir("src/main/assets"): cmd += ["-A", "src/main/assets"]
subprocess.run(cmd, check=True)
final = {}                                          # (type, name) -> (java type, value)
for line in open(os.path.join(rdir, "R.txt")):
    jt, t, n, v = line.rstrip("\n").split(" ", 3)
    final[(t, n)] = (jt, v)
# each library gets an R class with just its own symbols (as in its R.txt), carrying the final ids
for pkg, symbols in rtxt.items():
    types = {}
    for line in symbols.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            types.setdefault(parts[1], {})[parts[2]] = final[(parts[1], parts[2])]
    out = os.path.join(rdir, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("package %s;\npublic final class R {\n" % pkg)
        for t, fields in sorted(types.items()):
            f.write("  public static final class %s {\n" % t)
            for n, (jt, v) in sorted(fields.items()):
                f.write("    public static final %s %s = %s;\n" % (jt, n, v.replace("{", "new int[] {") if jt == "int[]" else v))
            f.write("  }\n")
        f.write("}\n")
# each of the app's packages gets the whole table, as the manifest package has it
app_pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
full_r = open(os.path.join(rdir, *app_pkg.split("."), "R.java")).read()
for pkg in app_packages:
    out = os.path.join(rdir, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w").write(full_r.replace("package %s;" % app_pkg, "package %s;" % pkg, 1))
for root, _, files in os.walk(rdir):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), rdir)
        if f == "R.java":
            os.makedirs(os.path.dirname(os.path.join(src, rel)), exist_ok=True)
            shutil.copy(os.path.join(root, f), os.path.join(src, rel))

# 4. Robolectric (4.18.1 reads just these three keys; assets come from the apk)
pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
os.makedirs(os.path.join(test_classes, "com/android/tools"), exist_ok=True)
with open(os.path.join(test_classes, "com/android/tools/test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n" % (
        os.path.abspath(os.path.join(gen, "resources.ap_")), os.path.abspath(manifest), pkg))
