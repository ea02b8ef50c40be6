#!/usr/bin/env python3
"""Sources, Android resources and AAR classes for the Maven + Robolectric build. Maven runs it in
generate-sources, after maven-dependency-plugin has copied the AARs to target/aar-files
(compile and runtime scope) and target/aar-files/test (all scopes).

1. Each AAR is unpacked to target/aar/NAME; its classes.jar (and libs/*.jar) go into
   target/classes (AARs that only the tests use, e.g. androidx.test:monitor: target/test-classes),
   where kotlinc, javac and Surefire all see them.
2. The AARs' res/ are rewritten for Debian's aapt (Android 10), which is older than the aapt2
   that built them: <id> becomes <item type="id">; <macro>s are expanded; "@id/" outside
   values becomes "@+id/"; a <dimen> in percent becomes a fraction item; an attr named twice
   in one <declare-styleable> is kept once, and android: attrs lose their format there; res
   folders for API 30 and up are dropped (Android 10's framework-res.apk lacks the framework
   symbols they use; Robolectric then takes the folders below them).
3. aapt links src/main/res (first: it wins), an ids.xml for the ids that public.xml pins and
   every AAR's res/ against framework-res.apk plus src/main/framework-ext (framework attrs newer
   than Android 10 that library styleables name), writing target/app.ap_ (Robolectric loads it)
   and target/R.txt.
0. The sources in the build: the files of src/main/java that build.list names (globs relative
   to src/main/java; a line starting with "!" holds files out; "#" starts a comment) and all of
   stubs/libs/ are copied to target/build-src, which kotlinc and javac compile.
4. From R.txt: R.java for the app (every symbol) and for each library with resources (the
   symbols of its own R.txt, with the app's values), in target/generated-sources/r.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

base = os.path.dirname(os.path.abspath(__file__))
t = os.path.join(base, 'target')
FW = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
if not shutil.which('aapt') or not os.path.isfile(FW):
    sys.exit('build-res.py: needs Debian\'s aapt and ' + FW + ': apt-get install -y aapt android-framework-res')


# --- 0. the files in the build
def copy_sources():
    src, out = os.path.join(base, 'src', 'main', 'java'), os.path.join(t, 'build-src')
    shutil.rmtree(out, ignore_errors=True)
    chosen = set()
    for line in open(os.path.join(base, 'build.list'), encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        out_of = line.startswith('!')
        matched = {os.path.relpath(f, src) for f in glob.glob(os.path.join(src, line.lstrip('!')), recursive=True)
                   if os.path.isfile(f) and f.endswith(('.kt', '.java'))}
        chosen = chosen - matched if out_of else chosen | matched
    for f in chosen:
        os.makedirs(os.path.dirname(os.path.join(out, f)), exist_ok=True)
        shutil.copy2(os.path.join(src, f), os.path.join(out, f))
    stubs = os.path.join(base, 'stubs', 'libs')
    if os.path.isdir(stubs):
        shutil.copytree(stubs, out, dirs_exist_ok=True)
    print('build-res.py: %d files of src/main/java in the build' % len(chosen))


copy_sources()


def unpack(aar, classes_dir):
    d = os.path.join(t, 'aar', os.path.basename(aar)[:-len('.aar')])
    with zipfile.ZipFile(aar) as z:
        z.extractall(d)
    for j in [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar'))):
        if os.path.isfile(j):
            with zipfile.ZipFile(j) as z:
                z.extractall(classes_dir)
    return d


shutil.rmtree(os.path.join(t, 'aar'), ignore_errors=True)
main = sorted(glob.glob(os.path.join(t, 'aar-files', '*.aar')))
names = {os.path.basename(a) for a in main}
aars = [unpack(a, os.path.join(t, 'classes')) for a in main]
for a in sorted(glob.glob(os.path.join(t, 'aar-files', 'test', '*.aar'))):
    if os.path.basename(a) not in names:
        shutil.rmtree(unpack(a, os.path.join(t, 'test-classes')))

# --- 2. aapt2 syntax -> aapt (Android 10) syntax, in the unpacked copies only
res_dirs = [os.path.join(d, 'res') for d in aars if os.path.isdir(os.path.join(d, 'res'))]
for res in res_dirs:
    for sub in os.listdir(res):
        m = re.search(r'-v(\d+)$', sub)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, sub))
xml_files = [f for res in res_dirs for f in glob.glob(os.path.join(res, '*', '*.xml'))]
macro_re = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
macros = {}
for f in xml_files:
    if '/values' in f:
        macros.update(macro_re.findall(open(f, encoding='utf-8').read()))


def expand(text):
    for _ in range(5):  # a macro may name another macro
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    return text


def dedupe_styleable(m):
    seen = set()

    def one(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    return re.sub(r'<attr name="([^"]+)"\s*/>', one, m.group(0))


for f in xml_files:
    s = open(f, encoding='utf-8').read()
    n = s
    if '/values' in f:
        n = macro_re.sub('', n)
        n = re.sub(r'<id name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', n)
        n = re.sub(r'<id name=("[^"]*")>(.*?)</id>', r'<item type="id" name=\1>\2</item>', n, flags=re.S)
        n = re.sub(r'<dimen name=("[^"]*")>([^<]*%)</dimen>', r'<item name=\1 type="dimen" format="fraction">\2</item>', n)
        n = re.sub(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"(?: format="[^"]*")?\s*/>', r'<attr name="\1"/>', n)
        n = re.sub(r'<declare-styleable .*?</declare-styleable>', dedupe_styleable, n, flags=re.S)
    else:
        n = n.replace('"@id/', '"@+id/')  # aapt2 lets a layout name an id before its @+id
    if macros and '@macro/' in n:
        n = expand(n)
    if n != s:
        open(f, 'w', encoding='utf-8').write(n)


# --- 3. aapt
def run(*cmd):  # aapt, without the warnings that framework-ext.apk's sparse attr table causes
    p = subprocess.run(cmd, stderr=subprocess.PIPE, text=True)
    sys.stderr.write(''.join(l for l in p.stderr.splitlines(True) if not l.startswith('ResourceType W')))
    if p.returncode:
        sys.exit('build-res.py: aapt failed: ' + ' '.join(cmd))


ext = os.path.join(base, 'src', 'main', 'framework-ext')
run('aapt', 'package', '-f', '-x', '-M', os.path.join(ext, 'AndroidManifest.xml'),
    '-S', os.path.join(ext, 'res'), '-F', os.path.join(t, 'framework-ext.apk'))
args = ['-S', os.path.join(base, 'src', 'main', 'res')]
# aapt wants each id that public.xml pins defined in values; an @+id in a layout is not enough
pinned_ids = set()
for f in glob.glob(os.path.join(base, 'src', 'main', 'res', 'values', '*.xml')):
    for e in ET.parse(f).getroot().iter('public'):
        if e.get('type') == 'id':
            pinned_ids.add(e.get('name'))
if pinned_ids:
    ids_dir = os.path.join(t, 'pinned-ids', 'values')
    os.makedirs(ids_dir, exist_ok=True)
    open(os.path.join(ids_dir, 'ids.xml'), 'w', encoding='utf-8').write('<resources>\n%s</resources>\n' % ''.join(
        '  <item type="id" name="%s"/>\n' % n for n in sorted(pinned_ids)))
    args += ['-S', os.path.dirname(ids_dir)]
lib_r = {}  # library package -> its R.txt files
for d in aars:
    if os.path.isdir(os.path.join(d, 'res')):
        args += ['-S', os.path.join(d, 'res')]
    rtxt = os.path.join(d, 'R.txt')
    m = re.search(r'\spackage="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
    if m and os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
        lib_r.setdefault(m.group(1), []).append(rtxt)
assets = os.path.join(base, 'src', 'main', 'assets')
if os.path.isdir(assets):
    args += ['-A', assets]
scratch = os.path.join(t, 'aapt-java')
shutil.rmtree(scratch, ignore_errors=True)
os.makedirs(scratch)
run('aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
    '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
    '-I', FW, '-I', os.path.join(t, 'framework-ext.apk'), *args,
    '-J', scratch, '--output-text-symbols', t, '-F', os.path.join(t, 'app.ap_'))


# --- 4. R classes from aapt's R.txt: the app's has every symbol; a library's has the symbols
# of its own R.txt, with the app's values (what AGP does; aapt's --extra-packages would copy
# every symbol into every package).
def read_symbols(path):
    out = {}
    for line in open(path, encoding='utf-8'):
        jtype, rtype, name, value = line.rstrip('\n').split(' ', 3)
        out[(rtype, name)] = (jtype, value)
    return out


def write_r(pkg, keys, table):
    classes = {}
    for rtype, name in sorted(keys):
        if (rtype, name) in table:
            jtype, value = table[(rtype, name)]
            classes.setdefault(rtype, []).append('    public static final %s %s = %s;' % (jtype, name, value))
    src = ['package %s;' % pkg, '', 'public final class R {']
    for rtype in sorted(classes):
        src += ['  public static final class %s {' % rtype] + classes[rtype] + ['  }']
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(src + ['}', '']))
    return sum(len(v) for v in classes.values())


gen = os.path.join(t, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
table = read_symbols(os.path.join(t, 'R.txt'))
app_pkg = re.search(r'\spackage="([^"]+)"', open(os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
write_r(app_pkg, table.keys(), table)
# the project's own parts that name an R of their own package (the chat and survey SDKs, the
# shared screens) share the app's resources: each gets the app's R under its package
for pkg in ('com.dranebex.ui', 'io.refiner', 'us.cylevik.common'):
    write_r(pkg, table.keys(), table)
for pkg, files in sorted(lib_r.items()):
    lib = {}
    for f in files:
        lib.update(read_symbols(f))
    n = write_r(pkg, lib.keys(), table)
    if n < len(lib):
        print('build-res.py: %s: %d of %d symbols not in the app (their resources were dropped)' % (pkg, len(lib) - n, len(lib)))
