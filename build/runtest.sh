#!/usr/bin/env bash
# Developer tool: compiles one or more test classes (and, through the source path, whatever they use) into a
# private folder and runs them with JUnit under Robolectric, without touching Maven's target/classes.
set -uo pipefail
cd "$(dirname "$0")/.."
[ -f target/cp-test.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp-test.txt >/dev/null
[ $# -gt 0 ] || { echo "usage: build/runtest.sh fully.qualified.TestClass ..."; exit 2; }
bash build/res.sh >/dev/null 2>&1 || { bash build/res.sh; exit 1; }
out=$(mktemp -d /tmp/runtest-XXXX)
cp -r target/generated-sources/r "$out/r"
aarjars=$(ls target/aar/*/classes.jar target/aar/*/libs/*.jar 2>/dev/null | paste -sd: -)
cp="$(cat target/cp-test.txt):$aarjars"
files=()
for c in "$@"; do
  f=$(find src/test/java -path "*/${c//.//}.java" | head -1)
  [ -n "$f" ] || { echo "no source for $c"; exit 2; }
  files+=("$f")
done
mkdir -p "$out/classes"
javac -d "$out/classes" -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 200 \
  -sourcepath "src/main/java:stubs/java:$out/r:stubs/server/java:src/test/java" -cp "$cp" "${files[@]}" $(find stubs/java/androidx/databinding -name '*.java') $(find "$out/r" stubs/server/java src/test/java/com/fenratec/salestrendz/testutil -name '*.java') || { rm -rf "$out"; exit 1; }
java -Xmx4g -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED --add-opens java.base/java.lang.ref=ALL-UNNAMED --add-opens java.base/java.text=ALL-UNNAMED \
  -cp "$out/classes:src/test/resources:target/test-config:stubs/server/data:$cp" org.junit.runner.JUnitCore "$@"
rc=$?
rm -rf "$out"
exit $rc
