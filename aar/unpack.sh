#!/usr/bin/env bash
# Unzips each AAR in target/aar: its classes (and libs/*.jar) into target/classes, its res/,
# R.txt and AndroidManifest.xml into target/aar/NAME/.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes
for aar in aar/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "aar/$name" && mkdir -p "aar/$name"
    unzip -qo "$aar" -d "aar/$name" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || true
    for jar in "aar/$name"/classes.jar "aar/$name"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d classes; fi
    done
done
# Debian's old aapt reads only the <item type="id"> form of an id.
grep -rl '<id name=' aar/*/res 2>/dev/null | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
