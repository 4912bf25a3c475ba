#!/usr/bin/env bash
# Unpacks the classes of each AAR that Maven copied to target/aar into target/classes, makes R and
# the resource apk with aapt, and tells Robolectric where the app's manifest and resources are.
set -e
cd "$(dirname "$0")/target"
rm -rf aars r
mkdir -p aars r classes/com/android/tools
res=()
packages=()
for aar in aar/*.aar; do
    dir=aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J r -F res.apk
cat > classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_resource_apk=$PWD/res.apk
android_custom_package=com.blogspot.alviro.easyvideodownloader
END
