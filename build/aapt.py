#!/usr/bin/env python3
"""Links an app module's res/ and manifest with Debian's aapt into the resource apk that
Robolectric loads, and writes the test_config.properties that points Robolectric at it.

    aapt.py MODULE_DIR PACKAGE EXTRA_PACKAGES

MODULE_DIR/src/main/res and AndroidManifest.xml are linked against framework-res.apk, with
the res/ of the AARs unpacked under target/aars (auto-added overlays). Where the module's
sources hold R classes (R.java with nested types), src/main/res/values/public.xml is first
generated from them for every name that res/ defines, so that each resource gets the id
its R field holds (the AARs' resources too, where the sources' R classes name them); aapt's own R.java for a package whose R the sources hold is dropped.
aapt writes the R classes of the AARs' packages, and of EXTRA_PACKAGES (colon separated).
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import restypes  # noqa: E402

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
module, package, extra = sys.argv[1], sys.argv[2], sys.argv[3] if len(sys.argv) > 3 else ""
src = os.path.join(module, "src", "main")
res = os.path.join(src, "res")
java = os.path.join(src, "java")
target = os.path.join(module, "target")
gen = os.path.join(target, "generated-sources", "r")
apk = os.path.join(target, "resources.ap_")
os.makedirs(res, exist_ok=True)

FIELD = re.compile(r'public\s+static\s+final\s+int\s+(\w+)\s*(?:=\s*(0x[0-9a-fA-F]+|\d+)\s*)?;')
ASSIGN = re.compile(r'^\s*(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', re.M)
NESTED = re.compile(r'public\s+static\s+final\s+class\s+(\w+)\s*\{')


def source_r_classes():
    """(package -> {(type, name): id}) of the R classes in the sources (constants, and blank
    finals that a static block sets)."""
    found = {}
    for dirpath, _, files in os.walk(java):
        if "R.java" not in files:
            continue
        text = open(os.path.join(dirpath, "R.java"), encoding="utf-8", errors="replace").read()
        pkg = re.search(r'^\s*package\s+([\w.]+)\s*;', text, re.M)
        if not pkg:
            continue
        fields = found.setdefault(pkg.group(1), {})
        starts = [(m.start(), m.group(1)) for m in NESTED.finditer(text)]
        for i, (start, rtype) in enumerate(starts):
            end = starts[i + 1][0] if i + 1 < len(starts) else len(text)
            blank = set()
            for m in FIELD.finditer(text, start, end):
                if m.group(2):
                    fields[(rtype, m.group(1))] = int(m.group(2), 0)
                else:
                    blank.add(m.group(1))
            for m in ASSIGN.finditer(text, start, end):
                if m.group(1) in blank:
                    fields[(rtype, m.group(1))] = int(m.group(2), 0)
    return found


FILE_TYPES = {"layout", "drawable", "mipmap", "anim", "animator", "raw", "xml", "color", "menu",
              "font", "interpolator", "transition"}
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "attr": "attr", "integer": "integer", "bool": "bool", "plurals": "plurals",
              "array": "array", "string-array": "array", "integer-array": "array",
              "drawable": "drawable", "fraction": "fraction"}
ID_REF = re.compile(r'@\+id/(\w+)')


def defined_resources(res_dirs):
    """(type, name) pairs that the res/ folders define."""
    names = set()
    for res_dir, folder in sorted((d, f) for d in res_dirs for f in os.listdir(d)):
        path = os.path.join(res_dir, folder)
        rtype = folder.split("-")[0]
        for fname in sorted(os.listdir(path)):
            fpath = os.path.join(path, fname)
            if rtype in FILE_TYPES:
                names.add((rtype, fname.split(".")[0]))
            if fname.endswith(".xml"):
                text = open(fpath, encoding="utf-8").read()
                names.update(("id", n) for n in ID_REF.findall(text))
                if rtype == "values" and fname != "public.xml":
                    root = ET.fromstring(text)
                    for el in root.iter():
                        if el.tag in ("enum", "flag") and el.get("name"):
                            names.add(("id", el.get("name")))   # aapt makes an id of each
                        elif el.tag == "attr" and not el.get("name", "android:").startswith("android:"):
                            names.add(("attr", el.get("name")))  # a styleable's attrs too
                    for el in root:
                        name = el.get("name")
                        if not name:
                            continue
                        if el.tag == "item" and el.get("type"):
                            names.add((el.get("type"), name))
                        elif el.tag == "declare-styleable":
                            continue
                        elif el.tag in VALUE_TAGS:
                            if el.tag == "attr" and name.startswith("android:"):
                                continue
                            names.add((VALUE_TAGS[el.tag], name.replace(".", "_")
                                       if el.tag != "style" else name))
    return names


def write_public(r_classes, res_dirs, swap):
    """public.xml pins each defined name to its R field's id (with the type ids that aapt links
    with, see restypes); ids get an <item> too, since aapt only pins ids that values define."""
    ids = {}
    for fields in r_classes.values():
        ids.update(fields)
    taken = set()
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<!-- Generated from the R classes by build/aapt.py: do not edit. -->", "<resources>"]
    for rtype, name in sorted(defined_resources(res_dirs)):
        key = (rtype, name.replace(".", "_"))
        if key in ids and ids[key] not in taken:
            taken.add(ids[key])
            if rtype == "id":
                lines.append(f'    <item type="id" name="{name}" />')
            lines.append(f'    <public type="{rtype}" name="{name}" id="0x{swap.res_id(ids[key]):08x}" />')
    lines.append("</resources>")
    os.makedirs(os.path.join(res, "values"), exist_ok=True)
    with open(os.path.join(res, "values", "public.xml"), "w", encoding="utf-8") as out:
        out.write("\n".join(lines) + "\n")


def aar_res_dirs():
    """The AARs' res/ folders, made readable for aapt (v1): folders for API levels above 29 and
    values that name framework attrs newer than its framework-res are dropped, macros are
    written out, aapt2's <id> tags become items, repeated attrs
    of a styleable are kept once. The support library's res is left out: it repeats the
    androidx attrs with other formats, and the code names no support-library resource."""
    dirs = []
    aars = os.path.join(target, "aars")
    if not os.path.isdir(aars):
        return dirs
    for name in sorted(os.listdir(aars)):
        res_dir = os.path.join(aars, name, "res")
        manifest = os.path.join(aars, name, "AndroidManifest.xml")
        if not os.path.isdir(res_dir) or not os.listdir(res_dir):
            continue
        if os.path.exists(manifest) and 'package="android.support.' in open(manifest, encoding="utf-8").read():
            continue
        clean = os.path.join(target, "aar-res", name)
        if not os.path.isdir(clean):
            shutil.copytree(res_dir, clean)
            for folder in os.listdir(clean):
                level = re.search(r'-v(\d+)$', folder)
                if level and int(level.group(1)) > 29:
                    shutil.rmtree(os.path.join(clean, folder))
            MACROS.clear()
            for dirpath, _, files in os.walk(clean):
                for fname in files:
                    if fname.endswith(".xml") and "values" in dirpath:
                        MACROS.update(re.findall(r'<macro name="([^"]*)">([^<]*)</macro>',
                                                 open(os.path.join(dirpath, fname), encoding="utf-8").read()))
            for key, value in list(MACROS.items()):
                while value.startswith("@macro/"):
                    value = MACROS.get(value[7:], value)
                MACROS[key] = value
            for dirpath, _, files in os.walk(clean):
                for fname in files:
                    if fname.endswith(".xml"):
                        clean_xml(os.path.join(dirpath, fname))
        dirs.append(clean)
        if os.path.exists(manifest):
            LIBRARY_PACKAGES.append(re.search(r'package="([\w.]+)"', open(manifest, encoding="utf-8").read()).group(1))
    return dirs


KNOWN_ATTRS = None
MACROS = {}
LIBRARY_PACKAGES = []
# Framework attrs newer than API 29 that library code reads through its R.styleable (androidx.core's
# ColorStateListItem_android_lStar), with their ids in the SDK the tests run on: put back into the
# generated styleables that aapt had to link without them.
NEWER_STYLEABLE_ATTRS = {"ColorStateListItem": ("lStar", 0x0101064b)}


def add_newer_attrs(path):
    text = open(path, encoding="utf-8").read()
    for styleable, (attr, attr_id) in NEWER_STYLEABLE_ATTRS.items():
        array = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\})' % styleable, text)
        if not array or f"{styleable}_android_{attr} " in text:
            continue
        ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', array.group(2))]
        new_ids = sorted(ids + [attr_id])
        moved = {old: new_ids.index(v) for old, v in enumerate(ids)}
        text = text[:array.start(2)] + " " + ", ".join(f"0x{v:08x}" for v in new_ids) + " " + text[array.end(2):]
        text = re.sub(r'(public static final int %s_\w+ = )(\d+);' % styleable,
                      lambda m: f"{m.group(1)}{moved[int(m.group(2))]};", text)
        text = text.replace(array.group(0)[:len(array.group(1))], f"public static final int {styleable}_android_{attr} = "
                            f"{new_ids.index(attr_id)};\n        " + array.group(1), 1)
    open(path, "w", encoding="utf-8").write(text)


def clean_xml(path):
    global KNOWN_ATTRS
    if KNOWN_ATTRS is None:
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        KNOWN_ATTRS = set(re.findall(r'android:attr/(\w+)', dump))
    text = open(path, encoding="utf-8").read()
    orig = text
    # <item name="android:newerAttr">...</item> and android:newerAttr="..." go
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: "" if m.group(1) not in KNOWN_ATTRS else m.group(0), text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: "" if m.group(1) not in KNOWN_ATTRS else m.group(0), text)
    text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                  lambda m: "" if m.group(1) not in KNOWN_ATTRS else m.group(0), text)
    text = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', text)
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', "", text)
    text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'@macro/(\w+)', lambda m: MACROS.get(m.group(1), m.group(0)), text)
    if "/values" not in path:
        text = text.replace('"@id/', '"@+id/')

    def dedupe(m):
        seen = set()

        def one(a):
            key = a.group(1)
            if key in seen:
                return ""
            seen.add(key)
            return a.group(0)
        return re.sub(r'\s*<attr name="([\w:]+)"\s*/>', one, m.group(0))
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)
    if text != orig:
        open(path, "w", encoding="utf-8").write(text)


def main():
    r_classes = source_r_classes()
    aar_dirs = aar_res_dirs()
    # aapt wants attr as type 0x01: link with attr's and 0x01's type ids exchanged, then undo it
    attr_types = {v >> 16 & 0xff for fields in r_classes.values() for (t, _), v in fields.items() if t == "attr"}
    pairs = [(1, attr_types.pop())] if len(attr_types) == 1 and 1 not in attr_types else []
    swap = restypes.Swap(pairs)
    if r_classes:
        write_public(r_classes, [res] + aar_dirs, swap)
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(src, "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", res, "-J", gen, "-F", apk]
    for d in aar_dirs:
        cmd += ["-S", d]
    assets = os.path.join(src, "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    packages = sorted({p for p in extra.split(":") + LIBRARY_PACKAGES if p and p not in r_classes})
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)
    for pkg in r_classes:
        generated = os.path.join(gen, *pkg.split("."), "R.java")
        if os.path.exists(generated):
            os.remove(generated)
    if pairs:
        restypes.swap_apk(apk, pairs)
        for dirpath, _, files in os.walk(gen):
            for fname in files:
                restypes.swap_java(os.path.join(dirpath, fname), pairs)
    for dirpath, _, files in os.walk(gen):
        for fname in files:
            add_newer_attrs(os.path.join(dirpath, fname))
    config = os.path.join(target, "generated-test-resources", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write(f"android_merged_manifest={os.path.abspath(os.path.join(src, 'AndroidManifest.xml'))}\n")
        out.write(f"android_merged_resources={os.path.abspath(res)}\n")
        out.write(f"android_merged_assets={os.path.abspath(assets)}\n")
        out.write(f"android_resource_apk={os.path.abspath(apk)}\n")
        out.write(f"android_custom_package={package}\n")


main()
