#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs, compiles src/main/res with
Debian's aapt together with the AARs' resources, and keeps src/main/java/com/meltafen/R.java as
the app's R: public.xml pins each written resource to R.java's id, and the build fails where
aapt's ids and R.java's differ.

usage: android_resources.py <project dir> <aar dir> <generated sources dir>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.meltafen"

project, aar_dir, gen_dir = sys.argv[1:4]
target = os.path.join(project, "target")
work = os.path.join(target, "aapt")
app_res = os.path.join(project, "src/main/res")
manifest = os.path.join(project, "src/main/AndroidManifest.xml")


def unpack(aar, classes_dir):
    """Unzips an AAR and its jars into classes_dir; returns (res dir or None, manifest package)."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, "aar", name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if not entry.startswith("META-INF/"):
                        z.extract(entry, classes_dir)
    package = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
    res = os.path.join(out, "res")
    return (patch_res(res, os.path.join(work, "res", name)) if os.path.isdir(res) else None), package


def patch_res(src, dst):
    """Copies an AAR's res/ into forms that aapt v1 reads."""
    if os.path.isdir(dst):
        return dst
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(src):
        version = re.search(r"-v(\d+)(-|$)", folder)
        if version and int(version.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, os.path.join(dst, folder, f))
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr ([^>]*?)\s*/>', fix_attr, text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(dst, folder, f), "w", encoding="utf-8").write(text)
    return dst


def fix_attr(m):
    attrs = m.group(1)
    if 'name="android:lStar"' in attrs:
        return '<attr name="android_lStar" format="float"/>'
    if 'name="android:' in attrs:
        attrs = re.sub(r'\s*format="[^"]*"', "", attrs)
    return "<attr %s/>" % attrs.strip()


def r_ids(path):
    """type -> {name: id} of an R.java (the styleable class left out)."""
    ids, kind = {}, None
    for line in open(path, encoding="utf-8"):
        c = re.search(r"static final class (\w+)", line)
        if c:
            kind = c.group(1)
            continue
        v = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        if v and kind != "styleable":
            ids.setdefault(kind, {})[v.group(1)] = int(v.group(2), 0)
    return ids


def aapt(res_dirs, packages, gen, apk):
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-I", FRAMEWORK, "-J", gen, "--extra-packages", ":".join(packages), "-F", apk]
    for d in res_dirs:
        cmd += ["-S", d]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit("aapt failed:\n" + result.stderr[-8000:])


def public_xml(committed, written, out_dir):
    """Pins every written resource that R.java names to R.java's id, and every other type to a
    type id that R.java leaves free (aapt v1 wants type 0x01 to be attr or empty)."""
    type_ids = {t: (next(iter(v.values())) >> 16) & 0xff for t, v in committed.items() if v}
    used = set(type_ids.values()) | {0x01}
    free = (t for t in range(0x02, 0xff) if t not in used)
    lines, ids = [], []
    for kind in sorted(written):
        names = written[kind]
        if kind in committed and kind != "anim":
            pinned = [n for n in names if n in committed[kind]]
            for n in pinned:
                lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, n, committed[kind][n]))
                if kind == "id":
                    ids.append('<item type="id" name="%s"/>' % n)
            if not pinned:
                taken = {i & 0xffff for i in committed[kind].values()}
                entry = next(e for e in range(0x10000) if e not in taken)
                lines.append('<public type="%s" name="%s" id="0x%08x"/>'
                             % (kind, sorted(names)[0], 0x7f000000 | type_ids[kind] << 16 | entry))
        else:
            lines.append('<public type="%s" name="%s" id="0x%08x"/>'
                         % (kind, sorted(names)[0], 0x7f000000 | next(free) << 16))
    os.makedirs(os.path.join(out_dir, "values"), exist_ok=True)
    with open(os.path.join(out_dir, "values", "public.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(lines + ids) + "\n</resources>\n")


def main():
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    res_dirs, packages = [app_res], []
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        res, package = unpack(aar, classes)
        packages.append(package)
        if res:
            res_dirs.append(res)
    for aar in glob.glob(os.path.join(aar_dir, "test", "*.aar")):
        unpack(aar, test_classes)

    committed = r_ids(os.path.join(project, "src/main/java/com/meltafen/R.java"))
    first = os.path.join(work, "gen1")
    aapt(res_dirs, [], first, os.path.join(work, "pass1.ap_"))
    written = r_ids(os.path.join(first, "com/meltafen/R.java"))
    public = os.path.join(work, "public")
    if os.path.isdir(public):
        shutil.rmtree(public)
    public_xml(committed, written, public)
    aapt([public] + res_dirs, sorted(set(packages) - {PACKAGE}), gen_dir, os.path.join(target, "resources.ap_"))

    generated = os.path.join(gen_dir, "com/meltafen/R.java")
    made = r_ids(generated)
    os.remove(generated)
    wrong = ["R.%s.%s: R.java 0x%08x, aapt 0x%08x" % (k, n, v, made[k][n])
             for k, names in committed.items() for n, v in names.items()
             if n in made.get(k, {}) and made[k][n] != v]
    if wrong:
        sys.exit("aapt's ids differ from R.java's:\n" + "\n".join(wrong))


main()
