#!/usr/bin/env bash
# Opens the AARs that the dependency plugin copied to target/aar: their classes go on the class
# path, and aapt links their resources with the app's into the R classes and the resource APK
# that Robolectric loads through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")/.."
t=target
res=(-S src/main/res)
pkgs=()
open() { # the AAR, then the folder its classes go to
  d=$t/aar/open/$(basename "$1" .aar)
  rm -rf "$d" && mkdir -p "$d" "$2"
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*'; fi
  done
}
for a in $t/aar/main/*.aar; do
  open "$a" $t/classes
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
for a in $t/aar/test/*.aar; do
  if [ ! -f "$t/aar/main/$(basename "$a")" ]; then open "$a" $t/test-classes; fi
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
  -J $t/generated-sources/r -F $t/resources.apk --extra-packages "$extra"
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$t/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.melvinor.real3d.calculator
EOF
