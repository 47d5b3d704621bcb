#!/usr/bin/env python3
"""Holds apart the DI lines of screens that do not compile yet, and brings them back when they do.

Run from a worktree root:
    python3 tools/di_split.py                 # split by the current excluded-sources.txt
    python3 tools/di_split.py --hold KEY ...  # also hold these units out (remembered in pending/hold.txt)
    python3 tools/di_split.py --unhold KEY ...# forget holds
    python3 tools/di_split.py --all-in        # put every unit back (full form, for editing)
    python3 tools/di_split.py --list          # print the units held out and why
    python3 tools/di_split.py --fix [rounds]  # split, compile, hold each DI unit that fails (and put other
                                                      # failing files on excluded-sources.txt), until it compiles

A unit is a block of whole lines of a DI file (an import, a view-model branch `N -> {...}`, a map `.put`,
a helper function, an inject method) or one name of FullComponentBase's implements list. A unit is held
out when it names a project class that is on excluded-sources.txt or declared nowhere, a class missing from
the libraries, an AppComponent member that does not exist, a helper that is held out, or matches a hold key
(a unit key such as case:31:InvoicesViewModel, one part of it (31, InvoicesViewModel), or a class it names).
Held units live in src/main/java/app/di/pending/<DiFileName>.txt with their line position in the full file,
so the script is idempotent and moves units both ways, back to the place they were written.
"""
import os, re, sys

SRC = 'src/main/java/'
DI = 'app/di/'
PEND = SRC + DI + 'pending/'
FILES = ['app/di/ViewModelFactoryImpl.kt', 'app/di/FullComponentBase.java', 'app/di/FragmentComponentImpl.java',
         'app/di/ActivityComponentImpl.java', 'app/di/ActivityComponentBase.java', 'app/di/AppComponent.kt',
         'app/di/ServiceComponentImpl.java', 'app/di/RnMigrationServiceInjector.java', 'com/mivotor/invoices/BaseApp.kt']
LIBDIRS = ['libs/target/classes', 'stubs-target/classes']
LIBPKG = ('android.', 'java.', 'javax.', 'kotlin.', 'dalvik.', 'org.json.', 'org.xmlpull.', 'org.w3c.')
UNIT_RE = re.compile(r'^//@ (\S+) at=(\d+) len=(\d+)$')
BLOCK_RE = re.compile(r'^//@ implements-block at=(\d+) len=(\d+)$')


PLACES = {}


def header(name):
    return ['// DI lines of screens that do not compile yet; each unit moves back into %s when its screen compiles.' % name,
            '// Moved by tools/di_split.py; each unit: a "//@ key at=<line in the full file> len=<lines>" line, then its lines.']


# ---------- what compiles ----------
def declarations():
    excluded = set(l.strip() for l in open('excluded-sources.txt') if l.strip())
    decl = {}
    top = re.compile(r'^(?:(?:public|internal|private|const|inline|suspend|operator|infix|tailrec)\s+)*(?:val|var|fun)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)', re.M)
    pat = re.compile(r'^(?:(?:public|internal|private|protected|abstract|open|final|data|sealed|enum|annotation|inline|value|fun|static|strictfp)\s+)*(?:class|interface|object|typealias|@interface|enum)\s+(\w+)', re.M)
    walk = [(r, f) for r, _, f in os.walk(SRC)] + [(r, f) for r, _, f in os.walk('stubs') if '/server' not in r]
    for root, files in walk:
        for n in files:
            if not n.endswith(('.kt', '.java')):
                continue
            p = os.path.join(root, n)
            rel = p[len(SRC):] if p.startswith(SRC) else None
            t = open(p, encoding='utf-8', errors='replace').read()
            m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
            pkg = m.group(1) + '.' if m else ''
            ok = rel not in excluded
            for c in pat.findall(t):
                decl[pkg + c] = decl.get(pkg + c, False) or ok
            if n.endswith('.kt'):
                for c in top.findall(t):
                    decl[pkg + c] = decl.get(pkg + c, False) or ok
    return decl


def stub_dirs():
    out = list(LIBDIRS)
    for d in os.listdir('.'):
        if os.path.isdir(os.path.join(d, 'target/classes')) and d not in ('app',):
            out.append(os.path.join(d, 'target/classes'))
    return out


def jar_classes():
    import subprocess, zipfile
    cp = '/tmp/di_split_cp.txt'
    if not os.path.exists(cp) or os.path.getmtime(cp) < os.path.getmtime('libs/pom.xml'):
        subprocess.run(['mvn', '-B', '-o', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp, '-pl', 'libs'],
                       capture_output=True)
    out = set()
    for j in open(cp).read().strip().split(':') if os.path.exists(cp) else []:
        if j.endswith('.jar') and os.path.exists(j):
            try:
                for n in zipfile.ZipFile(j).namelist():
                    if n.endswith('.class'):
                        out.add(n[:-6].replace('/', '.').replace('$', '.'))
            except zipfile.BadZipFile:
                pass
    return out


class Avail:
    def __init__(self):
        self.decl = declarations()
        self.dirs = stub_dirs()
        self.jars = jar_classes()
        self.pkgs = set(c.rsplit('.', 1)[0] for c in self.jars)
        self.cache = {}

    def ok(self, fq):
        if fq in self.cache:
            return self.cache[fq]
        if fq in self.decl:
            r = self.decl[fq]
        elif fq.startswith(LIBPKG) or fq in self.jars or fq.endswith(('.R', '.BuildConfig')):
            r = True
        elif not fq.split('.')[-1][:1].isupper() and fq.rsplit('.', 1)[0] in self.pkgs:
            r = True   # a top-level function or value of a library package
        else:
            p = fq.replace('.', '/') + '.class'
            r = any(os.path.exists(os.path.join(d, p)) for d in self.dirs)
            if not r:   # a nested class named through its outer class
                parts = fq.split('.')
                while len(parts) > 2 and not r:
                    parts = parts[:-1]
                    if parts[-1][:1].isupper():
                        r = self.decl.get('.'.join(parts), False) or any(os.path.exists(os.path.join(d, '/'.join(parts) + '.class')) for d in self.dirs)
        self.cache[fq] = r
        return r


# ---------- units ----------
def imports_of(lines):
    imp = {}
    for l in lines:
        m = re.match(r'^import ([\w.]+?)(?: as (\w+))?;?\s*$', l)
        if m:
            imp[m.group(2) or m.group(1).split('.')[-1]] = m.group(1)
    return imp


def named(text, imp):
    """Classes a piece of code names: qualified names and imported simple names."""
    text = re.sub(r'"[^"\n]*"', '""', text)
    text = re.sub(r'//[^\n]*|/\*.*?\*/|^\s*\*[^\n]*', '', text, flags=re.S | re.M)
    out = set()
    for m in re.finditer(r'(?<![\w.])((?:[a-z_]\w*\.)+[A-Z]\w*)', text):
        out.add(m.group(1))
    for m in re.finditer(r'(?<![\w.])([A-Z]\w*)', text):
        if m.group(1) in imp:
            out.add(imp[m.group(1)])
    return out


def block_end(lines, i, indent):
    """Index after the line that closes the block opened at line i (same indentation, '}')."""
    j = i + 1
    while j < len(lines) and lines[j].rstrip() != indent + '}':
        j += 1
    return j + 1


def with_leading(lines, i):
    """Start of a unit: include the doc comment / annotations just above, and one blank line above that."""
    k = i
    while k > 0 and re.match(r'^\s*(/\*\*|\*|\*/|//|@\w)', lines[k - 1]):
        k -= 1
    if k > 0 and lines[k - 1].strip() == '':
        k -= 1
    return k


def find_units(name, lines):
    """List of (key, start, end, kind)."""
    units = []
    taken = set()

    def add(key, s, e, kind):
        if any(x in taken for x in range(s, e)):
            return
        taken.update(range(s, e))
        units.append((key, s, e, kind))

    for i, l in enumerate(lines):
        m = re.match(r'^import ([\w.]+)', l)
        if m:
            add('import:' + m.group(1) + ('' if ' as ' not in l else ':' + l.split(' as ')[1].strip().rstrip(';')), i, i + 1, 'import')
    if name.endswith('ViewModelFactoryImpl.kt'):
        for i, l in enumerate(lines):
            m = re.match(r'^        (\d+) -> \{\s*$', l)
            if m:
                e = block_end(lines, i, '        ')
                body = '\n'.join(lines[i:e])
                vm = re.search(r'return (?:[\w]+\.)*(\w+)\(', body)
                add('case:%s:%s' % (m.group(1), vm.group(1) if vm else ''), i, e, 'case')
            m = re.match(r'^(    |  )fun (\w+)\(', l)
            if m:
                s = with_leading(lines, i)
                e = block_end(lines, i, m.group(1))
                add('fun:' + m.group(2), s, e, 'fun')
            m = re.match(r'^\s+\.put\("[\w.]+",\s*(\w+)?', l)
            if m:
                e = i + 1
                prov = m.group(1)
                if not prov:
                    prov = re.match(r'^\s*(\w+)', lines[i + 1]).group(1)
                    e = i + 2
                add('put:' + prov, i, e, 'put')
    if re.search(r'(FragmentComponentImpl|ActivityComponentImpl|ServiceComponentImpl|RnMigrationServiceInjector)\.java$', name):
        for i, l in enumerate(lines):
            m = re.match(r'^\tpublic final void (inject\w*)\( ([\w.]+) (\w+) \)', l)
            if m and i > 0 and lines[i - 1].strip() == '@Override':
                s = with_leading(lines, i)
                e = block_end(lines, i, '\t')
                add('inject:%s:%s' % (m.group(1), m.group(2)), s, e, 'inject')
    if name.endswith('BaseApp.kt'):
        for i, l in enumerate(lines):
            if re.search(r'RnMigrationService', l) and not l.startswith('import'):
                add('line:RnMigrationService', i, i + 1, 'line')
    return units


def implements_block(lines):
    for i, l in enumerate(lines):
        if l.startswith('implements ') or re.match(r'public (abstract |final )?class \w+ implements ', l):
            j = i
            while lines[j].strip() != '{':
                j += 1
            return i, j
    return None


# ---------- pending file I/O ----------
def read_pending(name):
    p = PEND + os.path.basename(name) + '.txt'
    units, block = [], None
    if not os.path.exists(p):
        return units, block
    lines = open(p).read().split('\n')
    i = 0
    while i < len(lines):
        b = BLOCK_RE.match(lines[i])
        m = None if b else UNIT_RE.match(lines[i])
        if m:
            n = int(m.group(3))
            units.append((m.group(1), int(m.group(2)), lines[i + 1:i + 1 + n]))
            i += 1 + n
        elif b:
            n = int(b.group(2))
            block = (int(b.group(1)), lines[i + 1:i + 1 + n])
            i += 1 + n
        else:
            i += 1
    return units, block


def digest(text):
    import hashlib
    return hashlib.sha1(text.encode()).hexdigest()[:12]


def full_form(name):
    text = open(SRC + name).read()
    cur = text.split('\n')
    units, block = read_pending(name)
    p = PEND + os.path.basename(name) + '.txt'
    if units and os.path.exists(p) and '--force' not in sys.argv:
        m = re.search(r'^// the DI file as written with these units out: sha1 (\w+)$', open(p).read(), re.M)
        if m and m.group(1) != digest(text):
            sys.exit('%s changed since its units were held out (positions would not fit): run `git diff` on it, put the '
                     'change into the full form by hand (or rerun with --force if it only changed lines in place)' % name)
    if block:
        rng = implements_block(cur)
        cur[rng[0]:rng[1]] = block[1]
    out = []
    units.sort(key=lambda u: u[1])
    ci = 0
    ui = 0
    while ci < len(cur) or ui < len(units):
        if ui < len(units) and units[ui][1] <= len(out):
            out.extend(units[ui][2])
            ui += 1
        else:
            out.append(cur[ci])
            ci += 1
    return out


# ---------- the split ----------
def members_of_appcomponent():
    t = open(SRC + 'app/di/AppComponent.kt').read()
    return set(re.findall(r'\b(?:val|var|fun)\s+(?:<[^>]*>\s*)?(\w+)', t))


def injector_methods(avail, holds):
    """(method, parameter class simple name) -> (interface fq, usable) for the interfaces the DI bases implement."""
    out = {}
    for base in ('app/di/FullComponentBase.java', 'app/di/ActivityComponentBase.java', 'app/di/RnMigrationServiceInjector.java'):
        if not os.path.exists(SRC + base):
            continue
        lines = full_form(base)
        imp = imports_of(lines)
        rng = implements_block(lines)
        blk = '\n'.join(lines[rng[0]:rng[1]]).split(' implements ')[-1]
        for nm in re.findall(r'(?<![\w.])([A-Z]\w*)(?=,)', blk):
            fq = imp.get(nm)
            if not fq:
                continue
            path = None
            for e in ('.kt', '.java'):
                if os.path.exists(SRC + fq.replace('.', '/') + e):
                    path = SRC + fq.replace('.', '/') + e
            if not path:
                continue
            t = open(path).read()
            ti = imports_of(t.split('\n'))
            pkg = fq.rsplit('.', 1)[0]
            for m in re.finditer(r'(?:fun|void)\s+(\w+)\s*\(\s*(?:\w+\s*:\s*([\w.]+)|([\w.]+)\s+\w+)', t):
                pt = m.group(2) or m.group(3)
                pt = pt if '.' in pt else ti.get(pt, pkg + '.' + pt)
                out[(m.group(1), pt)] = (fq, avail.ok(fq) and nm not in holds)
    return out


def split(name, lines, avail, holds, allin, appmembers, report, injm=None):
    imp = imports_of(lines)
    units = find_units(name, lines)
    text = {u[0]: '\n'.join(lines[u[1]:u[2]]) for u in units}
    defs = {}
    for key, s, e, kind in units:
        if kind == 'fun':
            defs[key[4:]] = key
    held = {}
    if not allin:
        for key, s, e, kind in units:
            t = text[key]
            parts = set(key.split(':')[1:]) | {key}
            why = [c for c in (named(t, imp) if kind != 'import' else {key.split(':')[1]}) if not avail.ok(c)]
            if kind != 'import':
                for m in re.finditer(r'\b(?:singleton\w*|viewModelSingleton|singletonComponent|AppComponent)\.(\w+)', t):
                    if m.group(1) not in appmembers:
                        why.append('AppComponent.' + m.group(1))
            hit = [h for h in holds if h in parts or any(c.split('.')[-1] == h for c in named(t, imp))]
            if kind == 'inject' and injm is not None:
                meth, ptype = key.split(':')[1], key.split(':')[2]
                ptype = ptype if '.' in ptype else imp.get(ptype, 'app.di.' + ptype)
                decl = injm.get((meth, ptype))
                if decl is None:
                    why.append('no injector interface declares %s(%s)' % (meth, ptype))
                elif not decl[1]:
                    why.append('its injector ' + decl[0])
            if why or hit:
                held[key] = ', '.join(sorted(set(why)) + ['hold ' + h for h in hit])
        # helpers, map entries follow what they need
        prov_id = dict(re.findall(r'val (\w+) = SwitchingProvider<Any>\(singletonCImpl, this, (\d+)\)', '\n'.join(lines)))
        case_of = {key.split(':')[1]: key for key, s, e, kind in units if kind == 'case'}
        changed = True
        while changed:
            changed = False
            for key, s, e, kind in units:
                if key in held:
                    continue
                t = text[key]
                for fn, fk in defs.items():
                    if fk in held and fk != key and re.search(r'\b' + fn + r'\(', t):
                        held[key] = 'helper ' + fn
                        changed = True
                        break
                if kind == 'put' and key not in held:
                    ck = case_of.get(prov_id.get(key[4:], ''))
                    if ck in held:
                        held[key] = 'branch ' + ck
                        changed = True
        # helpers that no unit in the build calls stay apart
        changed = True
        while changed:
            changed = False
            live = '\n'.join(text[k] for k, s, e, kind in units if k not in held)
            for fn, fk in defs.items():
                if fk in held:
                    continue
                others = '\n'.join(text[k] for k, s, e, kind in units if k not in held and k != fk)
                if not re.search(r'\b' + fn + r'\(', others):
                    held[fk] = 'called by no unit in the build'
                    changed = True
        # imports no longer used by the lines in the build
        rest = '\n'.join(l for i, l in enumerate(lines)
                         if not any(s <= i < e and (k in held or kind == 'import') for k, s, e, kind in units))
        for key, s, e, kind in units:
            if kind == 'import' and key not in held:
                simple = key.split(':')[2] if key.count(':') == 2 else key.split(':')[1].split('.')[-1]
                if not re.search(r'\b' + simple + r'\b', rest):
                    held[key] = 'used only by held units'
    # implements list
    block = None
    rng = implements_block(lines) if name.endswith(('FullComponentBase.java', 'ActivityComponentBase.java', 'RnMigrationServiceInjector.java')) else None
    held_names = []
    if rng and not allin:
        blk = '\n'.join(lines[rng[0]:rng[1]])
        for nm in re.findall(r'(?<![\w.])([A-Z]\w*)(?=,)', blk.split(' implements ')[-1]):
            fq = imp.get(nm)
            if fq and (not avail.ok(fq) or nm in holds):
                held_names.append(nm)
                held['implements:' + nm] = fq if not avail.ok(fq) else 'hold'
    for k, v in sorted(held.items()):
        report.append('%s %s  <- %s' % (os.path.basename(name), k, v))
    # write
    keep, pend = [], []
    out_units = sorted([u for u in units if u[0] in held], key=lambda u: u[1])
    idx = 0
    for i, l in enumerate(lines):
        pass
    heldlines = set()
    for key, s, e, kind in out_units:
        pend += ['//@ %s at=%d len=%d' % (key, s, e - s)] + lines[s:e]
        heldlines.update(range(s, e))
    cur = [l for i, l in enumerate(lines) if i not in heldlines]
    pos, n = {}, 0
    for i in range(len(lines)):
        if i not in heldlines:
            pos[i] = n
            n += 1
    PLACES[name] = [(pos[s], pos[e - 1] + 1, key) for key, s, e, kind in units if key not in held]
    if held_names:
        full_blk = lines[rng[0]:rng[1]]
        pend += ['//@ implements-block at=%d len=%d' % (rng[0], len(full_blk))] + full_blk
        # the block sits before any held unit? positions in cur: recompute
        crng = implements_block(cur)
        new = []
        for l in cur[crng[0]:crng[1]]:
            for nm in held_names:
                l = re.sub(r'(?<![\w.])' + nm + r',[ ]?', '', l)
            new.append(l)
        cur[crng[0]:crng[1]] = new
    open(SRC + name, 'w').write('\n'.join(cur))
    p = PEND + os.path.basename(name) + '.txt'
    if pend:
        os.makedirs(PEND, exist_ok=True)
        sig = ['// the DI file as written with these units out: sha1 ' + digest('\n'.join(cur))]
        open(p, 'w').write('\n'.join(header(os.path.basename(name)) + sig + pend) + '\n')
    elif os.path.exists(p):
        os.remove(p)


ERR = re.compile(r'^\[ERROR\] (?:file://)?\S*/app/target/app-src/([^:\s]+?\.(?:kt|java)):\[?(\d+)[:,](\d+)\]? ?(.*)$', re.M)


def fix(rounds):
    """Compile; hold out each DI unit that fails and put each other failing file on excluded-sources.txt; repeat."""
    import subprocess
    for r in range(rounds):
        run_split([])
        out = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True).stdout
        errs = ERR.findall(out)
        if not errs:
            print('compiles' if 'BUILD SUCCESS' in out else out[-3000:])
            return
        holds, others, lost = set(), set(), []
        for f, line, col, msg in errs:
            if f in FILES:
                line = int(line) - 1
                keys = [k for a, b, k in PLACES.get(f, []) if a <= line < b and not k.startswith('import:')]
                m = re.search(r'does not override abstract method .* in ([\w.]+)$', msg)
                if keys:
                    holds.add(keys[0])
                elif m:
                    holds.add(m.group(1).split('.')[-1])
                else:
                    lost.append('%s:%d %s' % (f, line + 1, msg))
            elif not f.endswith('/R.java'):
                others.add(f)
        print('round %d: hold %s; exclude %s' % (r + 1, sorted(holds), sorted(others)), flush=True)
        if lost:
            print('errors outside any unit (fix by hand):\n  ' + '\n  '.join(lost))
        if not holds and not others:
            return
        if holds:
            run_split(['--hold'] + sorted(holds))
        if others:
            ex = set(l.strip() for l in open('excluded-sources.txt') if l.strip()) | others
            open('excluded-sources.txt', 'w').write('\n'.join(sorted(ex)) + '\n')


def main():
    args = sys.argv[1:]
    if '--fix' in args:
        i = args.index('--fix')
        fix(int(args[i + 1]) if i + 1 < len(args) and args[i + 1].isdigit() else 20)
        return
    run_split(args)


def run_split(args):
    holdf = PEND + 'hold.txt'
    holds = set(l.strip() for l in open(holdf)) if os.path.exists(holdf) else set()
    holds.discard('')
    allin = '--all-in' in args
    mode = None
    for a in args:
        if a in ('--hold', '--unhold'):
            mode = a
        elif a.startswith('--'):
            mode = None
        elif mode == '--hold':
            holds.add(a)
        elif mode == '--unhold':
            holds.discard(a)
    os.makedirs(PEND, exist_ok=True)
    if holds:
        open(holdf, 'w').write('\n'.join(sorted(holds)) + '\n')
    elif os.path.exists(holdf):
        os.remove(holdf)
    avail = Avail()
    appmembers = members_of_appcomponent()
    report = []
    injm = injector_methods(avail, holds)
    for name in FILES:
        if not os.path.exists(SRC + name):
            continue
        lines = full_form(name)
        split(name, lines, avail, holds, allin, appmembers, report, injm)
    if '--list' in args:
        print('\n'.join(report))
    print('%d units held out' % len(report))


if __name__ == '__main__':
    main()
