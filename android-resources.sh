#!/usr/bin/env bash
# Maven's part of what the Android build tools do for this library (run by pom.xml in
# generate-sources, after the Android archives are copied to target/aar):
# - puts each archive's classes into target/classes, since Maven puts no .aar on a class path;
# - links src/main/res, the archives' resources and the stubs/ assets with Debian's aapt into
#   target/resources.ap_, and compiles the R classes of this library and of each archive;
# - tells Robolectric where the manifest and the linked resources are (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
out=$PWD/target
mkdir -p "$out/classes" "$out/r" "$out/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
for aar in "$out"/aar/*.aar; do
  dir=$out/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d "$out/classes"
  if [ -d "$dir/res" ]; then
    # forms that Debian's aapt (v1) refuses
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A stubs \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" -F "$out/resources.ap_" \
  --extra-packages "$extra"
find "$out/r" -name R.java -print0 | xargs -0 javac --release 17 -nowarn -d "$out/classes"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=ai.cardscan.insurance
EOF
