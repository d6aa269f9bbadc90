#!/usr/bin/env python3
"""Makes the R classes that the code imports besides the manifest package's, and keeps the first commit's R.java.

Usage: merge-r.py R_SRC_DIR APP_PACKAGE SRC_DIR PACKAGE...
- each PACKAGE gets an R with every symbol of the app's link (as AGP's non-namespaced R classes have);
- each R.java under SRC_DIR (the first commit's) stands where a generated R would: its members are added
  to the generated R of its package (made as above when no library R exists), keeping their values.
"""
import os, re, sys

r_dir, app_pkg, src_dir, pkgs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]


def rpath(pkg):
    return os.path.join(r_dir, *pkg.split('.'), 'R.java')


app_r = open(rpath(app_pkg)).read()


def ensure(pkg):
    p = rpath(pkg)
    if not os.path.exists(p):
        os.makedirs(os.path.dirname(p), exist_ok=True)
        open(p, 'w').write(app_r.replace(f'package {app_pkg};', f'package {pkg};', 1))
    return p


def classes(text):
    """nested 'static final class X { body }' of the top-level R class -> (name, body, start, end)"""
    out = []
    for m in re.finditer(r'public\s+static\s+final\s+class\s+(\w+)\s*\{', text):
        depth, i = 1, m.end()
        while depth:
            depth += {'{': 1, '}': -1}.get(text[i], 0)
            i += 1
        out.append((m.group(1), text[m.end():i - 1], m.start(), i))
    return out


def members(body):
    """top-level statements of a class body (fields), with their names"""
    body = re.sub(r'/\*.*?\*/|//[^\n]*', '', body, flags=re.S)
    res, depth, cur = [], 0, ''
    for ch in body:
        cur += ch
        depth += {'{': 1, '}': -1}.get(ch, 0)
        if ch == ';' and depth == 0:
            m = re.search(r'(\w+)\s*=', cur)
            if m:
                res.append((m.group(1), cur.strip()))
            cur = ''
    return res


for pkg in pkgs:
    ensure(pkg)
for root, _, files in os.walk(src_dir):
    for f in files:
        if f != 'R.java':
            continue
        src = open(os.path.join(root, f)).read()
        pkg = re.search(r'package\s+([\w.]+)\s*;', src).group(1)
        p = ensure(pkg)
        gen = open(p).read()
        for name, body, _, _ in classes(src):
            extra = members(body)
            have = {c[0]: c for c in classes(gen)}
            if name in have:
                existing = {n for n, _ in members(have[name][1])}
                add = [s for n, s in extra if n not in existing]
                if add:
                    end = have[name][3] - 1
                    gen = gen[:end] + ''.join(f'    {s}\n' for s in add) + gen[end:]
            else:
                end = gen.rstrip().rfind('}')
                gen = gen[:end] + f'  public static final class {name} {{\n' + \
                    ''.join(f'    {s}\n' for _, s in extra) + '  }\n' + gen[end:]
        open(p, 'w').write(gen)
