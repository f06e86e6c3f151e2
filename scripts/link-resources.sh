#!/usr/bin/env bash
# Puts the support library AARs' classes on the class paths and runs Debian's aapt on the app's
# manifest, res and assets (with the res of the libraries whose classes read their own R): it
# writes R.java, the resource package, and the test_config.properties that Robolectric reads.
# Usage: link-resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1 framework=$2
src=$(cd "$(dirname "$0")/.." && pwd)/src/main

unpack() { # unpack AAR_DIR CLASSES_DIR
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$2" && jar xf "$dir/classes.jar"); fi
  done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

v=28.0.0
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$src/AndroidManifest.xml" -S "$src/res" -A "$src/assets" \
  -S "$target/aar/main/appcompat-v7-$v/res" -S "$target/aar/main/support-compat-$v/res" \
  --extra-packages android.support.v7.appcompat:android.support.compat \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"

config="$target/test-classes/com/android/tools/test_config.properties"
mkdir -p "$(dirname "$config")"
cat > "$config" <<PROPS
android_merged_manifest=$src/AndroidManifest.xml
android_merged_assets=$src/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.selnedex.funnyjokesimages
PROPS
