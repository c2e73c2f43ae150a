#!/bin/bash
# Makes R.java from src/main/res and the AARs' res, and puts the AARs' classes on the class path.
# Maven runs it at generate-sources, after copy-dependencies has put the AARs in target/aar.
set -e
T=target
G=$T/generated-sources/r
rm -rf $T/aar-x $G
mkdir -p $T/aar-x $G $T/classes
RES=()
PKGS=()
for a in $T/aar/*.aar; do
    d=$T/aar-x/$(basename $a .aar)
    unzip -q -o $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
        [ -f $j ] && unzip -q -o $j -d $T/classes
    done
    [ -d $d/res ] || continue
    # aapt v1 takes no format on a redeclared android: attr, no <id/> element, no forward @id
    find $d/res -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
        -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' $d/res --include='*.xml' | sort -u | sed -E 's/@\+id\/(.*)/<item type="id" name="\1"\/>/')
    if [ -n "$ids" ]; then
        mkdir -p $d/res/values
        printf '<resources>\n%s\n</resources>\n' "$ids" > $d/res/values/zz_ids.xml
    fi
    RES+=(-S $d/res)
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' $d/AndroidManifest.xml | head -1)
    if [ -s $d/R.txt ] && [ "$pkg" != androidx.cardview ]; then
        PKGS+=($pkg)
    fi
done
rm -rf $T/classes/META-INF
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $G -F $T/resources.ap_ --extra-packages "$EXTRA"
