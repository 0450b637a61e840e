#!/usr/bin/env bash
# Called by pom.xml in generate-sources, after the antrun plugin copied the resolved AARs to
# target/aar/main and target/aar/test, in the local repository's folders (two share a file name).
# Unpacks each AAR into its own folder, expands its classes.jar where the compiler (main) or
# surefire (test) looks, runs Debian's aapt to make R and the resources APK (with the assets), and
# writes the file through which Robolectric finds them.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
res=() pkgs=()
for kind in main test; do
  out=$t/classes; [ "$kind" = test ] && out=$t/test-classes
  mkdir -p "$out"
  for aar in $(find "$t/aar/$kind" -name '*.aar' | sort); do
    d=${aar%.aar}
    mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    [ -f "$d/classes.jar" ] && (cd "$out" && jar xf "$d/classes.jar")
    if [ "$kind" = main ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
rm -rf "$out/META-INF/MANIFEST.MF" "$t/classes/META-INF/MANIFEST.MF"
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res[@]}" -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.ixvevik.mathtrick
PROPS
