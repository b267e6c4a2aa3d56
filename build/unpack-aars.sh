#!/usr/bin/env bash
# Unpacks each AAR in $1/aars into $1/aar/<name>; its classes go into $1/classes, and its res
# values are rewritten for aapt1 (<id/> tags, the API 31 attribute android:lStar).
set -euo pipefail
t=$1
[ -f "$t/aar/.done" ] && exit 0
rm -rf "$t/aar"; mkdir -p "$t/aar" "$t/classes"
for f in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$f" .aar)"
  mkdir -p "$d"
  (cd "$d" && jar xf "$f")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$t/classes" && jar xf "$j")
  done
  if [ -d "$d/res/values" ]; then
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"\s*\/>/d' "$d"/res/values/*.xml
  fi
done
rm -rf "$t/classes/META-INF/"*.SF "$t/classes/META-INF/"*.RSA "$t/classes/META-INF/"*.DSA
touch "$t/aar/.done"
