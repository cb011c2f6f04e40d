#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, merges their classes into one jar for the app module,
# and runs Debian's aapt over the app's resources and the AARs' resources (R.java for every package + .ap_).
set -euo pipefail
target=$1; main=$2
aars=$target/aars; gen=$target/generated-sources/r
mkdir -p "$aars" "$gen"
for f in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    # aapt v1 rejects <id name="x"/> in values
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} + 2>/dev/null || true
  fi
done
if [ ! -f "$aars/all-classes.jar" ] || [ -n "$(find "$target/aar-files" -newer "$aars/all-classes.jar")" ]; then
  merged=$target/merged; rm -rf "$merged"; mkdir -p "$merged"
  for d in "$aars"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$merged" -x 'META-INF/*' || true; done
    # Kotlin finds top-level functions of a jar (lifecycleScope, ...) through META-INF/*.kotlin_module
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$merged" 2>/dev/null || true; done
  done
  (cd "$merged" && rm -f "$aars/all-classes.jar" && zip -q -r "$aars/all-classes.jar" .)
fi
res=(-S "$main/res"); pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# The code also reaches the app's own R as app.R, app.wifi.R and com.umeng.umzid.R: the same ids.
pkgs+=(app app.wifi com.umeng.umzid)
assets=(); [ -d "$main/assets" ] && assets=(-A "$main/assets")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# Robolectric reads the binary resources from com/android/tools/test_config.properties on the test class path.
cfg=$target/test-config/com/android/tools; mkdir -p "$cfg"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.lornezo.wifi.aide\n' \
  "$target/resources.ap_" "$main/AndroidManifest.xml" > "$cfg/test_config.properties"
