#!/usr/bin/env bash
# Developer check: regenerates R from the current res/, compiles the named files (or folders) against the
# whole tree and the test class path, and prints only the errors in the named files.
set -uo pipefail
cd "$(dirname "$0")/.."
[ -f target/cp-test.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp-test.txt >/dev/null
[ $# -gt 0 ] || { echo "usage: build/check.sh FILE|DIR ..."; exit 2; }
if ! out=$(bash build/res.sh 2>&1); then echo "aapt failed:"; echo "$out"; exit 1; fi
python3 build/check.py "$@"
