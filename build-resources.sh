#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar: their classes go on the class path (compile
# scope to target/classes, test scope to target/test-classes), their res/ into aapt after the
# app's own. aapt makes R for the app, each library package with resources and the second copy
# (com.ralviza.milemex), and the resource apk (with the assets) that Robolectric reads.
# Usage: sh build-resources.sh FRAMEWORK_RES_APK   (from the project root, after copy-dependencies)
set -e
framework=$1
mkdir -p target/classes target/test-classes target/generated-sources/r target/aar/unpacked
for scope in compile test; do
  out=target/classes; [ $scope = test ] && out=target/test-classes
  for f in target/aar/$scope/*.aar; do
    [ -f "$f" ] || continue
    d=target/aar/unpacked/$(basename "$f" .aar)
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
  done
done
res=""; packages=com.ralviza.milemex
for f in target/aar/compile/*.aar; do
  d=target/aar/unpacked/$(basename "$f" .aar)
  [ -f "$d/R.txt" ] && [ -d "$d/res" ] || continue
  res="$res -S $d/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I "$framework" --extra-packages $packages \
  -m -J target/generated-sources/r -F target/resources.ap_
