#!/bin/bash
# Run by exec-maven-plugin in generate-sources, from the project folder, after
# maven-dependency-plugin wrote target/aars.txt (every resolved AAR with its scope and file).
#  1. unpacks each AAR; its classes.jar and libs/*.jar go into target/classes
#     (test-scope AARs: target/test-classes), so javac and surefire see them;
#  2. aapt (v1, Debian) compiles src/main/res over every AAR's res/ into target/resources.ap_
#     and writes R.java for the app and each library package into target/generated-sources/r;
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

pkg() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }
res=() pkgs=()
# lines look like "   androidx.core:core:aar:1.3.2:compile:~/.m2/.../core-1.3.2.aar"
for line in $(grep -o '[^ ]*:aar:[^ ]*\.aar' "$T/aars.txt" | sort); do
  IFS=: read -r g a _ v scope file <<<"$line"
  d="$T/aar/$g.$a"
  unzip -qo "$file" -d "$d"
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  [ "$scope" = test ] && continue
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  # R classes for the library's package (skipped where R.txt is there but empty: no R used)
  if [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; then pkgs+=("$(pkg "$d/AndroidManifest.xml")"); fi
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=(); [ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
aapt package -f -m --auto-add-overlay "${extra[@]}" \
  -M "$MANIFEST" -S src/main/res "${res[@]}" "${assets[@]}" -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(pkg "$MANIFEST")
EOF
