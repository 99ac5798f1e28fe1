#!/usr/bin/env python3
"""Prints the README's generated lists: the stand-ins in stubs/ (each file's first comment line) and
the files of src/main/java that are not yet in the build (not named in build-sources.txt, nor out for good), while there are any."""
import os
import re

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
print("### Stand-ins in `stubs/`\n")
for d, _, ns in sorted(os.walk(os.path.join(ROOT, "stubs"))):
    for n in sorted(ns):
        p = os.path.join(d, n)
        first = open(p, encoding="utf-8").readline().strip().lstrip("/* ").rstrip("*/ ")
        print(f"- `{os.path.relpath(p, ROOT)}`: {first}")
src = os.path.join(ROOT, "src/main/java")
listed = {l.strip() for l in open(os.path.join(ROOT, "build-sources.txt")) if l.strip() and not l.startswith("#")}
readme = open(os.path.join(ROOT, "README.md"), encoding="utf-8").read()
listed |= set(re.findall(r"`([^`]+)`", readme.split("### Out of the build for good", 1)[-1]))
missing = []
for d, _, ns in sorted(os.walk(src)):
    for n in sorted(ns):
        rel = os.path.relpath(os.path.join(d, n), src)
        if rel not in listed and not any(rel.startswith(x.rstrip("/") + "/") for x in listed):
            missing.append(f"- `{rel}`")
if missing:
    print("\n### Not yet in the build\n")
    print("\n".join(missing))
