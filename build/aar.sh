#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars: its classes go to target/classes, and aapt
# compiles its res folder with the app's own into the R classes and target/resources.ap_.
set -e
cd target
rm -rf aar && mkdir -p aar classes generated-sources/r
res=() pkgs=()
for f in aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    mkdir -p "$d" && (cd "$d" && jar xf "../../$f")
    [ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J generated-sources/r -F resources.ap_
