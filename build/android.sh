#!/usr/bin/env bash
# Run by the build (generate-sources): puts each AAR's classes on the class path, makes R with
# Debian's aapt from src/main/res and the AARs' res, packs the resources, and tells Robolectric
# where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
res=(-S src/main/res)
packages=()
for kind in main test; do
    classes=$target/classes
    [ $kind = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for aar in "$target"/aar/$kind/*.aar; do
        dir=$target/aar/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        unzip -qo "$dir/classes.jar" -d "$classes"
        if [ $kind = main ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=marvel.appstudio.navigationbar
EOF
