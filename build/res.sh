#!/usr/bin/env bash
# Runs the resource step alone (aapt over src/main/res and the unpacked AARs) and prints its errors.
set -uo pipefail
cd "$(dirname "$0")/.."
bash build/resources.sh 2>&1 | grep -v -E "^caution|^ *$" ; exit "${PIPESTATUS[0]}"
