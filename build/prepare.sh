#!/usr/bin/env bash
# Build step run by Maven (pom.xml, phase initialize): unpacks the AARs (the support-library ones jetified before)
# into aar-classes.jar, builds the database asset from src/main/db/RauchDB.sql and links src/main/res with aapt
# into R.java and resources.ap_. Arguments: AAR folder (filled by the dependency plugin), folder for R.java.
set -euo pipefail
aar=$1 gen=$2
classes=$aar/classes
rm -rf "$classes" && mkdir -p "$aar/jetified" "$aar/test-classes" "$classes" "$gen"

res_args=() packages=()
for f in "$aar"/main/*.aar "$aar"/jetified/*.aar; do
  dir="$aar/unpacked/$(basename "$f" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$f" -d "$dir"
  [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$classes"
  if [[ -s $dir/R.txt ]]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    [[ -d $dir/res ]] && res_args+=(-S "$dir/res")
  fi
done
for f in "$aar"/test/*.aar; do
  unzip -qo -p "$f" classes.jar > "$aar/tmp.jar" && unzip -qo "$aar/tmp.jar" -x 'META-INF/*' -d "$aar/test-classes"
done
rm -f "$aar/tmp.jar" "$aar/aar-classes.jar"
jar --create --file "$aar/aar-classes.jar" -C "$classes" .

if [[ -f src/main/db/RauchDB.sql ]]; then
  mkdir -p src/main/assets/databases
  rm -f src/main/assets/databases/RauchDB.sqlite
  sqlite3 src/main/assets/databases/RauchDB.sqlite < src/main/db/RauchDB.sql
fi

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
  -A src/main/assets --extra-packages "$extra" -J "$gen" -F target/resources.ap_
