#!/bin/sh
# Run from pom.xml (exec-maven-plugin, generate-sources, in the project dir) after
# maven-dependency-plugin copied the AARs to target/aar/<scope>/: puts their classes
# on the class path (target/classes; test scope: target/test-classes), compiles app
# + library res with aapt into R.java (target/r) and target/app.ap_ for Robolectric.
set -e
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
X=target/aar-x S= P=
rm -rf $X target/r; mkdir -p $X target/r target/classes target/test-classes/com/android/tools
for a in target/aar/*/*.aar; do
  d=$X/$(basename $a .aar); unzip -qo $a -d $d
  c=target/classes; case $a in target/aar/test/*) c=target/test-classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $c; done
  [ $c = target/classes ] || continue
  [ ! -d $d/res ] || S="$S -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  # an R class for each library whose code reads its own R
  ! unzip -p $d/classes.jar | grep -qa "$(echo $p | tr . /)/R\\$" || P=$P:$p
done
# aapt 1 knows <item type="id" .../>, not the short <id .../> of newer AARs
sed -i 's/<id name=/<item type="id" name=/' $X/*/res/values/values.xml
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M src/main/AndroidManifest.xml \
  -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.ap_
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_resource_apk=$PWD/target/app.ap_" "android_custom_package=com.belmeria.hippopay" \
  > target/test-classes/com/android/tools/test_config.properties
