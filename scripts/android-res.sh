#!/bin/bash
# Unpacks the AARs (and the PullToRefresh apklib) that Maven copied into $1/aars, puts their
# classes on the class path, and makes R and the packaged resources with Debian's aapt.
set -e
T="$1"; FRAMEWORK="$2"
cd "$(dirname "$0")/.."
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/generated-sources/r"
RES=(-S src/main/res); PKGS=()
for f in "$T"/aars/main/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$f" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for f in "$T"/aars/main/*.apklib; do
  [ -d "$T/apklib" ] || { mkdir -p "$T/apklib"; unzip -q -o "$f" -d "$T/apklib"; }
  RES+=(-S "$T/apklib/res")
  PKGS+=("$(grep -o 'package="[^"]*"' "$T/apklib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for f in "$T"/aars/test/*.aar; do
  d="$T/aar/test-$(basename "$f" .aar)"
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$f" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v '^com.dranonex.jcycrm$' | paste -sd:)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
