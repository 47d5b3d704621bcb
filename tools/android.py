#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by exec-maven-plugin).

  android.py unpack TARGET          AARs in TARGET/aars: classes into TARGET/classes, the rest into TARGET/aar/<name>
  android.py app ROOT TARGET REPO   the app module's sources (src/main/java less excluded-sources.txt) into
                                    TARGET/app-src; its resources with the libraries' (aapt v1, Debian's API 29
                                    framework) into TARGET/resources.ap_, R classes for the app and each library,
                                    the merged manifest and Robolectric's test_config.properties
"""
import collections
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.mivotor.invoices"
EXTRA_PACKAGES = ["com.simple.invoice.maker"]
APPLICATION_ID = "com.simple.invoice.maker"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
FRAMEWORK_API = 29
# AARs whose res/ is left out of the link (none now: Intercom links with its composer and flexbox)
RES_SKIPPED = ()


def unpack(target):
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    stamp = os.path.join(target, "unpacked.txt")
    aars = "\n".join(sorted(os.listdir(os.path.join(target, "aars"))))
    if os.path.exists(stamp) and open(stamp).read() == aars:
        return
    for name in sorted(os.listdir(os.path.join(target, "aars"))):
        if not name.endswith(".aar"):
            continue
        base = name[:-4]
        out = os.path.join(target, "aar", base)
        if os.path.isdir(out):
            shutil.rmtree(out)
        with zipfile.ZipFile(os.path.join(target, "aars", name)) as aar:
            aar.extractall(out)
        libs = os.path.join(out, "libs")
        jars = ["classes.jar"] + ([os.path.join("libs", j) for j in sorted(os.listdir(libs))] if os.path.isdir(libs) else [])
        for jar in jars:
            path = os.path.join(out, jar)
            if os.path.exists(path):
                with zipfile.ZipFile(path) as z:
                    for entry in z.namelist():
                        if entry.endswith("/") or entry.startswith("META-INF/") and not entry.startswith("META-INF/services/") and not entry.endswith(".kotlin_module"):
                            continue
                        z.extract(entry, classes)
    with open(stamp, "w") as f:
        f.write(aars)


def copy_sources(root, target):
    """src/main/java less the paths listed in excluded-sources.txt (one a line, # comments)."""
    excluded = set()
    with open(os.path.join(root, "excluded-sources.txt")) as f:
        for line in f:
            line = line.split("#")[0].strip()
            if line:
                excluded.add(line)
    src = os.path.join(root, "src", "main", "java")
    out = os.path.join(target, "app-src")
    if os.path.isdir(out):
        shutil.rmtree(out)
    for d, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(d, name), src)
            if rel in excluded:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(d, name), dest)
    # stand-ins of libraries the registry does not serve: stubs/<library>/<package path>/...
    stubs = os.path.join(root, "stubs")
    for lib in sorted(os.listdir(stubs)) if os.path.isdir(stubs) else []:
        if lib == "server" or not os.path.isdir(os.path.join(stubs, lib)):
            continue
        shutil.copytree(os.path.join(stubs, lib), out, dirs_exist_ok=True,
                        ignore=lambda d, names: [n for n in names if n.endswith((".md", ".txt"))])


def framework_names(target):
    """type/name of every resource of the framework aapt links against."""
    cache = os.path.join(target, "framework-names.txt")
    if not os.path.exists(cache):
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"resource 0x[0-9a-f]+ android:(\w+/[\w.]+):", dump)))
        with open(cache, "w") as f:
            f.write("\n".join(names))
    with open(cache) as f:
        return set(f.read().split())


VERSION_QUALIFIER = re.compile(r"-v(\d+)$")


def rewrite_library_res(src, dest, fw, macros):
    """A library's res/ made readable to aapt v1 and linkable against the API 29 framework."""
    for folder in sorted(os.listdir(src)):
        m = VERSION_QUALIFIER.search(folder)
        if m and int(m.group(1)) > FRAMEWORK_API:
            continue
        for name in sorted(os.listdir(os.path.join(src, folder))):
            path = os.path.join(src, folder, name)
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            if not name.endswith(".xml"):
                shutil.copy2(path, os.path.join(dest, folder, name))
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = fix_xml(text, folder, fw, macros)
            if text is not None:
                with open(os.path.join(dest, folder, name), "w", encoding="utf-8") as f:
                    f.write(text)


def unknown_android(name, fw, kind="attr"):
    return f"{kind}/{name}" not in fw


def fix_xml(text, folder, fw, macros):
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"@dimen/([\w.]+)", lambda m: macros.get(m.group(0), m.group(0)), text)
    # attributes android:x that API 29 lacks, on any element
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown_android(m.group(1), fw) else m.group(0), text)
    # references to framework resources API 29 lacks
    def ref(m):
        return m.group(0) if f"{m.group(2)}/{m.group(3)}" in fw else None
    if folder.startswith("values"):
        text = re.sub(r'<macro name="[^"]*">[^<]*</macro>\s*', "", text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)%</dimen>', r'<item type="fraction" name="\1">\2%</item>', text)
        # items and attrs naming framework attributes that API 29 lacks
        text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>.*?</item>',
                      lambda m: "" if unknown_android(m.group(1), fw) else m.group(0), text, flags=re.S)
        text = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                      lambda m: "" if unknown_android(m.group(1), fw) else m.group(0), text)
        text = re.sub(r'\s*<attr name="android:(\w+)"[^>]*/>',
                      lambda m: "" if unknown_android(m.group(1), fw) else m.group(0), text)
        text = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                      lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
        text = dedupe_styleable_attrs(text)
        text = re.sub(r'\s*<item name="[^"]*"[^>]*>\s*@android:(\w+)/([\w.]+)\s*</item>',
                      lambda m: m.group(0) if f"{m.group(1)}/{m.group(2)}" in fw else "", text)
    else:
        text = re.sub(r'"@id/', '"@+id/', text)
        text = re.sub(r'="@android:(\w+)/([\w.]+)"',
                      lambda m: m.group(0) if f"{m.group(1)}/{m.group(2)}" in fw else '="@null"', text)
    return text


def dedupe_styleable_attrs(text):
    def one(m):
        seen = set()
        def attr(a):
            key = a.group(1)
            if key in seen:
                return ""
            seen.add(key)
            return a.group(0)
        return re.sub(r'\s*<attr name="([^"]+)"[^>]*?(/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", one, text, flags=re.S)


def read_macros(aar_dirs):
    macros = {}
    for d in aar_dirs:
        values = os.path.join(d, "res", "values", "values.xml")
        if os.path.exists(values):
            with open(values, encoding="utf-8") as f:
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                    macros[m.group(1)] = m.group(2).strip()
    for d in aar_dirs:
        values = os.path.join(d, "res", "values", "values.xml")
        if os.path.exists(values):
            with open(values, encoding="utf-8") as f:
                for m in re.finditer(r'<dimen name="([^"]+)">-?[\d.]+%</dimen>', f.read()):
                    macros["@dimen/" + m.group(1)] = "@fraction/" + m.group(1)
    for _ in range(3):
        for k, v in macros.items():
            macros[k] = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), v)
    return macros


def manifest_package(path):
    return ET.parse(path).getroot().get("package")


def merge_manifests(app_manifest, libs, out, fw):
    """The app's manifest with the libraries' permissions and components (as Android's merger would)."""
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    name = "{%s}name" % ANDROID_NS
    tools_node = "{http://schemas.android.com/tools}node"
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find("application")
    removed = {c.get(name) for c in app if c.get(tools_node) == "remove"}
    have = {(c.tag, c.get(name)): c for c in app}
    perms = {p.get(name) for p in root.findall("uses-permission")}
    for lib in libs:
        text = open(lib, encoding="utf-8").read().replace("${applicationId}", APPLICATION_ID)
        lroot = ET.fromstring(text)
        for p in lroot.findall("uses-permission"):
            if p.get(name) not in perms:
                perms.add(p.get(name))
                root.insert(0, p)
        lapp = lroot.find("application")
        if lapp is None:
            continue
        for c in lapp:
            if c.tag not in ("activity", "service", "receiver", "provider", "meta-data", "activity-alias"):
                continue
            key = (c.tag, c.get(name))
            if c.get(name) in removed:
                continue
            if key in have:
                mine = have[key]
                names = {m.get(name) for m in mine.findall("meta-data")}
                drop = {m.get(name) for m in mine.findall("meta-data") if m.get(tools_node) == "remove"}
                for m in c.findall("meta-data"):
                    if m.get(name) not in names and m.get(name) not in drop:
                        mine.append(m)
                continue
            have[key] = c
            app.append(c)
    for parent in list(root.iter()):
        for c in list(parent):
            if c.get(tools_node) == "remove":
                parent.remove(c)
    for el in root.iter():
        for a in list(el.attrib):
            if a.startswith("{http://schemas.android.com/tools}"):
                del el.attrib[a]
            elif a.startswith("{%s}" % ANDROID_NS) and unknown_android(a.split("}")[1], fw):
                del el.attrib[a]
    tree.write(out, encoding="utf-8", xml_declaration=True)


def read_symbols(path):
    """aapt's R.txt: {(type, name): value} and {styleable: [(attr name, value)]}."""
    values, styleables = {}, {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) < 4:
                continue
            kind, typ, name, value = parts
            if kind == "int[]":
                styleables[name] = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", value)]
            else:
                values[(typ, name)] = int(value.strip(), 0)
    return values, styleables


def library_r(package, rtxt, app_values, out_dir):
    """A library's R with the app's ids (as Android's build does), from the library's own R.txt."""
    fields = collections.defaultdict(set)
    styleable, ids, children = None, [], []

    def close():
        if styleable is None:
            return
        chosen = sorted((app_values.get(("attr", attr)) or ids[i], attr) for i, attr in children if i < len(ids))
        fields["styleable"].add("    public static int[] %s = { %s };" % (styleable, ", ".join(f"0x{v:08x}" for v, _ in chosen)))
        for i, (_, attr) in enumerate(chosen):
            fields["styleable"].add(f"    public static int {styleable}_{attr} = {i};")

    with open(rtxt) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) < 4:
                continue
            kind, typ, name, value = parts
            if kind == "int[]":
                close()
                styleable, ids, children = name, [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", value)], []
            elif typ == "styleable":
                if styleable and name.startswith(styleable + "_"):
                    children.append((int(value), name[len(styleable) + 1:]))
            else:
                fields[typ].add(f"    public static int {name} = 0x{app_values.get((typ, name), 0):08x};")
    close()
    path = os.path.join(out_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"/* Generated by tools/android.py from the library's R.txt with the app's ids. */\npackage {package};\n\n")
        f.write("public final class R {\n")
        for typ in sorted(fields):
            f.write(f"  public static final class {typ} {{\n" + "\n".join(sorted(fields[typ])) + "\n  }\n")
        f.write("}\n")


def app(root, target, repo):
    # no class of an earlier build may stand in for a source that is now left out
    for stale in ("classes", "test-classes"):
        if os.path.isdir(os.path.join(target, stale)):
            shutil.rmtree(os.path.join(target, stale))
    copy_sources(root, target)
    fw = framework_names(target)
    work = os.path.join(target, "android")
    if os.path.isdir(work):
        shutil.rmtree(work)
    os.makedirs(work)
    aar_root = os.path.join(root, "libs", "target", "aar")
    aar_dirs = [os.path.join(aar_root, d) for d in sorted(os.listdir(aar_root))]
    macros = read_macros(aar_dirs)
    res_dirs, lib_manifests, lib_packages = [], [], []
    for d in aar_dirs:
        manifest = os.path.join(d, "AndroidManifest.xml")
        if os.path.basename(d).startswith(RES_SKIPPED):
            pass
        elif os.path.exists(manifest):
            lib_manifests.append(manifest)
        if os.path.basename(d).startswith(RES_SKIPPED):
            pass
        elif os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            dest = os.path.join(work, "libres", os.path.basename(d))
            rewrite_library_res(os.path.join(d, "res"), dest, fw, macros)
            res_dirs.append(dest)
        if os.path.exists(os.path.join(d, "R.txt")) and os.path.getsize(os.path.join(d, "R.txt")):
            lib_packages.append((manifest_package(manifest), os.path.join(d, "R.txt")))
    manifest = os.path.join(work, "AndroidManifest.xml")
    merge_manifests(os.path.join(root, "src", "main", "AndroidManifest.xml"), lib_manifests, manifest, fw)

    # the app's res, less its public.xml: the pins go in after a first pass has named every resource
    app_res = os.path.join(work, "appres")
    shutil.copytree(os.path.join(root, "src", "main", "res"), app_res)
    pins = []
    for name in sorted(os.listdir(os.path.join(app_res, "values"))):
        if name.startswith("public") and name.endswith(".xml"):
            wanted = os.path.join(app_res, "values", name)
            pins += re.findall(r'<public\s+type="(\w+)"\s+name="([\w.]+)"\s+id="(0x[0-9a-f]+)"', open(wanted).read())
            os.remove(wanted)
    clash = [v for v, n in collections.Counter(v for _, _, v in pins).items() if n > 1]
    if clash:
        raise SystemExit(f"ids pinned twice in res/values/public*.xml: {clash}")
    assets = os.path.join(root, "src", "main", "assets")

    def aapt(out, extra_res=()):
        os.makedirs(os.path.join(out, "gen"), exist_ok=True)
        cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
               "-I", FRAMEWORK, "-F", os.path.join(out, "resources.ap_"), "--output-text-symbols", out,
               "-m", "-J", os.path.join(out, "gen"), "--extra-packages", ":".join(EXTRA_PACKAGES)]
        for d in list(extra_res) + [app_res] + res_dirs:
            cmd += ["-S", d]
        if os.path.isdir(assets):
            cmd += ["-A", assets]
        run = subprocess.run(cmd, capture_output=True, text=True)
        if run.returncode != 0:
            sys.stderr.write(run.stderr[-20000:])
            raise SystemExit("aapt failed")

    aapt(os.path.join(work, "pass1"))
    dump = subprocess.run(["aapt", "dump", "resources", os.path.join(work, "pass1", "resources.ap_")],
                          capture_output=True, text=True).stdout
    names = set(re.findall(r"spec resource 0x[0-9a-f]+ [\w.]+:(\w+)/([^:\s]+):", dump))
    pin_res = os.path.join(work, "pinres")
    write_public(pins, names, pin_res)
    aapt(os.path.join(work, "pass2"), [pin_res])
    final = os.path.join(work, "pass2")
    app_values, _ = read_symbols(os.path.join(final, "R.txt"))
    for typ, name, value in pins:
        if app_values.get((typ, name)) != int(value, 16):
            raise SystemExit(f"pinned {typ}/{name} came out as {app_values.get((typ, name))}, not {value}")

    src = os.path.join(target, "app-src")
    shutil.copytree(os.path.join(final, "gen"), src, dirs_exist_ok=True)
    done = {APP_PACKAGE, *EXTRA_PACKAGES}
    for package, rtxt in lib_packages:
        if package not in done:
            done.add(package)
            library_r(package, rtxt, app_values, src)
    shutil.copy2(os.path.join(final, "resources.ap_"), os.path.join(target, "resources.ap_"))
    shutil.copy2(manifest, os.path.join(target, "AndroidManifest.xml"))
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n"
                f"android_merged_manifest={os.path.join(target, 'AndroidManifest.xml')}\n"
                f"android_merged_assets={assets}\n"
                f"android_custom_package={APP_PACKAGE}\n")


PAD = {
    "attr": '<attr name="{}" format="boolean"/>',
    "id": '<item type="id" name="{}"/>',
    "string": '<string name="{}"></string>',
    "color": '<color name="{}">#00000000</color>',
    "dimen": '<dimen name="{}">0dp</dimen>',
    "drawable": '<drawable name="{}">#00000000</drawable>',
    "style": '<style name="{}"/>',
    "plurals": '<plurals name="{}"><item quantity="other"></item></plurals>',
    "integer": '<integer name="{}">0</integer>',
    "bool": '<bool name="{}">false</bool>',
}


def write_public(pins, values, out):
    """public.xml that keeps the wanted ids: each other type gets a free type id (0x01 stays unused),
    and a type with fewer entries than a pinned index is padded."""
    by_type = collections.defaultdict(set)
    for typ, name in values:
        if typ != "styleable":
            by_type[typ].add(name)
    pinned_types = {typ: int(v, 16) >> 16 & 0xff for typ, _, v in pins}
    lines, pads = [], []
    for typ, name, value in pins:
        lines.append(f'<public type="{typ}" name="{name}" id="{value}"/>')
        by_type[typ].add(name)
    for typ in pinned_types:
        top = max(int(v, 16) & 0xffff for t, _, v in pins if t == typ)
        need = top + 1 - len(by_type[typ])
        for i in range(max(0, need)):
            if typ == "layout":
                # a layout cannot be a values entry: pad with empty layout files
                os.makedirs(os.path.join(out, "layout"), exist_ok=True)
                with open(os.path.join(out, "layout", f"zz_pad_layout_{i}.xml"), "w") as f:
                    f.write('<View xmlns:android="http://schemas.android.com/apk/res/android"'
                            ' android:layout_width="0dp" android:layout_height="0dp"/>\n')
                continue
            pads.append(PAD[typ].format(f"zz_pad_{typ}_{i}"))
    free = (t for t in range(2, 0x40) if t not in pinned_types.values())
    for typ in sorted(by_type):
        if typ not in pinned_types:
            name = sorted(by_type[typ])[0]
            lines.append(f'<public type="{typ}" name="{name}" id="0x7f{next(free):02x}0000"/>')
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    with open(os.path.join(out, "values", "public.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(lines + pads) + "\n</resources>\n")


if __name__ == "__main__":
    {"unpack": unpack, "app": app}[sys.argv[1]](*sys.argv[2:])
