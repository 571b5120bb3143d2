#!/bin/bash
# Run by Maven (initialize). Unpacks the AARs that maven-dependency-plugin copied to target/aar (Robolectric's own
# to target/aar-test), puts their classes where Maven's class paths look, and links src/main/res with every AAR's
# res through aapt into one id space: R classes in target/generated-sources/r (io.valvonia.sdk.R and each library's),
# and target/resources.ap_, the app Robolectric runs: it carries the example's manifest (package io.valvonia.example).
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res=() pkgs=()
for a in $T/aar/*.aar $T/aar-test/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  out=$T/classes; [[ $a == $T/aar-test/* ]] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(grep -om1 ' package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
# What aapt v1 rejects: <id name=…/> items, format= on android: attrs, forward @id/ references outside values/.
find $T/aar-x -path '*/res/values*/*.xml' -exec sed -i -E \
  's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" (name="android:)/<attr \1/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
find $T/aar-x -path '*/res/*/*.xml' ! -path '*/res/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
aapt package -f -m --auto-add-overlay -M example/AndroidManifest.xml --custom-package io.valvonia.sdk -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=io.valvonia.sdk\n' \
  "$PWD/example/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
