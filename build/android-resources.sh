#!/usr/bin/env bash
# Build step run by pom.xml: Maven puts no AAR on a class path, so this unpacks each AAR's
# classes onto it and runs Debian's aapt over the app's and the AARs' resources. It writes
# R.java for the app and for each AAR package, and the resource APK that Robolectric loads
# through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
classes=$target/classes
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
mkdir -p "$classes" "$unpacked" "$gen" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # Debian's aapt (v1) reads no <id> tag, no format given again to an android: attr,
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      # nor a forward @id reference in a layout
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
  fi
done

app_res=()
[ -d "$root/src/main/res" ] && app_res=(-S "$root/src/main/res")
# Library packages inside this tree whose code reads its own R: the core UI library and the chat SDK.
packages+=(ru.obretec.ebs.core.ui ru.rt.omni_ui)
extra=$(IFS=:; echo "${packages[*]}")
# ZIPs stay stored: the SDK opens its raw "bases" archive by file descriptor, as Android does.
aapt package -f -m --auto-add-overlay -0 zip \
  -M "$root/src/main/AndroidManifest.xml" "${app_res[@]}" "${res_args[@]}" \
  -I "$framework" -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=ru.obretec.mobile.ebs.gosuslugi.android
PROPS
