#!/usr/bin/env bash
# Called by the build (pom.xml) with the target folder and the framework-res.apk that aapt links against.
# Unpacks the AARs that Maven copied to target/aar (main ones into target/classes, test ones into
# target/test-classes), makes R for the app and each AAR package with resources, packs the resource apk
# with the assets, and tells Robolectric where manifest and apk are.
set -e
t=$1 res= pkgs=
for a in "$t"/aar/*/*.aar; do
    x=${a%.aar}
    rm -rf "$x"
    unzip -qo "$a" -d "$x"
    case $a in */test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    case $a in */test/*) continue ;; esac
    if [ -d "$x/res" ]; then res="$res -S $x/res"; fi
    if [ -s "$x/R.txt" ]; then
        pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
    fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
    -I "$2" --extra-packages "${pkgs#:}" -J "$t/generated-sources/r" -F "$t/resources.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.velvolor.demo\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/resources.apk" > "$t/test-classes/com/android/tools/test_config.properties"
