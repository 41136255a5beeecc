#!/usr/bin/env python3
"""Makes the filtered copy of a module's sources that the build compiles: every file under
SRC less those that EXCLUDES names (one path a line, relative to the repository's root, or an
Ant pattern: ** any folders, * and ? within a name, a trailing / a whole folder; # comments).
Files are hard-linked where the file system allows it.

    filter_sources.py SRC EXCLUDES OUT
"""
import os
import re
import shutil
import sys

src, excludes, out = (os.path.abspath(a) for a in sys.argv[1:4])
root = os.path.dirname(os.path.dirname(os.path.dirname(os.path.dirname(src))))  # <root>/<module>/src/main/java


def pattern(line):
    if line.endswith("/"):
        line += "**"
    regex = ""
    i = 0
    while i < len(line):
        if line.startswith("**/", i):
            regex += "(?:.*/)?"
            i += 3
        elif line.startswith("**", i):
            regex += ".*"
            i += 2
        elif line[i] == "*":
            regex += "[^/]*"
            i += 1
        elif line[i] == "?":
            regex += "[^/]"
            i += 1
        else:
            regex += re.escape(line[i])
            i += 1
    return regex


exact, patterns = set(), []
for raw in open(excludes, encoding="utf-8"):
    line = raw.strip()
    if not line or line.startswith("#"):
        continue
    if any(c in line for c in "*?") or line.endswith("/"):
        patterns.append(pattern(line))
    else:
        exact.add(line)
matcher = re.compile("|".join(patterns)) if patterns else None

if os.path.isdir(out):
    shutil.rmtree(out)
kept = 0
for dirpath, _, files in os.walk(src):
    for name in files:
        path = os.path.join(dirpath, name)
        rel = os.path.relpath(path, root)
        if rel in exact or (matcher and matcher.fullmatch(rel)):
            continue
        dest = os.path.join(out, os.path.relpath(path, src))
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        try:
            os.link(path, dest)
        except OSError:
            shutil.copy2(path, dest)
        kept += 1
print(f"filter_sources: {kept} files kept of {src}")
