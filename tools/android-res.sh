#!/usr/bin/env bash
# Run by Maven (generate-sources). Turns the AARs that maven-dependency-plugin copied to
# target/aar into something a plain javac/Robolectric build can use:
#  - each AAR's classes.jar (and libs/*.jar) is unpacked into target/classes,
#  - every AAR's res/ is linked together with src/main/res by aapt into target/resources.ap_,
#  - R.java is generated for the app and for every AAR's package (library code reads its R at run time).
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/monitor"
S=() P=()
for f in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$f" .aar)"
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt 10 rejects <id name="x"/> ("Found tag id where item is expected"); use the long form.
    { grep -rl '<id ' "$d/res" || true; } | xargs -r sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    S+=(-S "$d/res")
  fi
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
EXTRA=$(printf '%s\n' "${P[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" ${EXTRA:+--extra-packages "$EXTRA"} \
  -I "$FW" -F "$T/resources.ap_"
# androidx.test:monitor (Robolectric needs it on the test classpath only)
unzip -q -o "$T"/test-aar/monitor-*.aar classes.jar -d "$T/monitor"
