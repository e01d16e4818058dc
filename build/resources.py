#!/usr/bin/env python3
"""Resource step of the Maven build (run from the project root by exec-maven-plugin).

1. Unpacks each AAR that Maven copied to target/aar: its classes.jar into target/classes (so
   that javac and the tests see the library classes) and its res/ for aapt.
2. Reads the fixed ids of com/talletia/linkpro/R$id.java, R$string.java and
   com/talletia/ztelink/R$*.java and writes target/generated-res/values/public.xml, which pins
   each of those names to its number (and declares the ids).
3. Runs Debian's aapt: R.java for the app, ztelink and every library package, and the resource
   apk that Robolectric loads, named in com/android/tools/test_config.properties.
"""
import os
import re
import shutil
import subprocess
import zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, 'target')
JAVA = os.path.join(ROOT, 'src', 'main', 'java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TYPES = {'R$id': 'id', 'R$string': 'string', 'R$bool': 'bool', 'R$drawable': 'drawable',
         'R$raw': 'raw'}


def unpack_aars():
    aar_dir = os.path.join(TARGET, 'aar')
    classes = os.path.join(TARGET, 'classes')
    res_dirs, packages = [], []
    os.makedirs(classes, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not name.endswith('.aar'):
            continue
        out = os.path.join(TARGET, 'aar-res', name[:-4])
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            manifest = aar.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            if 'classes.jar' in aar.namelist():
                jar_path = os.path.join(TARGET, 'aar-res', name[:-4] + '.jar')
                os.makedirs(os.path.dirname(jar_path), exist_ok=True)
                with open(jar_path, 'wb') as f:
                    f.write(aar.read('classes.jar'))
                with zipfile.ZipFile(jar_path) as jar:
                    for entry in jar.namelist():
                        if entry.endswith('.class') and not entry.startswith('META-INF'):
                            jar.extract(entry, classes)
            res = [n for n in aar.namelist() if n.startswith('res/') and not n.endswith('/')]
            if res:
                shutil.rmtree(out, ignore_errors=True)
                for n in res:
                    aar.extract(n, out)
                    if n.startswith('res/values'):
                        # aapt 1 knows ids only as <item type="id">.
                        path = os.path.join(out, n)
                        text = open(path, encoding='utf-8').read()
                        with open(path, 'w', encoding='utf-8') as f:
                            f.write(re.sub(r'<id name=', '<item type="id" name=', text))
                res_dirs.append(os.path.join(out, 'res'))
    return res_dirs, packages


def fixed_ids():
    """(type, name, number) of every field of the R$ files, the source of the fixed ids."""
    out = []
    for package in ('linkpro', 'ztelink'):
        folder = os.path.join(JAVA, 'com', 'talletia', package)
        for f in sorted(os.listdir(folder)):
            cls = f[:-5]
            if cls not in TYPES:
                continue
            text = open(os.path.join(folder, f), encoding='utf-8').read()
            for name, value in re.findall(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', text):
                out.append((TYPES[cls], name, int(value, 0)))
    return out


def write_public(path):
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by build/resources.py from the R$ files. -->', '<resources>']
    seen = set()
    for typ, name, number in fixed_ids():
        if (typ, name) in seen:
            continue
        seen.add((typ, name))
        if typ == 'id':
            lines.append(f'    <item type="id" name="{name}"/>')
        lines.append(f'    <public type="{typ}" name="{name}" id="0x{number:08x}"/>')
    lines.append('</resources>')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    res_dirs, packages = unpack_aars()
    generated = os.path.join(TARGET, 'generated-res')
    write_public(os.path.join(generated, 'values', 'public.xml'))
    r_out = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    apk = os.path.join(TARGET, 'resources.ap_')
    extra = ['com.talletia.ztelink', 'com.talletia.iot'] + [p for p in packages if p != 'com.talletia.linkpro']
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', r_out, '-F', apk,
           '--extra-packages', ':'.join(extra),
           '-S', os.path.join(ROOT, 'src', 'main', 'res'), '-S', generated]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, 'classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_custom_package=com.talletia.linkpro\n')
        if os.path.isdir(assets):
            f.write('android_merged_assets=%s\n' % assets)


if __name__ == '__main__':
    main()
