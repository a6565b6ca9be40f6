#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources. Args: target-dir app-package extra-packages java-home.
# 1) unzips target/aar-files/{main,test}/*.aar; copies their classes.jar (+libs/*.jar) contents into
#    target/classes or target/test-classes (Maven 3 resolves system-scope paths before any plugin runs,
#    so a jar made during the build can't be a dependency); 2) aapt: R.java (final ids) for the app,
#    the extra packages and every AAR package with resources, and the resource APK target/app.ap_;
# 3) writes com/android/tools/test_config.properties, read by Robolectric's DefaultManifestFactory.
set -euo pipefail
T=$1; PKG=$2; EXTRA=$3; JDK=$4
BASE=$(cd "$T/.." && pwd); T=$BASE/$(basename "$T")
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-res.sh: needs Debian's aapt: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
JAR="$JDK/bin/jar"; [ -x "$JAR" ] || JAR=jar
x() { if command -v unzip >/dev/null; then unzip -qo "$1"; else "$JAR" xf "$1"; fi; }  # unzip is faster
rm -rf "$T/aar" "$T/generated-sources/r" "$T/generated-test-resources/robolectric"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

unpack() { # $1 = an .aar -> target/aar/<groupId>.<artifactId>/{res,R.txt,AndroidManifest.xml,classes/}
  local d="$T/aar/$(basename "$1" .aar)"; mkdir -p "$d/classes"
  (cd "$d" && x "$1")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || (cd "$d/classes" && x "$j"); done
  rm -rf "$d/classes/META-INF"
}
pids=(); for a in "$T"/aar-files/*/*.aar; do unpack "$a" & pids+=($!); done
for p in "${pids[@]}"; do wait "$p"; done
for kind in main:classes test:test-classes; do
  for a in "$T/aar-files/${kind%%:*}"/*.aar; do
    [ ! -f "$a" ] || cp -a "$T/aar/$(basename "$a" .aar)/classes/." "$T/${kind#*:}/"
  done
done
for a in "$T"/aar-files/test/*.aar; do rm -rf "$T/aar/$(basename "$a" .aar)"; done  # no test resources

RES=(-S "$BASE/src/main/res"); PKGS=$EXTRA   # first -S wins: app resources override AAR ones
for d in "$T"/aar/*/; do
  [ ! -d "$d/res" ] || RES+=(-S "$d/res")
  [ ! -s "$d/R.txt" ] || PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
ASSETS=(); [ ! -d "$BASE/src/main/assets" ] || ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" --custom-package "$PKG" --extra-packages "${PKGS#:}" \
  -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/app.ap_"
find "$T/generated-sources/r" -name Manifest.java -delete  # the app keeps its own com.dratavio.yj.Manifest

C="$T/generated-test-resources/robolectric/com/android/tools"; mkdir -p "$C"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$BASE/src/main/AndroidManifest.xml" "$T/app.ap_" "$PKG" > "$C/test_config.properties"
