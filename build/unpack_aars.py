#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied: classes.jar and libs/*.jar into the class output
directory (javac, kotlinc and the tests see it there), res/, R.txt and the manifest into
aars/<name>/ for aapt.

    unpack_aars.py AAR_DIR UNPACK_DIR CLASSES_DIR
"""
import io
import os
import sys
import zipfile

aar_dir, unpack_dir, classes_dir = sys.argv[1:4]
os.makedirs(classes_dir, exist_ok=True)
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith(".aar"):
        continue
    aar = os.path.join(aar_dir, name)
    out = os.path.join(unpack_dir, name[:-4])
    marker = os.path.join(out, ".unpacked")
    if os.path.exists(marker) and os.path.getmtime(marker) >= os.path.getmtime(aar):
        continue
    with zipfile.ZipFile(aar) as zf:
        for entry in zf.namelist():
            if entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                zf.extract(entry, out)
            elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(zf.read(entry))) as jar:
                    for member in jar.namelist():
                        # classes, and the Kotlin module files that make top-level functions visible
                        if member.endswith((".class", ".kotlin_module")):
                            jar.extract(member, classes_dir)
    os.makedirs(out, exist_ok=True)
    open(marker, "w").close()
