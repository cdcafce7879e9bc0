#!/usr/bin/env python3
"""Regenerates the block between <!-- aar-lock:begin --> and <!-- aar-lock:end --> in pom.xml.

Maven cannot resolve androidx/Google poms transitively: they pin [x.y.z] ranges (Gradle
constraints) and refer to AAR-only artifacts as type jar. So we resolve the closure here the way
Gradle does (highest version wins, BOMs and the constraints that poms carry in their
<dependencyManagement> count) and write it as a flat, non-transitive list of dependencies.
Input: android-deps.txt, lines 'group:artifact:version [test]' or 'bom group:artifact:version'."""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
from functools import lru_cache
REPO, M2, CACHE = "https://repo1.maven.org/maven2", os.path.expanduser("~/.m2/repository"), os.path.expanduser("~/.cache/aar-lock")
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):
    k = [(1, int(p), "") if p.isdigit() else (0, 0, p) for p in re.split(r"[.\-]", v)]
    return k + [(0, 0, "")] if re.search(r"alpha|beta|rc|dev", v, re.I) else k + [(2, 0, "")]

def fetch(g, a, v):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    local = os.path.join(M2, path)             # reuse what Maven has; cache the rest privately
    if not os.path.exists(local): local = os.path.join(CACHE, path)
    if not os.path.exists(local):
        os.makedirs(os.path.dirname(local), exist_ok=True)
        try:
            with urllib.request.urlopen(f"{REPO}/{path}") as r: data = r.read()
        except OSError as e: sys.exit(f"cannot fetch {g}:{a}:{v}: {e}")
        with open(local, "wb") as f: f.write(data)
    return ET.parse(local).getroot()

t = lambda e, n: (e.findtext(NS + n) or "").strip() if e is not None else ""

@lru_cache(None)
def model(g, a, v):
    """properties and managed versions of a pom, parents included"""
    root, props, managed = fetch(g, a, v), {}, {}
    par = root.find(NS + "parent")
    if par is not None:
        props, managed = (dict(x) for x in model(t(par, "groupId"), t(par, "artifactId"), t(par, "version")))
    props.update({c.tag[len(NS):]: (c.text or "").strip() for c in (root.find(NS + "properties") or [])})
    props.update({"project.version": v, "pom.version": v, "version": v, "project.groupId": g})
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
    for d in root.findall(NS + "dependencyManagement/" + NS + "dependencies/" + NS + "dependency"):
        managed.setdefault((sub(t(d, "groupId")), t(d, "artifactId")), sub(t(d, "version")))
    return props, managed

@lru_cache(None)
def pom(g, a, v):
    root = fetch(g, a, v)
    props, managed = model(g, a, v)
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
    def deps(e, mgmt):
        out = []
        for d in (e.findall(NS + "dependencies/" + NS + "dependency") if e is not None else []):
            if t(d, "scope") in ("test", "provided", "system", "import") or t(d, "optional") == "true": continue
            if t(d, "type") == "pom": continue
            dg, da = sub(t(d, "groupId")), t(d, "artifactId")
            dv = sub(t(d, "version")) or ("" if mgmt else managed.get((dg, da), ""))
            dv = dv.strip("[]").split(",")[0]
            if "${" in dv or not dv: print(f"warning: {g}:{a}:{v} -> {dg}:{da}:{dv} skipped", file=sys.stderr); continue
            out.append((dg, da, dv))
        return out
    return t(root, "packaging") or "jar", deps(root, False), deps(root.find(NS + "dependencyManagement"), True)

def resolve(roots, boms):
    want = dict(boms)                       # (g,a) -> highest version asked for / constrained to
    def bump(g, a, v):
        v = pinned(g, a) or v
        if v and ((g, a) not in want or vkey(v) > vkey(want[(g, a)])): want[(g, a)] = v; return True
    for g, a, v in roots: bump(g, a, v)
    changed = True
    while changed:                          # fixpoint over versions
        changed, seen, todo = False, set(), [(g, a) for g, a, _ in roots]
        while todo:
            ga = todo.pop()
            if ga in seen: continue
            seen.add(ga)
            _, deps, constraints = pom(*ga, want[ga])
            for g, a, v in deps:
                if out_of_closure(g, a): continue
                changed |= bool(bump(g, a, v)); todo.append((g, a))
            for g, a, v in constraints:
                if (g, a) in want: changed |= bool(bump(g, a, v))
    return {ga: want[ga] for ga in seen}

lines = [l.split() for l in open("android-deps.txt") if l.strip() and not l.startswith("#")]
excluded = [l[1].split(":") for l in lines if l[0] == "exclude"]
pins = [l[1].split(":") for l in lines if l[0] == "pin"]      # 'pin group:artifact|*:version' holds a version, as Gradle's strictly
lines = [l for l in lines if l[0] not in ("exclude", "pin")]
def pinned(g, a):
    for pg, pa, pv in pins:
        if pg == g and pa in ("*", a): return pv
out_of_closure = lambda g, a: any(re.fullmatch(eg.replace(".", r"\.").replace("*", ".*"), g) and ea in ("*", a) for eg, ea in excluded)
boms = {}
for l in lines:
    if l[0] == "bom":
        g, a, v = l[1].split(":")
        for dg, da, dv in pom(g, a, v)[2]: boms[(dg, da)] = dv
roots = [tuple(l[0].split(":")) for l in lines if l[0] != "bom"]
main = resolve([r for r, l in zip(roots, [l for l in lines if l[0] != "bom"]) if "test" not in l[1:]], boms)
full = resolve(roots, boms)
out = []
p = open("pom.xml").read()
b, e = "<!-- aar-lock:begin", "    <!-- aar-lock:end -->"
i, j = p.index(b), p.index(e)
i = p.index("\n", i) + 1
declared = set(re.findall(r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>", p[:i] + p[j:]))
for (g, a), v in sorted(full.items()):
    if (g, a) in declared: continue         # declared by hand outside the block
    packaging, deps, _ = pom(g, a, v)
    if packaging == "pom" or any(da in (a + "-android", a + "-jvm") for _, da, _ in deps): continue  # KMP root
    out.append("    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s%s</dependency>"
               % (g, a, v, "<type>aar</type>" if packaging == "aar" else "",
                  "" if (g, a) in main else "<scope>test</scope>", "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"))
open("pom.xml", "w").write(p[:i] + "\n".join(out) + "\n" + p[j:])
print(len(out), "dependencies written", file=sys.stderr)
