# Unpacks the AARs that copy-dependencies put in target/aars and links the app's and their resources with aapt.
set -e
cd target
for f in $(find aars -name '*.aar'); do
    d=${f%.aar}
    rm -rf "$d" && unzip -qo "$f" -d "$d" && rm "$f"
    case $f in aars/test/*) c=test-classes ;; *) c=classes ;; esac
    mkdir -p $c
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $c; fi
done
S=""; A=""; P=""
for d in $(find aars -mindepth 2 -maxdepth 2 -type d); do
    if [ -d "$d/res" ]; then
        S="$S -S $d/res"
        P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
    if [ -d "$d/assets" ]; then A="$A -A $d/assets"; fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res $S $A --extra-packages "${P#:}" \
    -J generated-sources/r -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
