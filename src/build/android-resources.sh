#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies put the AARs
# into <build>/aar/main and <build>/aar/test.
#  1. unzip each AAR; its classes.jar is unzipped into target/classes (main) or target/test-classes (test)
#  2. aapt: R.java for the app package and for every AAR package that has res/, plus <build>/resources.ap_
# usage: android-resources.sh <basedir> <build-dir>
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

explode() {  # explode <dir of .aar files> <classes output dir>
  local d
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'assets/*' -d "$d" 2>/dev/null || true
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
    # aapt2-only syntax that Debian's aapt (v1) rejects ("Found tag id where item is expected")
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec \
      sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  done
  rm -rf "$2/module-info.class" "$2/META-INF/versions"
}
explode "$OUT/aar/main" "$OUT/classes"
explode "$OUT/aar/test" "$OUT/test-classes"

# Debian's framework-res.apk is Android 10 (API 29): drop, from the AARs' values, any android: attribute it
# lacks (androidx.core >= 1.6 declares android:lStar, API 31), and resource folders for API 30 and up.
aapt dump resources "$FRAMEWORK" | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\): flags=0x40000000.*#\1#p' \
  | sort -u > "$OUT/framework-attrs.txt"
rm -rf "$OUT"/aar/main/*/res/*-v3[0-9] "$OUT"/aar/main/*/res/*-v3[0-9]-* "$OUT"/aar/main/*/res/*-v[4-9][0-9]*
grep -rhoE 'name="android:[A-Za-z0-9_]+"' "$OUT"/aar/main/*/res/values* 2>/dev/null | sed 's/name="android:\(.*\)"/\1/' \
  | sort -u | comm -23 - "$OUT/framework-attrs.txt" > "$OUT/dropped-attrs.txt" || true
while read -r a; do
  grep -rlE "name=\"android:$a\"" "$OUT"/aar/main/*/res/values* | xargs -r sed -i \
    -e "/<attr name=\"android:$a\"[^>]*\/>/d" -e "/<item name=\"android:$a\">.*<\/item>/d"
done < "$OUT/dropped-attrs.txt"

libres=()
pkgs=()
for d in "$OUT"/aar/main/*/; do
  [ -d "$d/res" ] || continue            # an AAR without res/ has no R class
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
  libres+=(-S "${d%/}/res")
done
extra=$(IFS=:; echo "${pkgs[*]}")

# assets of the app and of every AAR (libphonenumber-android keeps its data there) go into the .ap_
rm -rf "$OUT/merged-assets"; mkdir -p "$OUT/merged-assets"
for a in "$OUT"/aar/main/*/assets "$BASE/src/main/assets"; do
  [ -d "$a" ] && cp -r "$a/." "$OUT/merged-assets/"
done

rm -rf "$OUT/generated-sources/r"
mkdir -p "$OUT/generated-sources/r"
cmd=(aapt package -f -m --auto-add-overlay
  -M "$BASE/src/main/AndroidManifest.xml"
  -S "$BASE/src/main/res" "${libres[@]}"
  -A "$OUT/merged-assets"
  -I "$FRAMEWORK"
  -J "$OUT/generated-sources/r"
  -F "$OUT/resources.ap_")
[ -n "$extra" ] && cmd+=(--extra-packages "$extra")
echo "${cmd[@]}" > "$OUT/aapt-command.txt"
"${cmd[@]}"
