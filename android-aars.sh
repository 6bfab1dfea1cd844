#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that copy-dependencies put in
# target/aars, puts their classes on the class path (target/classes; the test-only androidx.test ones
# in target/test-aar-classes) and runs Debian's aapt over the app's res and theirs, making R.java and
# the resource package target/app.ap_ that Robolectric loads.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/unpacked $t/classes $t/test-aar-classes $t/generated-sources/r
res=() packages=()
for aar in $t/aars/*.aar; do
    dir=$t/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    case $(basename "$aar") in
        androidx.test.*) dest=$t/test-aar-classes ;;
        *) dest=$t/classes ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
    done
    if [ "$dest" = $t/classes ] && [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -J $t/generated-sources/r -F $t/app.ap_ --extra-packages "$extra" -S src/main/res "${res[@]}"
