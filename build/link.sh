#!/bin/sh
# Links src/main/res with the resources of the unpacked AARs using Debian's aapt: R for the app and
# for each AAR package with resources, and the resource package that Robolectric reads. Puts each
# AAR's classes.jar on the compile and test class paths by unpacking it into target/classes.
set -e
target=$(cd "$1" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
res="-S src/main/res"
packages=""
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  mkdir -p "$aar"
  (cd "$aar" && jar xf "$file" classes.jar AndroidManifest.xml res)
  if [ -f "$aar/classes.jar" ]; then
    (cd "$target/classes" && jar xf "$aar/classes.jar")
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls "$aar/res")" ]; then
    # aapt reads ids in the older form only
    find "$aar/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    res="$res -S $aar/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)"
  fi
done
apk="$target/resources.ap_"
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
  -M src/main/AndroidManifest.xml $res -I "$framework" \
  -J "$target/generated-sources/r" -F "$apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=com.ixvoro.bibleapp
PROPS
