#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and makes R and the resources apk with Debian's aapt.
# Arguments: aar dir, R source dir, resources apk, classes dir, framework-res.apk
set -euo pipefail
aars=$1 rdir=$2 apk=$3 classes=$4 framework=$5
base=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$rdir" "$classes"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
  if [ ! -f "$dir/.unpacked" ]; then
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'; done
    touch "$dir/.unpacked"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" --extra-packages "$extra" -J "$rdir" -F "$apk"
