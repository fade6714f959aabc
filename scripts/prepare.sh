#!/bin/bash
# Build step run by Maven in generate-sources: unpacks the support AARs, makes com.velvinix.R and
# the resource package with aapt, points Robolectric at that package, and makes the stub server's
# self-signed certificate with the trust store the test and start runs use.
set -e
B="$1"; FR="$2"; ROOT="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$B/classes" "$B/test-classes" "$B/test-aar-classes" "$B/aar-x" "$B/generated-sources/r"
RES=(); PKGS=()
for scope in compile runtime provided test; do
  [ -d "$B/aars/$scope" ] || continue
  for aar in "$B/aars/$scope"/*.aar; do
    name="$(basename "$aar" .aar)"; x="$B/aar-x/$name"
    out="$B/classes"; [ "$scope" = test ] && out="$B/test-aar-classes"
    if [ ! -f "$x/.done" ]; then
      rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"
      for jar in "$x/classes.jar" "$x"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ] || [ $? -eq 1 ]; }
      done
      touch "$x/.done"
    fi
    [ "$scope" = test ] && continue
    [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && RES+=(-S "$x/res")
    pkg="$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    [ -n "$pkg" ] && PKGS+=("$pkg")
  done
done
EXTRA="$(IFS=:; echo "${PKGS[*]}")"
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" \
  "${RES[@]}" -A "$ROOT/src/main/assets" -I "$FR" -J "$B/generated-sources/r" \
  --extra-packages "$EXTRA" -F "$B/app.ap_"
mkdir -p "$B/test-classes/com/android/tools"
echo "android_resource_apk=$B/app.ap_" > "$B/test-classes/com/android/tools/test_config.properties"
if [ ! -f "$B/stub-trust.p12" ]; then
  hosts="$(awk '{for (i = 3; i <= NF; i++) printf "dns:%s,", $i}' "$ROOT/stubs/hosts")"
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext "SAN=${hosts%,}" -storetype PKCS12 -keystore "$B/stub-key.p12" -storepass changeit -keypass changeit
  keytool -exportcert -alias stub -keystore "$B/stub-key.p12" -storepass changeit -file "$B/stub.crt"
  keytool -importcert -noprompt -alias stub -file "$B/stub.crt" -storetype PKCS12 \
    -keystore "$B/stub-trust.p12" -storepass changeit
fi
