#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (no Android SDK, no Gradle).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied
# the AAR files to $AAR_MAIN (compile/runtime scope) and $AAR_TEST (test scope).
#  1. unpack each AAR to <dir>/<name>/ and put its classes.jar (+ libs/*.jar) classes into
#     target/classes (main AARs) or target/test-classes (test AARs), where javac and
#     surefire see them (Maven puts no AAR on a class path);
#  2. aapt (Debian's, linked against android-framework-res) makes R.java for the app
#     package (constant ids: the app switches on R.id) and for each AAR with resources
#     (--extra-packages, same ids), and the binary resource apk Robolectric loads;
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
AAPT="${AAPT:-aapt}"
: "${FRAMEWORK_RES:?}" "${MANIFEST:?}" "${RES_DIR:?}" "${AAR_MAIN:?}" "${AAR_TEST:?}"
: "${CLASSES:?}" "${TEST_CLASSES:?}" "${R_OUT:?}" "${APK_OUT:?}" "${PACKAGE:?}"
ASSETS_DIR="${ASSETS_DIR:-}"
SRC_DIR="${SRC_DIR:-}"   # the app's Java sources (src/main/java)
APKLIB_SRC="${APKLIB_SRC:-}"   # where apklib sources go (a javac source root)

if ! command -v "$AAPT" >/dev/null 2>&1; then
  echo "aapt not found: run 'apt-get update && apt-get install -y aapt android-framework-res'" >&2
  exit 1
fi
if [ ! -f "$FRAMEWORK_RES" ]; then
  echo "$FRAMEWORK_RES missing: run 'apt-get install -y android-framework-res'" >&2
  exit 1
fi

extract() { # zip dest
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

shopt -s nullglob
unpack_aars() { # dir-with-aars classes-dest
  local aar name dir jar
  for aar in "$1"/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$1/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"
      extract "$(readlink -f "$aar")" "$dir"
      # the AAR's classes.jar and libs/*.jar, unpacked side by side, without META-INF
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && extract "$(readlink -f "$jar")" "$dir/.classes"
      done
      rm -rf "$dir/.classes/META-INF"
      touch "$dir"
    fi
    [ -d "$dir/.classes" ] && cp -R "$dir/.classes/." "$2/"
  done
  return 0
}
mkdir -p "$CLASSES" "$TEST_CLASSES"
unpack_aars "$AAR_MAIN" "$CLASSES"

# apklibs (sources + res, no classes): unpack, and hand their sources to javac; their
# bundled libs/*.jar (an old support-v4) are left out
if [ -n "$APKLIB_SRC" ]; then
  rm -rf "$APKLIB_SRC"; mkdir -p "$APKLIB_SRC"
  for apklib in "$AAR_MAIN"/*.apklib; do
    dir="$AAR_MAIN/$(basename "$apklib" .apklib)"
    if [ ! -d "$dir" ] || [ "$apklib" -nt "$dir" ]; then
      rm -rf "$dir"; extract "$(readlink -f "$apklib")" "$dir"; touch "$dir"
    fi
    cp -R "$dir/src/." "$APKLIB_SRC/"
  done
  # viewpagerindicator 2.4.1 has a private hasDividerBeforeChildAt that the platform's
  # LinearLayout declares protected since API 11: javac refuses the weaker access
  ics="$APKLIB_SRC/com/viewpagerindicator/IcsLinearLayout.java"
  [ -f "$ics" ] && sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' "$ics"
fi
unpack_aars "$AAR_TEST" "$TEST_CLASSES"

# aapt: the app's res first (first -S wins; later ones are overlays, --auto-add-overlay
# lets them add resources), then every AAR that has resources.
args=(package -f -m --auto-add-overlay
      -M "$MANIFEST" -I "$FRAMEWORK_RES" -J "$R_OUT" -F "$APK_OUT"
      -S "$RES_DIR")
pkgs=()
for dir in "$AAR_MAIN"/*/; do
  dir="${dir%/}"
  # an AAR needs its own R class only when it has resources (R.txt not empty)
  if { [ -s "$dir/R.txt" ] || [ -d "$dir/src" ]; } && [ -d "$dir/res" ]; then
    args+=(-S "$dir/res")
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)"
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
[ ${#pkgs[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
[ -n "$ASSETS_DIR" ] && [ -d "$ASSETS_DIR" ] && args+=(-A "$ASSETS_DIR")

rm -rf "$R_OUT"
mkdir -p "$R_OUT" "$(dirname "$APK_OUT")"
echo "[android-prep] $AAPT ${args[*]}"
"$AAPT" "${args[@]}"

# aapt also writes Manifest.java (custom <permission> names) for every package. Keep only the
# app's, and only when the sources have none of their own (else javac: duplicate class).
app_manifest="${PACKAGE//.//}/Manifest.java"
while IFS= read -r f; do
  rel="${f#"$R_OUT"/}"
  if [ "$rel" != "$app_manifest" ] || [ -f "${SRC_DIR:-/nonexistent}/$rel" ]; then rm -f "$f"; fi
done < <(find "$R_OUT" -name Manifest.java)

# Robolectric (4.18.1) reads android_merged_manifest, android_resource_apk and
# android_custom_package from this file on the test class path.
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=${ASSETS_DIR}
android_resource_apk=$APK_OUT
android_custom_package=$PACKAGE
PROPS
echo "[android-prep] R classes: $(find "$R_OUT" -name R.java | wc -l), resource apk: $APK_OUT"
