#!/bin/bash
# Unpacks the AARs into target/classes; aapt makes R and Robolectric's resource table.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target; X=$T/aar-x; rm -rf $X $1; mkdir -p "$X/ids/values" "$T/classes" $1 "$T/test-classes/com/android/tools"
S=(-S src/main/res); P=()
for a in $T/aar/*.aar; do
  d=$X/$(basename $a .aar); unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d "$T/classes"; done
  case $(basename $a) in com.android.support.*) continue;; esac
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/(<attr) format="[^"]*" (name="android:)/\1 \2/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
  S+=(-S "$d/res"); P+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
done
{ echo '<resources>'; cat src/main/res/layout/*.xml $X/*/res/layout*/*.xml | grep -o '@+id/[A-Za-z0-9_]*' | sort -u | sed 's|@+id/\(.*\)|<item type="id" name="\1"/>|'; echo '</resources>'; } > "$X/ids/values/ids.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${S[@]}" -S "$X/ids" \
  -I /usr/share/android-framework-res/framework-res.apk -J $1 --extra-packages "$(printf '%s\n' "${P[@]}" | sort -u | paste -sd:)" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" \
  "$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2)" > "$T/test-classes/com/android/tools/test_config.properties"
