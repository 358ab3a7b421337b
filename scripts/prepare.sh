#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks the AARs onto the class path, runs aapt for R and the
# resource package, and generates the greenDAO entities and DAOs.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if [ ! -d $T/tools ]; then
    mvn -q -B -f scripts/tools.xml dependency:copy-dependencies -DoutputDirectory=../$T/tools
fi
rm -rf $T/aar $T/generated-sources/r $T/generated-sources/greendao
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/generated-sources/greendao
res_args=()
packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    case "$name" in
        io.github.scwang90.*)
            [ -f "$T/aars/jetified/$name.aar" ] || { mkdir -p $T/aars/jetified; java -cp "$T/tools/*" scripts/Jetify.java "$aar" "$T/aars/jetified/$name.aar"; }
            aar=$T/aars/jetified/$name.aar ;;
    esac
    dir=$T/aar/$name
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d $T/classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -d $T/classes; done
    if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
if [ -f src/main/greendao/KwmfjDaoGenerator.java ]; then
    java -cp "$T/tools/*" src/main/greendao/KwmfjDaoGenerator.java $T/generated-sources/greendao
fi
