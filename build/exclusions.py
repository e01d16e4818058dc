#!/usr/bin/env python3
"""Rewrites the "not yet built" exclusion block of pom.xml from a list of source files (one path
a line, under src/main/java), folding a folder whose every file is listed into one pattern.
Usage: exclusions.py LIST"""
import glob
import os
import re
import sys

ROOT = 'src/main/java/'


def main():
    listed = {l.strip()[len(ROOT):] for l in open(sys.argv[1]) if l.strip()}
    every = {f[len(ROOT):] for f in glob.glob(ROOT + '**/*.java', recursive=True)}
    folders = sorted({os.path.dirname(f) for f in every})
    patterns, covered = [], set()
    for d in folders:
        if any(d.startswith(c + '/') for c in covered):
            continue
        inside = {f for f in every if f.startswith(d + '/')}
        if inside and inside <= listed:
            patterns.append(d + '/**')
            covered.add(d)
    for f in sorted(listed):
        if not any(f.startswith(c + '/') for c in covered):
            patterns.append(f)
    lines = ''.join('            <exclude>%s</exclude>\n' % p for p in patterns)
    pom = open('pom.xml').read()
    pom = re.sub(r'(<!-- BEGIN not yet built -->\n).*?(\s*<!-- END not yet built -->)',
                 lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)


if __name__ == '__main__':
    main()
