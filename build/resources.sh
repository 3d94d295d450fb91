#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes onto target/classes, res for aapt),
# then runs Debian's aapt once over the app's and the libraries' resources: R.java for the app
# package and every library package (one set of ids) and the resource table Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
# one resource step at a time on this checkout
exec 9>/tmp/salestrendz-res.lock; flock 9
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-config/com/android/tools"
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 cannot read three forms that newer AAR resources use
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
done
manifest=src/main/AndroidManifest.xml
if [ ! -f "$manifest" ]; then
  manifest="$T/AndroidManifest.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.fenratec.salestrendz"/>' > "$manifest"
fi
args=(); pkgs=()
[ -d src/main/res ] && args+=(-S src/main/res)
for dir in "$T"/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.fenratec.salestrendz | paste -sd: -)
rm -rf "$T/r-new"; mkdir -p "$T/r-new"
aapt package -f -m --auto-add-overlay -M "$manifest" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$T/r-new" -F "$T/resources.ap_.new"
rm -rf "$T/r-old"; mv "$T/generated-sources/r" "$T/r-old"; mv "$T/r-new" "$T/generated-sources/r"; rm -rf "$T/r-old"
mv -f "$T/resources.ap_.new" "$T/resources.ap_"
root=$(pwd)
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/$manifest
android_custom_package=com.fenratec.salestrendz
PROPS
