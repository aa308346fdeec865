#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks the AARs that copy-dependencies left in target/aar,
# puts their classes on the class path, makes R and the resource package with Debian's aapt, and
# tells Robolectric where they are.
set -e
t=$PWD/target
mkdir -p "$t/classes" "$t/gen" "$t/test-classes/com/android/tools"
res=() pk=
for aar in "$t"/aar/*.aar; do
  d=${aar%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  (cd "$t/classes" && jar xf "$d/classes.jar")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res") pk=$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${pk#:}" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/gen" -F "$t/resources.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=com.tabaa.supervisor
END
