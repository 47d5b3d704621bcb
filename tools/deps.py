#!/usr/bin/env python3
"""Resolves a flat library list for libs/pom.xml the way Gradle would for Android
(highest version of each library wins; a library's -android publication replaces
its -jvm/-desktop one). Run once when the root list changes; its output is committed.

  python3 tools/deps.py tools/deps-roots.txt libs/pom.xml
"""
import os
import re
import sys
import urllib.request
import xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.m2/pom-cache")
NS = "{http://maven.apache.org/POM/4.0.0}"
SKIP_GROUPS = ()


def fetch(g, a, v, ext="pom"):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        with open(local, "rb") as f:
            return f.read()
    try:
        data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
    except Exception:
        data = b""
    os.makedirs(os.path.dirname(local), exist_ok=True)
    with open(local, "wb") as f:
        f.write(data)
    return data


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


class Pom:
    cache = {}

    @classmethod
    def get(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            data = fetch(g, a, v)
            cls.cache[key] = Pom(g, a, v, data) if data else None
        return cls.cache[key]

    def __init__(self, g, a, v, data):
        data = re.sub(rb'xmlns="[^"]*"', b'xmlns="http://maven.apache.org/POM/4.0.0"', data, count=1)
        root = ET.fromstring(data)
        self.g, self.a, self.v = g, a, v
        self.packaging = text(root, "packaging") or "jar"
        self.parent = None
        p = root.find(NS + "parent")
        if p is not None:
            self.parent = Pom.get(text(p, "groupId"), text(p, "artifactId"), text(p, "version"))
        self.props = dict(self.parent.props) if self.parent else {}
        pr = root.find(NS + "properties")
        if pr is not None:
            for c in pr:
                self.props[c.tag.replace(NS, "")] = (c.text or "").strip()
        self.props.update({"project.version": v, "project.groupId": g, "pom.version": v, "version": v,
                           "project.parent.version": self.parent.v if self.parent else v})
        self.managed = dict(self.parent.managed) if self.parent else {}
        dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
        if dm is not None:
            for d in dm.findall(NS + "dependency"):
                dg, da, dv = (self.sub(text(d, k)) for k in ("groupId", "artifactId", "version"))
                if text(d, "scope") == "import" and dv:
                    bom = Pom.get(dg, da, dv)
                    if bom:
                        for k, val in bom.managed.items():
                            self.managed.setdefault(k, val)
                elif dv:
                    self.managed[(dg, da)] = dv
        self.deps = []
        ds = root.find(NS + "dependencies")
        if ds is not None:
            for d in ds.findall(NS + "dependency"):
                scope = text(d, "scope") or "compile"
                if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                    continue
                dg, da = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId"))
                dv = self.sub(text(d, "version")) or self.managed.get((dg, da))
                if dv:
                    self.deps.append((dg, da, clean(dv)))

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s


def clean(v):
    v = v.strip()
    if v[:1] in "[(":
        parts = [p for p in re.split(r"[\[\](),]", v) if p.strip()]
        return parts[0].strip()
    return v


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)]


def main():
    roots = []
    nodeps = set()
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line:
            parts = line.split(":")
            if parts[-1] == "nodeps":
                nodeps.add(tuple(parts[:2]))
            roots.append(tuple(parts[:3]))
    chosen = {}
    pinned = {(g, a): v for g, a, v in roots}
    todo = list(roots)
    while todo:
        g, a, v = todo.pop()
        if a.endswith("-jvm") or a.endswith("-desktop"):
            base = a.rsplit("-", 1)[0]
            if Pom.get(g, base + "-android", v):
                a = base + "-android"
        v = pinned.get((g, a), v)
        old = chosen.get((g, a))
        if old and vkey(old) >= vkey(v):
            continue
        pom = Pom.get(g, a, v)
        if pom is None:
            print(f"<!-- missing {g}:{a}:{v} -->", file=sys.stderr)
            continue
        chosen[(g, a)] = v
        if (g, a) not in nodeps:
            todo.extend(pom.deps)
    out = []
    for (g, a), v in sorted(chosen.items()):
        kind = Pom.get(g, a, v).packaging
        if kind == "pom":
            continue
        kind = "aar" if kind == "aar" else "jar"
        scope = "\n      <scope>provided</scope>" if kind == "aar" else ""
        out.append(f"""    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{v}</version>
      <type>{kind}</type>{scope}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>""")
    with open(sys.argv[2]) as f:
        pom = f.read()
    start, end = "<!-- generated by tools/deps.py -->", "<!-- end of generated -->"
    head, rest = pom.split(start)
    tail = rest.split(end)[1]
    with open(sys.argv[2], "w") as f:
        f.write(head + start + "\n" + "\n".join(out) + "\n    " + end + tail)


main()
