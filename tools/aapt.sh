#!/usr/bin/env bash
# Makes R.java and resources.ap_ with Debian's aapt from src/main/res and every unpacked aar,
# puts each aar's classes on the compile path, and writes Robolectric's test_config.properties.
# Called by Maven (pom.xml, generate-sources) with the project's base directory.
set -euo pipefail
base=${1:-.}
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=(-S "$base/src/main/res")
pkgs=()
rm -rf "$t/aars"; mkdir -p "$t/aars"
tr ':' '\n' < "$t/aars.txt" | while read -r aar; do
  [ -n "$aar" ] && unzip -qo "$aar" -d "$t/aars/$(basename "$aar" .aar)"
done
for d in "$t"/aars/*/; do
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && unzip -qo "$d/classes.jar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=alterel.phone.memory.booster.cleaner
PROPS
