#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies the parts named in build/sources.txt from src/main/java into target/selected-src,
   so that only those parts are compiled.
2. Unpacks every AAR that Maven copied to target/aar: its classes (and Kotlin module files) go into target/classes,
   its res into target/aar-res (rewritten where Debian's aapt v1 rejects it); where the support library
   and androidx/material declare the same resource, the support copy gives way.
3. Runs aapt once over src/main/res and every AAR's res: R.java for every package into
   target/generated-sources/r, and the binary resource table target/app.ap_.
4. Writes the Robolectric config that points at that table and the manifest.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
from xml.dom import minidom

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
SEL = os.path.join(T, "selected-src")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = """com.elnorex.SHMechanics com.melmetor.SHMechanics com.calrafen.module_main
com.calrafen.module_addcar com.calrafen.module_appointment com.calrafen.module_charge
com.calrafen.module_comments com.calrafen.module_consultation com.calrafen.module_help
com.calrafen.module_learndrive com.calrafen.module_maintenance com.calrafen.module_move
com.calrafen.module_msg com.calrafen.module_parkking com.calrafen.module_station
com.module.basemvvm com.seldenia.base com.valtafen.etclibrary com.widget.module_xpopup com.calrafen.tablayout
sytatec.refreshlayout com.baidu.ocr.ui""".split()


def select_sources():
    include, exclude = [], []
    with open(os.path.join(ROOT, "build", "sources.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                (exclude if line.startswith("!") else include).append(line.lstrip("!").strip("/"))
    wanted = {}
    for part in include:
        base = os.path.join(SRC, part)
        files = [base] if os.path.isfile(base) else [
            os.path.join(d, n) for d, _, ns in os.walk(base) for n in ns]
        for p in files:
            rel = os.path.relpath(p, SRC)
            if p.endswith((".java", ".kt")) and not any(
                    rel == e or rel.startswith(e + "/") for e in exclude):
                wanted[rel] = p
    for d, _, ns in os.walk(SEL):
        for n in ns:
            rel = os.path.relpath(os.path.join(d, n), SEL)
            if rel not in wanted:
                os.remove(os.path.join(d, n))
    for rel, p in wanted.items():
        out = os.path.join(SEL, rel)
        if not os.path.exists(out) or os.path.getmtime(out) != os.path.getmtime(p):
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(p, out)


def fix_values(res):
    """aapt v1 rejects <id name=".."/> in values and format on redeclared android: attrs."""
    for d, _, ns in os.walk(res):
        for n in ns:
            if not (os.path.basename(d).startswith("values") and n.endswith(".xml")):
                continue
            p = os.path.join(d, n)
            with open(p, encoding="utf-8") as f:
                s = f.read()
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
            t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
            if t != s:
                with open(p, "w", encoding="utf-8") as f:
                    f.write(t)


def unpack_aars():
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    adir = os.path.join(T, "aar")
    for name in sorted(os.listdir(adir)) if os.path.isdir(adir) else []:
        if not name.endswith(".aar"):
            continue
        out = os.path.join(T, "aar-res", name[:-4])
        stamp = os.path.join(out, ".done")
        with zipfile.ZipFile(os.path.join(adir, name)) as z:
            if not os.path.exists(stamp):
                shutil.rmtree(out, ignore_errors=True)
                for member in z.namelist():
                    if member.startswith("res/") or member == "AndroidManifest.xml":
                        z.extract(member, out)
                    elif member == "classes.jar" or (member.startswith("libs/") and member.endswith(".jar")):
                        with zipfile.ZipFile(z.open(member)) as jar:
                            for c in jar.namelist():
                                if not c.endswith("/") and (not c.startswith("META-INF/") or c.endswith(".kotlin_module")):
                                    jar.extract(c, classes)
                fix_values(os.path.join(out, "res"))
                open(stamp, "w").close()
        if os.path.isdir(os.path.join(out, "res")):
            res_dirs.append(os.path.join(out, "res"))
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    return res_dirs, packages


def package_of(r):
    with open(os.path.join(os.path.dirname(r), "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def support_dirs(res_dirs):
    """The res dirs of the support library's AARs (packages android.support.*, android.arch.*)."""
    return [r for r in res_dirs if re.match(r"android\.(support|arch)\.", package_of(r))]


def values(r):
    for d, _, ns in os.walk(r):
        for n in ns:
            if os.path.basename(d).startswith("values") and n.endswith(".xml"):
                yield os.path.join(d, n)


VALUE_TYPES = {"string": "string", "dimen": "dimen", "color": "color", "integer": "integer", "bool": "bool",
               "fraction": "fraction", "plurals": "plurals", "style": "style", "array": "array",
               "string-array": "array", "integer-array": "array", "drawable": "drawable"}


def value_key(e):
    """(type, name) of a top-level element of a values file; None for ids, attrs and styleables."""
    t = e.getAttribute("type") if e.tagName == "item" else VALUE_TYPES.get(e.tagName)
    return (t, e.getAttribute("name")) if t and t not in ("id", "attr") and e.getAttribute("name") else None


def drop_support_values(res_dirs):
    """The support library and androidx/material declare many of the same values (strings, styles,
    colors, dimens...) and files (drawables, animators...), some with other values: aapt keeps the
    first directory's, and com.android.support.design sorts before com.google.android.material, so
    the merged string/bottom_sheet_behavior named the support library's class and every material
    BottomSheetBehavior failed to inflate. As with attrs, the support copies give way to androidx's.
    Support layouts (kept as NAME__support) that name a support class by such a string get the
    support class's name in place of the reference."""
    old = support_dirs(res_dirs)
    kept = set()
    for r in res_dirs:
        if not package_of(r).startswith(("androidx.", "com.google.android.material")):
            continue
        for d in os.listdir(r):
            kind = d.split("-")[0]
            if kind == "values":
                for n in os.listdir(os.path.join(r, d)):
                    if n.endswith(".xml"):
                        doc = minidom.parse(os.path.join(r, d, n))
                        kept.update(k for k in map(value_key, [e for e in doc.documentElement.childNodes
                                                               if e.nodeType == e.ELEMENT_NODE]) if k)
            elif kind != "layout":
                kept.update((kind, n.split(".")[0]) for n in os.listdir(os.path.join(r, d)))
    classes = {}
    for r in old:
        for p in values(r):
            doc = minidom.parse(p)
            gone = [e for e in doc.documentElement.childNodes
                    if e.nodeType == e.ELEMENT_NODE and value_key(e) in kept]
            for e in gone:
                text = "".join(c.data for c in e.childNodes if c.nodeType == c.TEXT_NODE).strip()
                if e.tagName == "string" and text.startswith("android.support."):
                    classes[e.getAttribute("name")] = text
                doc.documentElement.removeChild(e)
            if gone:
                with open(p, "wb") as f:
                    f.write(doc.toxml(encoding="utf-8"))
        for d in os.listdir(r):
            kind = d.split("-")[0]
            if kind not in ("values", "layout"):
                for n in os.listdir(os.path.join(r, d)):
                    if (kind, n.split(".")[0]) in kept:
                        os.remove(os.path.join(r, d, n))
    for r in old:
        for d in glob.glob(os.path.join(r, "layout*")):
            for n in os.listdir(d):
                p = os.path.join(d, n)
                with open(p, encoding="utf-8") as f:
                    s = f.read()
                t = re.sub(r'"@string/(\w+)"', lambda m: '"%s"' % classes[m.group(1)]
                           if m.group(1) in classes else m.group(0), s)
                if t != s:
                    with open(p, "w", encoding="utf-8") as f:
                        f.write(t)


def drop_support_attrs(res_dirs, packages):
    """The support library (android.support.*, android.arch.*) and androidx declare many of the same
    attrs and styleables, with other enum values, which aapt v1 rejects: the support copies give way
    to androidx's (one R serves every package, so support code reads androidx's styleables)."""
    old = support_dirs(res_dirs)

    names, styleables = set(), set()
    for r in res_dirs:
        if r not in old:
            for p in values(r):
                with open(p, encoding="utf-8") as f:
                    s = f.read()
                names.update(re.findall(r'<attr\b[^>]*?\bname="([^":]+)"', s))
                styleables.update(re.findall(r'<declare-styleable name="([^"]+)"', s))
    attr = re.compile(r'<attr\b[^>]*?\bname="([^":]+)"[^>]*?(?:/>|(?<!/)>.*?</attr>)', re.S)
    for r in old:
        for p in values(r):
            with open(p, encoding="utf-8") as f:
                s = f.read()
            parts = re.split(r'(<declare-styleable name="[^"]+".*?</declare-styleable>)', s, flags=re.S)
            for i, part in enumerate(parts):
                if i % 2 and re.match(r'<declare-styleable name="([^"]+)"', part).group(1) in styleables:
                    parts[i] = ""
                else:
                    parts[i] = attr.sub(lambda m: ('<attr name="%s"/>' % m.group(1) if i % 2 else "")
                                        if m.group(1) in names else m.group(0), part)
            t = "".join(parts)
            if t != s:
                with open(p, "w", encoding="utf-8") as f:
                    f.write(t)
    # Layouts of the same name name other view classes (android.support.v7.widget.X against
    # androidx.appcompat.widget.X): the support copies are kept as NAME__support, and the support
    # packages' R gets those ids under the old names (patch_support_r).
    layouts = set()
    for r in res_dirs:
        if r not in old:
            for d in glob.glob(os.path.join(r, "layout*")):
                layouts.update(n[:-4] for n in os.listdir(d) if n.endswith(".xml"))
    renamed = set()
    for r in old:
        for d in glob.glob(os.path.join(r, "layout*")):
            for n in os.listdir(d):
                if n.endswith(".xml") and n[:-4] in layouts:
                    renamed.add(n[:-4])
                elif n.endswith("__support.xml"):
                    renamed.add(n[:-13])
    for r in old:
        for d in glob.glob(os.path.join(r, "layout*")):
            for n in os.listdir(d):
                if not n.endswith(".xml") or n.endswith("__support.xml"):
                    continue
                p = os.path.join(d, n)
                with open(p, encoding="utf-8") as f:
                    t = f.read()
                t = re.sub(r'@layout/(\w+)', lambda m: "@layout/" + m.group(1) + "__support"
                           if m.group(1) in renamed else m.group(0), t)
                if n[:-4] in renamed:
                    os.remove(p)
                    p = os.path.join(d, n[:-4] + "__support.xml")
                with open(p, "w", encoding="utf-8") as f:
                    f.write(t)
    return renamed


def patch_support_r(gen, renamed):
    """The support packages' R name the support copies of the renamed layouts."""
    if not renamed:
        return
    for d, _, ns in os.walk(os.path.join(gen, "android", "support")):
        if "R.java" not in ns:
            continue
        p = os.path.join(d, "R.java")
        with open(p, encoding="utf-8") as f:
            t = f.read()
        start = t.find("public static final class layout {")
        if start < 0:
            continue
        end = t.find("}", start)
        body = t[start:end]
        ids = dict(re.findall(r'int (\w+)=(0x[0-9a-f]+);', body))
        body = re.sub(r'int (\w+)=(0x[0-9a-f]+);', lambda m: "int %s=%s;" % (
            m.group(1), ids.get(m.group(1) + "__support", m.group(2))) if m.group(1) in renamed else m.group(0), body)
        with open(p, "w", encoding="utf-8") as f:
            f.write(t[:start] + body + t[end:])


def run_aapt(res_dirs, packages, renamed=()):
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    with open(MANIFEST, encoding="utf-8") as f:
        app = re.search(r'package="([^"]+)"', f.read()).group(1)
    extra = [p for p in dict.fromkeys(APP_PACKAGES + packages) if p != app]
    assets = os.path.join(ROOT, "src", "main", "assets")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST,
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", os.path.join(T, "app.ap_"),
            "--extra-packages", ":".join(extra)]
    subprocess.run(cmd, check=True)
    patch_support_r(gen, renamed)
    props = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (os.path.join(T, "app.ap_"), MANIFEST, app))
        if os.path.isdir(assets):
            f.write("android_merged_assets=%s\n" % assets)


if __name__ == "__main__":
    select_sources()
    aars = unpack_aars()
    renamed = drop_support_attrs(*aars)
    drop_support_values(aars[0])
    run_aapt(*aars, renamed)
