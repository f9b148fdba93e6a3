#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into target/aar/{main,test} into
# something javac/kotlinc/Robolectric can use, without Gradle or the Android SDK:
#  - unpacks each AAR's classes.jar (and libs/*.jar) into target/classes (test-only AARs: target/test-classes)
#  - links the app's res/ with every AAR's res/ using Debian's aapt (v1) against the API-29 framework-res.apk,
#    writing target/app.ap_ (read by Robolectric via test_config.properties) and R.java for the app and
#    for every library package with resources.
# usage: android-resources.sh <project basedir> <build dir>
set -euo pipefail
BASE=$1; T=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
X=$T/aar/exploded; GEN=$T/generated-sources/aapt; FIX=$T/aar/res-fixes
rm -rf "$X" "$GEN" "$FIX"
mkdir -p "$X" "$GEN" "$FIX/values" "$T/classes" "$T/test-classes"

pkgs=(); sdirs=()
for kind in main test; do
  for aar in "$T"/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qq -o "$aar" -d "$d" -x 'jni/*'
    out=$T/classes; [ "$kind" = test ] && out=$T/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
    [ "$kind" = main ] && [ -d "$d/res" ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    sdirs+=(-S "$d/res")
    # aapt v1 rejects a format on a framework attr inside <declare-styleable> (constraintlayout does that)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' {} +
  done
done
# aapt v1 does not accept @id/x before the @+id/x that creates it, nor a <public> id made by @+id: declare every id up front
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE "@\+id/[A-Za-z0-9_.]+" "$BASE/src/main/res" "$X"/*/res 2>/dev/null | sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$FIX/values/aar-ids.xml"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
LIBS=($(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG"))
# a library package whose R.java is committed (androidx.recyclerview) keeps it: aapt must not write another
for p in "${LIBS[@]}"; do [ -f "$BASE/src/main/java/${p//.//}/R.java" ] && LIBS=($(printf '%s\n' "${LIBS[@]}" | grep -vx "$p")); done
RPKG=()
# A committed app R.java (its ids pinned by res/values/public.xml) replaces the generated one:
# aapt then writes its "main" R.java into the first library package instead of the app's.
if [ -f "$BASE/src/main/java/${APP_PKG//.//}/R.java" ]; then RPKG=(--custom-package "${LIBS[0]}"); LIBS=("${LIBS[@]:1}"); fi
EXTRA=$(printf '%s\n' "${LIBS[@]}" | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" -S "$FIX" "${sdirs[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$GEN" -F "$T/app.ap_" "${RPKG[@]}" --extra-packages "$EXTRA"
# Guard for the committed R.java files (the app's, androidx.recyclerview's): each constant that aapt
# also defines must have the value aapt assigned (pin it in res/values/public.xml otherwise). aapt v1
# gives attrs type 1, so androidx.recyclerview's attrs (AGP's type 4) can't be pinned: they are left
# out here, and the tests' host application maps them at run time.
if [ ${#RPKG[@]} -gt 0 ]; then
  CHK=$T/aar/r-check; rm -rf "$CHK"; mkdir -p "$CHK"
  aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" -S "$FIX" "${sdirs[@]}" -I "$FW" -J "$CHK" --extra-packages androidx.recyclerview
  ints() { tr -d ' \t' < "$1" | awk '/^publicstaticfinalclass/ {c=$0; sub(/^publicstaticfinalclass/,"",c); sub(/\{.*/,"",c)}
    /^publicstatic(final)?int[A-Za-z0-9_]+=/ {l=$0; sub(/^publicstatic(final)?int/,"",l); sub(/;.*/,"",l); print c"."l}' | perl -pe 's/=0x([0-9a-fA-F]+)$/"=".hex($1)/e' | LC_ALL=C sort -t= -k1,1; }
  for r in "${APP_PKG//.//}/R.java" androidx/recyclerview/R.java; do
    BAD=$(LC_ALL=C join -t= <(ints "$BASE/src/main/java/$r") <(ints "$CHK/$r") | grep -v '^attr\.\|^styleable\.' | awk -F= '$2 != $3')
    if [ -n "$BAD" ]; then echo "committed $r disagrees with aapt (name=committed=aapt; pin them in res/values/public.xml):"; echo "$BAD"; exit 1; fi
  done
fi
