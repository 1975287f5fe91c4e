#!/usr/bin/env python3
"""Android resource step of the Maven build (no Gradle here).

Unpacks the AAR dependencies, puts their classes on the class path (target/classes, or
target/test-classes for test-only AARs), rewrites the library res that Debian's aapt (Android 10)
cannot read, merges the manifests and runs aapt: R.java for the app and every library package,
and the resource apk Robolectric loads.

usage: android-res.py BASEDIR MERGER_CLASSPATH MIN_SDK TARGET_SDK FRAMEWORK_RES
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, merger_cp, min_sdk, target_sdk, framework = sys.argv[1:6]
T = os.path.join(base, 'target')
PACKAGE = 'com.bridadex.bridadex'
SCRIPT_TIME = os.path.getmtime(__file__)  # a change to this script unpacks and filters again


def unpack(aar_dir, dest_root, classes_dir):
    out = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(dest_root, name)
        stamp = os.path.join(dest, '.unpacked')
        if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= max(os.path.getmtime(aar), SCRIPT_TIME)):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes_dir, [n for n in z.namelist()
                                                   if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
            if os.path.isdir(os.path.join(dest, 'res')):
                filter_res(os.path.join(dest, 'res'))
            open(stamp, 'w').close()
        out.append(dest)
    return out


def filter_res(res):
    """The five rewrites that let aapt1 link current library res."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)(-|$)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', t)
        t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        t = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', t)
        t = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', t)
        if os.path.basename(os.path.dirname(f)).startswith('layout'):
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)


def newest(paths):
    times = [0]
    for p in paths:
        for root, _, files in os.walk(p):
            times += [os.path.getmtime(os.path.join(root, f)) for f in files]
    return max(times)


libs = unpack(os.path.join(T, 'aar', 'main'), os.path.join(T, 'aar', 'x'), os.path.join(T, 'classes'))
main_names = {os.path.basename(a) for a in glob.glob(os.path.join(T, 'aar', 'main', '*.aar'))}
test_dir = os.path.join(T, 'aar', 'test-only')
os.makedirs(test_dir, exist_ok=True)
for a in glob.glob(os.path.join(T, 'aar', 'all', '*.aar')):
    if os.path.basename(a) not in main_names:
        shutil.copy2(a, test_dir)
os.makedirs(os.path.join(T, 'test-classes'), exist_ok=True)
unpack(test_dir, os.path.join(T, 'aar', 'x-test'), os.path.join(T, 'test-classes'))

manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(base, 'src', 'main', 'res')
assets = os.path.join(base, 'src', 'main', 'assets')
apk = os.path.join(T, 'resources.ap_')
gen = os.path.join(T, 'generated-sources', 'r')
inputs = [app_res, assets, manifest, os.path.join(T, 'aar', 'main')]
if os.path.exists(apk) and os.path.isdir(gen) and os.path.getmtime(apk) >= max(newest(inputs), SCRIPT_TIME) \
        and os.path.getmtime(apk) >= os.path.getmtime(manifest):
    sys.exit(0)

lib_manifests = [os.path.join(l, 'AndroidManifest.xml') for l in libs if os.path.exists(os.path.join(l, 'AndroidManifest.xml'))]
merged_dir = os.path.join(T, 'merged')
os.makedirs(merged_dir, exist_ok=True)
merged = os.path.join(merged_dir, 'AndroidManifest.xml')
subprocess.run(['java', '-cp', merger_cp, 'com.android.manifmerger.Merger', '--main', manifest,
                '--libs', os.pathsep.join(lib_manifests),
                '--property', 'PACKAGE=' + PACKAGE, '--property', 'MIN_SDK_VERSION=' + min_sdk,
                '--property', 'TARGET_SDK_VERSION=' + target_sdk, '--out', merged], check=True)

extra = []
for l in libs:
    rtxt = os.path.join(l, 'R.txt')
    lm = os.path.join(l, 'AndroidManifest.xml')
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(lm):
        pkg = re.search(r'package="([^"]+)"', open(lm, encoding='utf-8').read()).group(1)
        if pkg not in extra and pkg != PACKAGE:
            extra.append(pkg)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', merged, '-I', framework,
       '-J', gen, '-F', apk, '--min-sdk-version', min_sdk, '--target-sdk-version', target_sdk]
if os.path.isdir(app_res):
    cmd += ['-S', app_res]
cmd += [a for l in sorted(libs) if os.path.isdir(os.path.join(l, 'res')) for a in ('-S', os.path.join(l, 'res'))]
if os.path.isdir(assets):
    cmd += ['-A', assets]
if extra:
    cmd += ['--extra-packages', ':'.join(extra)]
r = subprocess.run(cmd)
if r.returncode:
    if os.path.exists(apk):
        os.remove(apk)
    sys.exit(r.returncode)
