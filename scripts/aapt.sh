#!/bin/bash
# Unpacks the AAR libraries (their classes into the build's classes folder, so javac and the tests
# see them; test-only AARs into test-classes) and compiles the app's resources together with theirs
# into R.java (for the app's package and each library's) and the resource APK Robolectric loads.
# The app runs under BuildConfig's application id while R stays in the manifest's package.
# Argument: the build folder (default target).
set -e
t=${1:-target}
rm -rf $t/aar/x $t/generated-sources/r
mkdir -p $t/aar/x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for a in $t/aar/test/*.aar; do
  n=$(basename $a .aar); d=$t/aar/x/$n
  unzip -qo $a -d $d
  if [ -f $t/aar/main/$n.aar ]; then out=$t/classes; else out=$t/test-classes; fi
  [ -f $d/classes.jar ] && { unzip -qo $d/classes.jar -d $out -x 'META-INF/*' || [ $? = 11 ]; }
  [ $out = $t/classes ] || continue
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$p" ] && pkgs+=($p)
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --rename-manifest-package com.telmetia.boomojicn \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$(cd $t && pwd)/resources.ap_" "$PWD/src/main/AndroidManifest.xml" com.telmetia.boomoji \
  > $t/test-classes/com/android/tools/test_config.properties
