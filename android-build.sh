#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied to
# target/aars, links the resources with Debian's aapt into R and target/app-resources.apk, and writes
# the test config through which Robolectric finds the app's resources, assets and manifest.
set -euo pipefail
top=$(pwd)
gen=target/generated-sources/r
mkdir -p "$gen" target/classes target/test-classes/com/android/tools
res=() pkgs=()
for aar in target/aars/*/*/*.aar; do
    kind=$(basename "$(dirname "$(dirname "$aar")")")
    [ "$kind" = test ] && [ -e "target/aars/main/$(basename "$(dirname "$aar")")" ] && continue
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    if [ "$kind" = main ]; then out=target/classes; else out=target/test-classes; fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$out"
    if [ "$kind" = main ] && [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$extra" -J "$gen" -F target/app-resources.apk
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/target/app-resources.apk
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.talderia.downloader.apkappsguide
PROPS
