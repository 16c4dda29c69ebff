#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class path
# (target/classes), and runs aapt over the app's manifest and res plus every AAR's res and assets:
# it writes R for the app and for each AAR package, the resource package that Robolectric loads,
# and the test_config.properties that points Robolectric at it.
set -euo pipefail
target=$1
base=$(cd "${2:-$target/..}" && pwd)
aars=$target/aar
gen=$target/generated-sources/r
assets=$target/merged-assets
mkdir -p "$target/classes" "$gen" "$assets" "$target/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -f "$dir.sum" ] || ! cmp -s "$dir.sum" <(cksum < "$aar"); then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir" && cksum < "$aar" > "$dir.sum"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$assets
android_custom_package=dds.zoro.taxi.cab
PROPS
