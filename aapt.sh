#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, their res are packaged
# by aapt with the app's own into target/app.apk, which Robolectric reads through test_config.properties.
set -e
cd target
S= P=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  # aapt 10 takes only the long form of an id
  [ -d $d/res/values ] && sed -i 's|<id name=|<item type="id" name=|' $d/res/values/*.xml && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="${P:+$P:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
mkdir -p gen classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F app.apk -J gen --custom-package ${P%%:*} --extra-packages ${P#*:}
javac -nowarn -d classes $(find gen -name R.java)
echo android_resource_apk=$PWD/app.apk > classes/com/android/tools/test_config.properties
