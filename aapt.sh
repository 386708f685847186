#!/bin/sh
# Puts the classes of every AAR dependency into target/classes and makes R
# from src/main/res and the AARs' resources with Debian's aapt.
# $1: the dependencies' paths, joined by ':'.
set -e
mkdir -p target && cd target
rm -rf classes test-classes aar r
mkdir -p classes aar r
resources=
packages=
for archive in $(echo "$1" | tr ':' '\n' | grep 'aar$'); do
    dir=aar/$(basename "$archive")
    unzip -qo "$archive" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        resources="$resources -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res $resources \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F licensegenerator.apk -J r --extra-packages "${packages#:}"
javac -d classes $(find r -name R.java)
