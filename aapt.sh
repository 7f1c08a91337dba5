#!/bin/bash
# Called by Maven (generate-sources). Unpacks the AARs that maven-dependency-plugin copied to target/aar,
# puts their classes into target/classes, and compiles all resources with aapt into target/app.ap_,
# generating R.java (constant ids) for the app and for every AAR package.
set -e
T=$PWD/target G=$PWD/target/generated-sources/r
x() { unzip -qo "$1" -d "$2" 2>/dev/null || (mkdir -p "$2" && cd "$2" && jar xf "$1"); }
rm -rf "$G"; mkdir -p "$G" "$T/classes"
S=(-S src/main/res) P=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}; x "$a" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$T/classes"; done
  if [ -d "$d/res" ]; then   # aapt1 knows <item type="id"/> but not aapt2's <id/> shorthand
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|' {} +
    S+=(-S "$d/res")
  fi
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
done
pk=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$G" --extra-packages "$pk" -F "$T/app.ap_"
find "$G" -name Manifest.java -delete   # aapt writes one per package when the manifest has <permission>; the app keeps its own
