#!/usr/bin/env bash
# Compiles src/main/res with the AARs' res through Debian's aapt into resources.ap_ and the
# library packages' R classes; checks the app's own ids against the checked-in customer/R.java.
set -euo pipefail
root=$1 libs=$2 out=$3
gen=$out/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
args=(); pkgs=()
for d in "$libs"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")
done
aapt package -f -m --auto-add-overlay --non-constant-id -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$root/src/main/res" "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F "$out/resources.ap_"
own=$gen/com/renbetia/customer/R.java
ids() { tr -d ' ' < "$1" | grep -oE '[A-Za-z_0-9]+=0x[0-9a-f]+' | sort; }
bad=$(comm -23 <(ids "$root/src/main/java/com/renbetia/customer/R.java") <(ids "$own"))
[ -z "$bad" ] || { echo "ids differ from customer/R.java: $bad"; exit 1; }
rm "$own"
mkdir -p "$out/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.renbetia.customer\n' \
  "$root/src/main/AndroidManifest.xml" "$out/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
