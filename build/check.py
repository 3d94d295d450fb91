import glob, os, re, subprocess, sys, tempfile
APP = 'src/main/java/com/fenratec/salestrendz'
want = []
for a in sys.argv[1:]:
    a = a.replace('APP/', APP + '/') if a.startswith('APP/') else a
    a = os.path.relpath(os.path.abspath(a))
    if os.path.isdir(a):
        for d, _, fs in os.walk(a):
            want += [os.path.join(d, f) for f in fs if re.fullmatch(r'[A-Za-z0-9_$]+\.java', f)]
    elif os.path.isfile(a):
        want.append(a)
if not want:
    print('no java files named'); sys.exit(2)
cp = open('target/cp-test.txt').read().strip() + ':' + ':'.join(sorted(glob.glob('target/aar/*/classes.jar') + glob.glob('target/aar/*/libs/*.jar')))
sp = 'src/main/java:stubs/java:target/generated-sources/r:stubs/server/java:src/test/java'
out = tempfile.mkdtemp(prefix='check-')
r = subprocess.run(['javac', '-d', out, '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                    '-implicit:none', '-sourcepath', sp, '-cp', cp] + want, capture_output=True, text=True)
subprocess.run(['rm', '-rf', out])
mine = set(os.path.abspath(w) for w in want)
blocks, cur = [], None
for line in r.stderr.splitlines():
    m = re.match(r'^(/?[^\s:]+\.java):(\d+): (error|warning):', line)
    if m:
        cur = [os.path.abspath(m.group(1)), m.group(3), [line]]; blocks.append(cur)
    elif cur is not None and not re.match(r'^\d+ (error|warning)s?$', line) and not line.startswith('Note:'):
        cur[2].append(line)
errs = [b for b in blocks if b[1] == 'error' and b[0] in mine]
other = [b for b in blocks if b[1] == 'error' and b[0] not in mine]
for b in errs:
    print('\n'.join(b[2]))
bad = sorted(set(b[0] for b in errs))
print(f'--- {len(errs)} errors in {len(bad)} of the {len(want)} named files; {len(other)} errors in other files they pull in')
sys.exit(1 if errs else 0)
