#!/usr/bin/env python3
"""Flatten an Android (Gradle-published) dependency graph into a Maven-safe, locked list.

Why: androidx/Google POMs are written for Gradle. Read by Maven they (1) often omit
<type>aar</type> (Maven then fetches a .jar that does not exist), (2) resolve "nearest wins"
instead of Gradle's "highest wins", (3) may name versions that this registry mirror lacks.
This tool resolves like Gradle (highest version wins, POM dependencyManagement = constraints,
KMP root artifacts redirected to their -android/-jvm variant), bumps versions missing from the
mirror to the next available one, and writes every artifact of the closure into pom.xml between
the LOCK markers, each with its real type and an exclusion of *:* so Maven does not re-walk POMs.

Usage: tools/lockdeps.py android-deps.txt pom.xml
android-deps.txt: lines "main|test group:artifact:version" ('#' comments);
"pin group:artifact:version" forces a version wherever the artifact appears;
"bom group:artifact:version" uses a BOM's versions as upgrade-only constraints (like Gradle's platform()).
Needs: python3, mvn (downloads POMs / maven-metadata through the normal registry).
"""
import os, re, shutil, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'
BEGIN, END = '<!-- BEGIN LOCKED DEPS (tools/lockdeps.py) -->', '<!-- END LOCKED DEPS -->'
DROP = set()  # groups from 'drop group:*:*' lines: test libraries that some POMs list as compile deps
PINS = {}  # (g,a) -> version, from 'pin g:a:v' lines
BOMS = []  # (g,a,v) from 'bom g:a:v' lines: their dependencyManagement acts as Gradle platform constraints
SKIP = {('org.jetbrains.kotlin', 'kotlin-stdlib-common'), ('org.jetbrains.kotlin', 'kotlin-test-common'),
        ('org.jetbrains.kotlin', 'kotlin-test-annotations-common')}


# ---------------------------------------------------------------- versions
def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            q = p.lower()
            rank = {'alpha': -4, 'a': -4, 'beta': -3, 'b': -3, 'rc': -2, 'cr': -2, 'm': -5, 'snapshot': -1}
            m = re.match(r'([a-z]+)(\d*)', q)
            if m and m.group(1) in rank:
                out.append((rank[m.group(1)], int(m.group(2) or 0), ''))
            else:
                out.append((1, 0, q))
    while out and out[-1] == (2, 0, ''):
        out.pop()
    return out


def vmax(a, b):
    if a is None: return b
    if b is None: return a
    return a if vkey(a) >= vkey(b) else b


def is_release(v):
    return not re.search(r'(?i)alpha|beta|rc|dev|snapshot|-m\d', v)


# ---------------------------------------------------------------- registry access through mvn
def path(g, a, v=None, f=None):
    p = os.path.join(REPO, *g.split('.'), a)
    if v: p = os.path.join(p, v)
    if f: p = os.path.join(p, f)
    return p


def probe(deps_xml):
    d = tempfile.mkdtemp(prefix='lockprobe')
    open(os.path.join(d, 'pom.xml'), 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
        '<groupId>p</groupId><artifactId>probe</artifactId><version>1</version>'
        f'<dependencies>{deps_xml}</dependencies></project>')
    subprocess.run(['mvn', '-q', '-B', 'dependency:tree'], cwd=d,
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    shutil.rmtree(d, ignore_errors=True)


EXCL = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'


def fetch_poms(gavs):
    gavs = [x for x in gavs if not os.path.exists(path(x[0], x[1], x[2], f'{x[1]}-{x[2]}.pom'))]
    if gavs:
        probe(''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                      f'<type>pom</type>{EXCL}</dependency>' for g, a, v in gavs))


_meta = {}


def available(g, a):
    if (g, a) not in _meta:
        p = path(g, a, f='maven-metadata-central.xml')
        if not os.path.exists(p):
            probe(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>[0,)</version>'
                  f'<type>pom</type>{EXCL}</dependency>')
        _meta[(g, a)] = re.findall(r'<version>([^<]+)</version>', open(p).read()) if os.path.exists(p) else []
    return _meta[(g, a)]


def prefetch_meta(gas):
    gas = [x for x in gas if x not in _meta and not os.path.exists(path(x[0], x[1], f='maven-metadata-central.xml'))]
    if gas:
        probe(''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>[0,)</version>'
                      f'<type>pom</type>{EXCL}</dependency>' for g, a in gas))


bumped = {}


def effective(g, a, v):
    """The version actually used: v if the mirror has it, else the lowest newer release."""
    vs = available(g, a)
    if not vs or v in vs:
        return v
    newer = sorted((x for x in vs if vkey(x) >= vkey(v) and (is_release(x) or not is_release(v))), key=vkey)
    if newer:
        bumped[(g, a, v)] = newer[0]
        return newer[0]
    return v


# ---------------------------------------------------------------- POM model (enough for Gradle-made POMs)
_poms = {}


def txt(e, tag, d=None):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else d


def load_pom(g, a, v):
    key = (g, a, v)
    if key in _poms:
        return _poms[key]
    p = path(g, a, v, f'{a}-{v}.pom')
    if not os.path.exists(p):
        fetch_poms([key])
    if not os.path.exists(p):
        _poms[key] = None
        return None
    root = ET.parse(p).getroot()
    props, mgmt, parent = {}, {}, None
    pe = root.find(NS + 'parent')
    if pe is not None:
        parent = load_pom(txt(pe, 'groupId'), txt(pe, 'artifactId'), txt(pe, 'version'))
        if parent:
            props.update(parent['props']); mgmt.update(parent['mgmt'])
    pr = root.find(NS + 'properties')
    if pr is not None:
        for c in pr:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()
    props.update({'project.version': v, 'version': v, 'project.groupId': g, 'pom.version': v})
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        dg, da, dv = sub(txt(d, 'groupId')), sub(txt(d, 'artifactId')), sub(txt(d, 'version'))
        if txt(d, 'scope') == 'import' and dv:
            bom = load_pom(dg, da, dv)
            if bom:
                for k, val in bom['mgmt'].items():
                    mgmt.setdefault(k, val)
        elif dv:
            mgmt[(dg, da)] = dv
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        dg, da = sub(txt(d, 'groupId')), sub(txt(d, 'artifactId'))
        dv = sub(txt(d, 'version')) or mgmt.get((dg, da))
        scope = txt(d, 'scope', 'compile')
        if scope not in ('compile', 'runtime') or txt(d, 'optional') == 'true' or (dg, da) in SKIP or not dv:
            continue
        ex = frozenset((txt(x, 'groupId'), txt(x, 'artifactId')) for x in d.findall(f'{NS}exclusions/{NS}exclusion'))
        deps.append((dg, da, dv, ex))
    if parent:
        known = {(x[0], x[1]) for x in deps}
        deps += [x for x in parent['deps'] if (x[0], x[1]) not in known]
    # Gradle publishes constraints as <dependencyManagement>; only this POM's own entries count as constraints.
    own = {}
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        if txt(d, 'scope') != 'import' and txt(d, 'version'):
            own[(sub(txt(d, 'groupId')), sub(txt(d, 'artifactId')))] = sub(txt(d, 'version'))
    m = {'packaging': txt(root, 'packaging', 'jar'), 'deps': deps, 'props': props, 'mgmt': mgmt, 'constraints': own}
    _poms[key] = m
    return m


def resolve_range(g, a, v):
    m = re.fullmatch(r'\[([^,\]]+)\]', v)
    if m:
        return m.group(1)
    m = re.fullmatch(r'([\[(])([^,]*),([^\])]*)([\])])', v)
    if not m:
        return v
    lo, hi = m.group(2).strip(), m.group(3).strip()
    ok = [x for x in available(g, a) if is_release(x)
          and (not lo or (vkey(x) >= vkey(lo) if m.group(1) == '[' else vkey(x) > vkey(lo)))
          and (not hi or (vkey(x) <= vkey(hi) if m.group(4) == ']' else vkey(x) < vkey(hi)))]
    return max(ok, key=vkey) if ok else (lo or hi)


def is_kmp_root(g, a, pom):
    return any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _, _ in pom['deps'])


# ---------------------------------------------------------------- Gradle-like resolution
def resolve(roots):
    selected = {}  # (g,a) -> highest requested version
    while True:
        before = dict(selected)
        reach = {}  # (g,a) -> set of root scopes reaching it
        constraints = {}
        seen = set()
        stack = [(g, a, v, frozenset(), sc) for sc, g, a, v in roots]
        # prefetch POMs/metadata of the frontier in batches (one mvn run per batch)
        while stack:
            layer, stack = stack, []
            prefetch_meta({(x[0], x[1]) for x in layer})
            fetch_poms(list({(x[0], x[1], effective(x[0], x[1], vmax(selected.get((x[0], x[1])), resolve_range(x[0], x[1], x[2]))))
                             for x in layer}))
            for g, a, v, ex, sc in layer:
                v = resolve_range(g, a, v)
                selected[(g, a)] = PINS.get((g, a)) or vmax(selected.get((g, a)), v)
                eff = effective(g, a, selected[(g, a)])
                k = (g, a, ex, sc)
                reach.setdefault((g, a), set()).add(sc)
                if k in seen:
                    continue
                seen.add(k)
                pom = load_pom(g, a, eff)
                if pom is None:
                    print(f'!! no POM for {g}:{a}:{eff}', file=sys.stderr)
                    continue
                for cg_ca, cv in pom['constraints'].items():
                    constraints[cg_ca] = vmax(constraints.get(cg_ca), resolve_range(*cg_ca, cv))
                for dg, da, dv, dex in pom['deps']:
                    if (dg, da) in ex or ('*', '*') in ex or (dg, '*') in ex:
                        continue
                    stack.append((dg, da, dv, ex | dex, sc))
        for bg, ba, bv in BOMS:
            bom = load_pom(bg, ba, bv)
            for ga, cv in (bom['mgmt'] if bom else {}).items():
                constraints[ga] = vmax(constraints.get(ga), cv)
        for (g, a), cv in constraints.items():
            # a constraint on a KMP root (e.g. lifecycle-runtime-compose) also aligns its -android/-jvm variant
            for ga in ((g, a), (g, a + '-android'), (g, a + '-jvm')):
                if ga in selected:
                    selected[ga] = vmax(selected[ga], cv)
        for ga, pv in PINS.items():
            selected[ga] = pv
        if selected == before:
            return selected, reach


def main():
    spec, pom_file = sys.argv[1], sys.argv[2]
    roots = []
    for line in open(spec):
        line = line.split('#')[0].strip()
        if line:
            sc, gav = line.split()
            g, a, v = gav.split(':')
            if sc == 'drop':
                DROP.add(g)
            elif sc == 'pin':
                PINS[(g, a)] = v
            elif sc == 'bom':
                BOMS.append((g, a, v))
            else:
                roots.append((sc, g, a, v))
    selected, reach = resolve(roots)
    lines = []
    bumped.clear()
    for (g, a), v in sorted(selected.items()):
        eff = effective(g, a, v)
        pom = load_pom(g, a, eff)
        if pom is None or pom['packaging'] == 'pom' or is_kmp_root(g, a, pom):
            continue
        typ = '<type>aar</type>' if pom['packaging'] == 'aar' else ''
        if (g, a) not in reach or g in DROP: continue
        scope = '' if 'main' in reach[(g, a)] else '<scope>test</scope>'
        note = f' <!-- asked {v} -->' if eff != v else ''
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{eff}</version>'
                     f'{typ}{scope}{EXCL}</dependency>{note}')
    text = open(pom_file).read()
    i, j = text.index(BEGIN) + len(BEGIN), text.index(END)
    open(pom_file, 'w').write(text[:i] + '\n' + '\n'.join(lines) + '\n    ' + text[j:])
    print(f'{len(lines)} locked dependencies written to {pom_file}')
    for (g, a, v), nv in sorted(bumped.items()):
        print(f'  bumped {g}:{a} {v} -> {nv} (not in registry)')


if __name__ == '__main__':
    main()
