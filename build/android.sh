#!/usr/bin/env bash
# Android steps that Maven has no plugin for here: the AAR classes on the class paths, R and the resources
# package from Debian's aapt, and the main source tree less the files that are not in the build.
# Usage: android.sh <build directory> <file of excluded source globs>
set -euo pipefail
out=$1
excluded=$2
top=$(cd "$(dirname "$0")/.." && pwd)

# AAR classes: runtime AARs into classes, test-only AARs into test-classes.
unpack() { # aar dir
    local tmp
    tmp=$(mktemp -d)
    unzip -qo "$1" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$2"
    done
    echo "$tmp"
}
mkdir -p "$out/classes" "$out/test-classes" "$out/aar/res"
rm -rf "$out/aar/res"/*
res_args=() packages=()
for aar in "$out"/aar/main/*.aar; do
    tmp=$(unpack "$aar" "$out/classes")
    name=$(basename "$aar" .aar)
    if [ -d "$tmp/res" ]; then
        mv "$tmp/res" "$out/aar/res/$name"
        res_args+=(-S "$out/aar/res/$name")
    fi
    # a library needs its own R only where its classes read one
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ -f "$tmp/classes.jar" ] && [ "$(unzip -p "$tmp/classes.jar" | grep -ac "${pkg//.//}/R\\\$" || true)" != 0 ]; then
        packages+=("$pkg")
    fi
    rm -rf "$tmp"
done
for aar in "$out"/aar/test/*.aar; do
    [ -f "$out/aar/main/$(basename "$aar")" ] && continue
    rm -rf "$(unpack "$aar" "$out/test-classes")"
done

# aapt v1 reads neither <id name=..>, format on android: attrs, nor android:lStar (not in API 29)
find "$out/aar/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' \
    -e 's|<attr format="[^"]*" name="android:\([^"]*\)"\s*/>|<attr name="android:\1"/>|g' \
    -e 's|<attr name="android:lStar"\s*/>|<attr format="float" name="android_lStar"/>|g' {} +

mkdir -p "$out/generated-sources/aapt"
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk --custom-package com.valdetor.hcr \
    ${extra:+--extra-packages "$extra"} -J "$out/generated-sources/aapt" -F "$out/resources.ap_"

# The main sources: src/main/java and stubs/main/java, less the excluded globs, as links in one tree.
rm -rf "$out/main-sources"
mkdir -p "$out/main-sources"
patterns=()
[ -f "$excluded" ] && mapfile -t patterns < <(grep -v '^\s*\(#\|$\)' "$excluded")
for root in "$top/src/main/java" "$top/stubs/main/java"; do
    [ -d "$root" ] || continue
    (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \)) | sed 's|^\./||' | while read -r file; do
        for pattern in "${patterns[@]}"; do
            # shellcheck disable=SC2053
            [[ $file == $pattern ]] && continue 2
        done
        mkdir -p "$out/main-sources/$(dirname "$file")"
        ln -sf "$root/$file" "$out/main-sources/$file"
    done
done
