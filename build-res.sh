#!/usr/bin/env bash
# Unpacks each AAR (its classes into the class folder, as an APK would hold them), then compiles
# src/main/res with the AARs' res/ into R.java (app and library packages) and the resource apk that
# Robolectric reads. Arguments: the folder of copied AARs, the build folder, the class folder.
set -euo pipefail
aars=$1 out=$2 classes=$3
mkdir -p "$out/generated-sources/r" "$classes"
args=() pkgs=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
        done
    fi
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# Runs aapt only when the manifest or a resource changed since the last run.
[ -f "$out/resources.ap_" ] && [ -z "$(find src/main/AndroidManifest.xml src/main/res -newer "$out/resources.ap_")" ] && exit 0
tmp=$(mktemp -d "$out/aapt.XXXX")
aapt package -f -m --auto-add-overlay -J "$tmp" -M src/main/AndroidManifest.xml \
    -S src/main/res "${args[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$tmp/resources.ap_"
mv "$tmp/resources.ap_" "$out/" && cp -r "$tmp"/* "$out/generated-sources/r/" && rm -rf "$tmp"
