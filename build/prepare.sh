#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml):
#  1. unpacks each aar that maven-dependency-plugin copied to target/aars: its classes go to
#     target/classes, its res/ to aapt;
#  2. aapt writes R for the app and for each library package, and the resource apk Robolectric
#     loads (target/resources.ap_), named in test_config.properties;
#  3. stages the sources named in build/include.txt into target/included-src, the only app
#     sources the compilers see.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    rm -rf "$target/classes/META-INF"
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# the app's own R under the package names that the chat and refresh stand-ins import
packages+=(com.hyphenate.easeui com.scwang.smartrefresh.layout)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.elrevio.coin
PROPS

# The include list: one path a line under src/main/java/com/elrevio/coin, a folder or a file
# (../../../com/hyphenate/... for the app's own EaseUI classes).
src=src/main/java/com/elrevio/coin
staged=$target/included-src
rm -rf "$staged" && mkdir -p "$staged"
while read -r line; do
  line=${line%%#*}
  line=$(echo "$line" | xargs)
  [ -z "$line" ] && continue
  if [ ! -e "$src/$line" ]; then
    echo "build/include.txt: no such file or folder: $line" >&2
    exit 1
  fi
  rel=$(realpath -m --relative-to=src/main/java "$src/$line")
  (cd src/main/java && cp -r --parents "$rel" "$staged/")
done < build/include.txt
