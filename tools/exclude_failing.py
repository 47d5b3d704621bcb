#!/usr/bin/env python3
"""Adds to excluded-sources.txt every file that fails to compile, and repeats until the build compiles.
A helper for bringing files into the build: take a file off the list, fix it, run this to see what still fails.

  python3 tools/exclude_failing.py [max rounds]
"""
import re
import subprocess
import sys

ROOT = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip()
LIST = f"{ROOT}/excluded-sources.txt"
PATTERN = re.compile(r"^\[ERROR\] (?:file://)?\S*/app/target/app-src/([^:\s]+?\.(?:kt|java))[:\[]", re.M)


def main():
    rounds = int(sys.argv[1]) if len(sys.argv) > 1 else 30
    for i in range(rounds):
        run = subprocess.run(["mvn", "-B", "-o", "compile"], cwd=ROOT, capture_output=True, text=True)
        if run.returncode == 0:
            print("compiles")
            return 0
        failing = sorted(set(PATTERN.findall(run.stdout)))
        failing = [f for f in failing if not f.endswith("/R.java")]
        if not failing:
            sys.stdout.write(run.stdout[-5000:])
            return 1
        with open(LIST) as f:
            have = f.read().split("\n")
        keep = set(l for l in have if l.strip())
        keep.update(failing)
        with open(LIST, "w") as f:
            f.write("\n".join(sorted(keep)) + "\n")
        print(f"round {i + 1}: {len(failing)} more excluded, {len(keep)} in all", flush=True)
    return 1


sys.exit(main())
